// Stand-in for AndroidX CustomView's ViewDragHelper: captures, drags and releases one view; settling is a plain offset.
package drag;

import android.view.View;

public final class DragHelper {
    public final DragCallback callback;
    public View captured;

    public DragHelper(DragCallback callback) { this.callback = callback; }

    public boolean tryCaptureViewForDrag(View view, int pointerId) {
        if (!callback.tryCaptureView(view, pointerId)) return false;
        captured = view;
        callback.onViewCaptured(view, pointerId);
        callback.onViewDragStateChanged(1);
        return true;
    }

    public void dragBy(int dx, int dy) {
        View v = captured;
        moveTo(callback.clampViewPositionHorizontal(v, v.getLeft() + dx), callback.clampViewPositionVertical(v, v.getTop() + dy));
    }

    public void release(float xVelocity, float yVelocity) {
        callback.onViewReleased(captured, xVelocity, yVelocity);
        captured = null;
        callback.onViewDragStateChanged(0);
    }

    /** settleCapturedViewAt: moves the captured view there at once, so nothing is left to settle. */
    public boolean o(int left, int top) {
        moveTo(left, top);
        return false;
    }

    public boolean continueSettling() { return false; }

    private void moveTo(int left, int top) {
        View v = captured;
        v.offsetLeftAndRight(left - v.getLeft());
        v.offsetTopAndBottom(top - v.getTop());
        callback.onViewPositionChanged(v, left, top);
    }
}

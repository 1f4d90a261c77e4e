// Stand-in for AndroidX CustomView's ViewDragHelper: settles the captured view; settling is a plain offset.
package drag;

import android.view.View;

public final class DragHelper {
    public final DragCallback callback;
    public View captured;

    public DragHelper(DragCallback callback) { this.callback = callback; }

    /** settleCapturedViewAt: moves the captured view there at once, so nothing is left to settle. */
    public boolean o(int left, int top) {
        // There is no check that a release is under way, unlike AndroidX, which throws
        // IllegalStateException outside onViewReleased.
        View v = captured;
        v.offsetLeftAndRight(left - v.getLeft());
        v.offsetTopAndBottom(top - v.getTop());
        callback.onViewPositionChanged(v, left, top);
        return false;
    }

    public boolean continueSettling() { return false; }
}

// Stand-in for AndroidX CustomView's ViewDragHelper.Callback (minified signatures).
package drag;

import android.view.View;

/**
 * Every method is abstract here; in AndroidX only tryCaptureView is, and the rest have defaults.
 */
public abstract class DragCallback {
    public abstract int getViewHorizontalDragRange(View view);

    public abstract void onViewReleased(View view, float xVelocity, float yVelocity);

    public abstract void onViewDragStateChanged(int state);

    public abstract boolean tryCaptureView(View view, int pointerId);

    public abstract int clampViewPositionHorizontal(View view, int left);

    public abstract int clampViewPositionVertical(View view, int top);

    public abstract void onViewCaptured(View view, int pointerId);

    public abstract void onViewPositionChanged(View view, int left, int top);
}

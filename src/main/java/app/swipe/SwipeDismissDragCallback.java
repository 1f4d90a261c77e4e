/*
 * Drag callback that lets the swipe-dismiss behavior move a view sideways and decide on release
 * whether it slides out or snaps back. Capture records the pointer and the view's starting left
 * edge, which the clamp, fade and release steps all measure from. Vertical motion is locked to the
 * current top. Release clears the pointer so another one can capture, then either starts a settle
 * run on the next animation frame or reports a dismiss at once.
 */
package app.swipe;

import android.view.View;
import android.view.ViewParent;

import com.google.android.gms.internal.ads.An;
import com.google.android.material.behavior.SwipeDismissBehavior;

import compat.ViewCompatHelper;

import drag.DragCallback;

import java.util.WeakHashMap;

public final class SwipeDismissDragCallback extends DragCallback {
    public final SwipeDismissBehavior behavior;
    /**
     * -1 means no pointer holds the view.
     */
    public int activePointerId;
    /**
     * The left edge when captured, which every offset below is measured from.
     */
    public int initialX;

    public SwipeDismissDragCallback(SwipeDismissBehavior swipeDismissBehavior) {
        this.behavior = swipeDismissBehavior;
        this.activePointerId = -1;
    }

    @Override
    public final int getViewHorizontalDragRange(View view) {
        return view.getWidth();
    }

    @Override
    public final void onViewReleased(View view, float xVelocity, float yVelocity) {
        this.activePointerId = -1;
        int width = view.getWidth();
        boolean dismiss = false;
        SwipeDismissBehavior swipeDismissBehavior = this.behavior;
        // Decide whether the release dismisses the view: by fling direction, or by drag distance when not flung
        if (xVelocity == 0.0f) {
            // Without a fling, dragging at least half the width dismisses, so a 400 px view moved
            // 200 px away goes.
            if (Math.abs(view.getLeft() - this.initialX) >= Math.round(view.getWidth() * 0.5f)) {
                dismiss = true;
            }
        } else {
            WeakHashMap weakHashMap = ViewCompatHelper.viewMap;
            int layoutDirection = view.getLayoutDirection();
            int swipeDirection = swipeDismissBehavior.d;
            // With d at 2 any fling dismisses. With 0 or 1 the fling must point one way, and the
            // side flips for right-to-left layout (layout direction 1).
            if (swipeDirection == 2) {
                dismiss = true;
            } else if (swipeDirection == 0) {
                if (layoutDirection == 1) {
                    dismiss = xVelocity < 0.0f;
                } else {
                    dismiss = xVelocity > 0.0f;
                }
            } else if (swipeDirection == 1) {
                if (layoutDirection == 1) {
                    dismiss = xVelocity > 0.0f;
                } else {
                    dismiss = xVelocity < 0.0f;
                }
            }
        }
        int targetLeft;
        if (dismiss) {
            // A dismissed view leaves by one full width: leftward for a left fling, otherwise
            // rightward if it sits at or right of initialX, and leftward if not.
            if (xVelocity < 0.0f) {
                targetLeft = this.initialX - width;
            } else if (view.getLeft() >= this.initialX) {
                targetLeft = this.initialX + width;
            } else {
                targetLeft = this.initialX - width;
            }
        } else {
            targetLeft = this.initialX;
        }
        // The settle step is posted to the next animation frame only when this call returns true.
        // Otherwise the view is already in place, and a dismiss is reported at once.
        if (swipeDismissBehavior.a.o(targetLeft, view.getTop())) {
            An an = new An(swipeDismissBehavior, view, dismiss);
            WeakHashMap weakHashMap2 = ViewCompatHelper.viewMap;
            view.postOnAnimation(an);
        } else if (dismiss && swipeDismissBehavior.b != null) {
            swipeDismissBehavior.b.onDismiss(view);
        }
    }

    @Override
    public final void onViewDragStateChanged(int state) {
    }

    @Override
    public final boolean tryCaptureView(View view, int pointerId) {
        int currentPointerId = this.activePointerId;
        // A second pointer cannot take over a view that is already being dragged, and r(view) must
        // also return true.
        boolean canCapture = (currentPointerId == -1 || currentPointerId == pointerId) && this.behavior.r(view);
        return canCapture;
    }

    @Override
    public final int clampViewPositionHorizontal(View view, int left) {
        boolean isRtl;
        WeakHashMap weakHashMap = ViewCompatHelper.viewMap;
        if (view.getLayoutDirection() == 1) {
            isRtl = true;
        } else {
            isRtl = false;
        }
        SwipeDismissBehavior swipeDismissBehavior = this.behavior;
        int swipeDirection = swipeDismissBehavior.d;
        int maxLeft;
        int minLeft;
        // The allowed range spans one width from initialX. A d of 0 or 1 opens it on one side
        // only, swapped for right-to-left layouts, and any other value opens both sides, so
        // initialX 0 and width 400 allow -400 to 400.
        if (swipeDirection == 0) {
            if (isRtl) {
                minLeft = this.initialX - view.getWidth();
                maxLeft = this.initialX;
            } else {
                minLeft = this.initialX;
                maxLeft = view.getWidth() + minLeft;
            }
        } else if (swipeDirection == 1) {
            if (isRtl) {
                minLeft = this.initialX;
                maxLeft = view.getWidth() + minLeft;
            } else {
                minLeft = this.initialX - view.getWidth();
                maxLeft = this.initialX;
            }
        } else {
            minLeft = this.initialX - view.getWidth();
            maxLeft = view.getWidth() + this.initialX;
        }
        return Math.min(Math.max(minLeft, left), maxLeft);
    }

    @Override
    public final int clampViewPositionVertical(View view, int top) {
        // Returning the current top keeps the view from moving vertically.
        return view.getTop();
    }

    @Override
    public final void onViewCaptured(View view, int pointerId) {
        this.activePointerId = pointerId;
        this.initialX = view.getLeft();
        ViewParent parent = view.getParent();
        if (parent != null) {
            SwipeDismissBehavior swipeDismissBehavior = this.behavior;
            // The flag is set only for the duration of the parent call and is cleared right after.
            swipeDismissBehavior.c = true;
            parent.requestDisallowInterceptTouchEvent(true);
            swipeDismissBehavior.c = false;
        }
    }

    @Override
    public final void onViewPositionChanged(View view, int left, int top) {
        float width = view.getWidth();
        SwipeDismissBehavior swipeDismissBehavior = this.behavior;
        // Alpha stays 1 up to e times the width, falls to 0 at f times the width and is linear in
        // between, so with thresholds of 40 and 240 px a distance of 140 px gives 0.5.
        float alphaStartDistance = width * swipeDismissBehavior.e;
        float alphaEndDistance = view.getWidth() * swipeDismissBehavior.f;
        float distance = Math.abs(left - this.initialX);
        if (distance <= alphaStartDistance) {
            view.setAlpha(1.0f);
            return;
        }
        if (distance >= alphaEndDistance) {
            view.setAlpha(0.0f);
            return;
        }
        view.setAlpha(Math.min(Math.max(0.0f, 1.0f - ((distance - alphaStartDistance) / (alphaEndDistance - alphaStartDistance))), 1.0f));
    }
}

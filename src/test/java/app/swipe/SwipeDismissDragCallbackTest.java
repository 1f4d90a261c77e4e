/*
 * Drives a SwipeDismissDragCallback by hand, one drag at a time, on a 300 px wide view. Each swipe
 * captures the view, clamps and applies a horizontal move, reports the new position and releases
 * it with a given velocity. It then reads where the view settles. The first test checks the
 * distance threshold with no fling. The second sets behavior.d to 0, 1 or 2 and checks which fling
 * directions dismiss.
 */
package app.swipe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import com.google.android.material.behavior.SwipeDismissBehavior;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SwipeDismissDragCallbackTest {
    private final SwipeDismissBehavior behavior = new SwipeDismissBehavior();
    private final View view = new View(RuntimeEnvironment.getApplication());

    /**
     * Cast to the concrete type, so the test can call the drag steps directly.
     */
    private final SwipeDismissDragCallback callback = (SwipeDismissDragCallback) behavior.a.callback;

    /** Drags the 300 px view by dx, releases it with the fling velocity and returns where it settles. */
    private int swipe(int dx, float xVelocity) {
        // Resets the view to left 0 before each swipe, so every drag starts from rest.
        view.layout(0, 0, 300, 100);
        assertTrue(callback.tryCaptureView(view, 0));
        callback.onViewCaptured(view, 0);
        behavior.a.captured = view;
        // Uses the clamped offset, not the raw dx, so the callback's limits apply.
        int left = callback.clampViewPositionHorizontal(view, dx);
        view.offsetLeftAndRight(left);
        // The vertical clamp is asked with 40, but top is asserted to stay 0, so the drag stays
        // horizontal.
        callback.onViewPositionChanged(view, left, callback.clampViewPositionVertical(view, 40));
        callback.onViewReleased(view, xVelocity, 0f);
        assertEquals(0, view.getTop());
        return view.getLeft();
    }

    @Test
    public void dragPastHalfDismissesShortDragReturns() {
        List<View> dismissed = new ArrayList<>();
        behavior.b = dismissed::add;
        // 160 is past half of 300, so with no fling the view settles at its full width to the
        // right.
        assertEquals(300, swipe(160, 0f));
        // Exactly half (150) to the left still dismisses, which settles at -300.
        assertEquals(-300, swipe(-150, 0f));
        // 140 falls short of half, so the view returns to 0 with its alpha back at 1.
        assertEquals(0, swipe(140, 0f));
        assertEquals(1f, view.getAlpha(), 0f);
        // Both dismissing releases are reported, the one that returns is not.
        assertEquals(List.of(view, view), dismissed);
    }

    @Test
    public void flingDismissesOnlyTowardTheSwipeDirection() {
        behavior.d = 0;
        // With d set to 0, a rightward fling of 500 px/s dismisses after a 10 px drag.
        assertEquals(300, swipe(10, 500f));
        // With d still 0, a leftward fling of the same speed returns to 0.
        assertEquals(0, swipe(-10, -500f));
        behavior.d = 1;
        // With d set to 1, the directions swap from the case above.
        assertEquals(-300, swipe(-10, -500f));
        assertEquals(0, swipe(10, 500f));
        behavior.d = 2;
        // With d set to 2, a leftward fling dismisses even though the drag went right.
        assertEquals(-300, swipe(10, -500f));
    }
}

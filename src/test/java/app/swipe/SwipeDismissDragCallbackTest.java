package app.swipe;

import static org.junit.Assert.assertEquals;

import android.view.View;
import com.google.android.material.behavior.SwipeDismissBehavior;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SwipeDismissDragCallbackTest {
    private final SwipeDismissBehavior behavior = new SwipeDismissBehavior();
    private final View view = new View(RuntimeEnvironment.getApplication());

    /** Drags the 300 px view by dx, releases it with the fling velocity and returns where it settles. */
    private int swipe(int dx, float xVelocity) {
        view.layout(0, 0, 300, 100);
        behavior.a.tryCaptureViewForDrag(view, 0);
        behavior.a.dragBy(dx, 40);
        behavior.a.release(xVelocity, 0f);
        assertEquals(0, view.getTop());
        return view.getLeft();
    }

    @Test
    public void dragPastHalfDismissesShortDragReturns() {
        assertEquals(300, swipe(160, 0f));
        assertEquals(-300, swipe(-150, 0f));
        assertEquals(0, swipe(140, 0f));
        assertEquals(1f, view.getAlpha(), 0f);
    }

    @Test
    public void flingDismissesOnlyTowardTheSwipeDirection() {
        behavior.d = 0;
        assertEquals(300, swipe(10, 500f));
        assertEquals(0, swipe(-10, -500f));
        behavior.d = 1;
        assertEquals(-300, swipe(-10, -500f));
        assertEquals(0, swipe(10, 500f));
        behavior.d = 2;
        assertEquals(-300, swipe(10, -500f));
    }
}

// Stand-in for the AndroidX/edge-to-edge insets lambdas (R8-merged by kind): pads the view by the
// system bars. Toolbars (21, 22) take the left, top and right bars; a whole screen (23) all four.
package insets;

import android.graphics.Insets;
import android.view.View;
import android.view.WindowInsets;

public class WindowInsetsListener implements View.OnApplyWindowInsetsListener {
    public final int kind;

    public WindowInsetsListener(int kind) {
        this.kind = kind;
    }

    @Override
    public WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        Insets bars = insets.getInsets(WindowInsets.Type.systemBars());
        view.setPadding(bars.left, bars.top, bars.right, kind == 23 ? bars.bottom : view.getPaddingBottom());
        return insets;
    }
}

// Stand-in for AndroidX AppCompat's ActionBar, handing on to the platform ActionBar.
package actionbar;

import android.app.ActionBar;
import android.graphics.drawable.Drawable;

public class AppBar {
    private final ActionBar bar;

    public AppBar(ActionBar bar) {
        this.bar = bar;
    }

    public void setTitle(CharSequence title) {
        bar.setTitle(title);
    }

    public void setDisplayHomeAsUpEnabled(boolean enabled) {
        bar.setDisplayHomeAsUpEnabled(enabled);
    }

    public void setBackgroundDrawable(Drawable drawable) {
        bar.setBackgroundDrawable(drawable);
    }

    public void show() {
        bar.show();
    }
}

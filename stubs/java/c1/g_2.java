// Stand-in for MPAndroidChart's Entry (minified): p = x, o = icon.
package c1;

import android.graphics.drawable.Drawable;

public class g_2 {
    public float p;
    public Drawable o;
    private final float y;

    public g_2(float x, float y) {
        this.p = x;
        this.y = y;
    }

    public float getY() {
        return y;
    }
}

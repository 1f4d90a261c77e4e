// Stand-in for MPAndroidChart's Utils: c converts dp to px.
package j1;

import android.content.res.Resources;

public final class h {
    public static float c(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}

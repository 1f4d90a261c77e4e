// Stand-in for AndroidX Core's ResourcesCompat.Api21Impl.
package F;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public final class j_2 {
    /** getDrawable. */
    public static Drawable a(Resources resources, int id, Resources.Theme theme) {
        return resources.getDrawable(id, theme);
    }
}

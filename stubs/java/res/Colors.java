// Stand-in for AndroidX Core's ContextCompat.getColor.
package res;

import android.content.Context;

public final class Colors {
    public static int get(Context context, int id) {
        return context.getColor(id);
    }
}

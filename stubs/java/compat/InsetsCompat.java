// Stand-in for AndroidX ViewCompat.setOnApplyWindowInsetsListener.
package compat;

import android.view.View;

import insets.WindowInsetsListener;

public final class InsetsCompat {
    public static void setOnApplyWindowInsetsListener(View view, WindowInsetsListener listener) {
        view.setOnApplyWindowInsetsListener(listener);
    }
}

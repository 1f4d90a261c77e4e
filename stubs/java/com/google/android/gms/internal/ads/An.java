// Stand-in for Material's SwipeDismissBehavior.SettleRunnable (merged under this Mobile Ads name).
package com.google.android.gms.internal.ads;

import android.view.View;
import com.google.android.material.behavior.SwipeDismissBehavior;

public final class An implements Runnable {
    private final SwipeDismissBehavior behavior;
    private final View view;

    /**
     * Ignores dismiss; Material's SettleRunnable calls onDismiss after settling ends.
     */
    public An(SwipeDismissBehavior behavior, View view, boolean dismiss) {
        this.behavior = behavior;
        this.view = view;
    }

    public void run() {
        if (behavior.a.continueSettling()) view.postOnAnimation(this);
    }
}

// Stand-in for Material's SwipeDismissBehavior (minified fields): its drag helper runs the swipe drag callback.
package com.google.android.material.behavior;

import android.view.View;
import app.swipe.SwipeDismissDragCallback;
import drag.DragHelper;

public class SwipeDismissBehavior {
    public final DragHelper a = new DragHelper(new SwipeDismissDragCallback(this));
    public OnDismissListener b;
    public boolean c;
    public int d = 2;
    public float e = 0f;
    public float f = 0.5f;

    public boolean r(View view) { return true; }

    public interface OnDismissListener {
        void onDismiss(View view);
    }
}

// Stand-in for the Mobile Ads AdView: an empty view; no ad is ever loaded into it.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    public AdView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(0, 0);
    }

    /**
     * Ignored here; the SDK's AdView keeps the id and throws if set twice.
     */
    public void setAdUnitId(String adUnitId) {
    }

    /** destroy: nothing loaded, nothing to free. */
    public void a() {
    }

    /** pause. */
    public void c() {
    }

    /** resume. */
    public void d() {
    }
}

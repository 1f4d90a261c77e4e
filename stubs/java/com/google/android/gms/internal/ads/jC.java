// Stand-in for the Mobile Ads banner loader (minified): loading an ad does nothing.
package com.google.android.gms.internal.ads;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdView;

public class jC {
    public jC(Activity activity, int kind, Context context) {
    }

    /** Loads a banner into the view: there are no ads here. */
    public void j(AdView adView) {
    }
}

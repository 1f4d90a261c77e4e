// Stand-in for a Mobile Ads SDK object built from the ad settings.
package com.google.android.gms.internal.ads;

public final class ij {
    public ij(app.ads.core.AdSettings a, Yd b) {}
}

// Stand-in for the Mobile Ads SDK holder of the shared Yd.
package com.google.android.gms.internal.ads;

public final class Zd { public static final Yd a = new Yd(); }

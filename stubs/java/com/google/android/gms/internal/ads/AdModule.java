// Stand-in helper for the Mobile Ads SDK modules whose fields the factories read.
package com.google.android.gms.internal.ads;

public final class AdModule { public Object n, o, p, q, n_3; }

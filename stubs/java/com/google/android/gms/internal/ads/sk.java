// Stand-in for a Mobile Ads SDK ad object.
package com.google.android.gms.internal.ads;

public final class sk {
    public sk(ab a, bb b, db c, ji d, Yh e, kj f, android.content.Context g, br h, util.ClientInfo i, kr j) {}
}

// Stand-in for a Mobile Ads SDK module factory (provides its Ui).
package com.google.android.gms.internal.ads;

public final class Vi implements XD {
    public final Ui b;

    public Vi(Ui b) { this.b = b; }

    public Object g() { return b; }
}

// Stand-in for the Mobile Ads SDK scheduler factory.
package com.google.android.gms.internal.ads;

public final class X7 implements XD {
    public final RD b;

    public X7(RD b) { this.b = b; }

    public Object g() { return b.g(); }
}

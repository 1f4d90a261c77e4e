// Stand-in for a Mobile Ads SDK module factory whose module provides Qh.
package com.google.android.gms.internal.ads;

public final class Sh implements XD {
    public final Box<Qh> b;

    public Sh(Box<Qh> b) { this.b = b; }

    public Object g() { return b.a(); }
}

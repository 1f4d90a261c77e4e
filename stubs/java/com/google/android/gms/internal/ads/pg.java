// Stand-in for a Mobile Ads SDK module factory (provides its Object).
package com.google.android.gms.internal.ads;

public final class pg implements XD {
    public final Object b;

    public pg(Object b) { this.b = b; }

    public Object g() { return b; }
}

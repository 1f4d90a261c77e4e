// Stand-in for a Mobile Ads SDK module factory (provides its No).
package com.google.android.gms.internal.ads;

public final class Oo implements XD {
    public final No b;

    public Oo(No b) { this.b = b; }

    public Object g() { return b; }
}

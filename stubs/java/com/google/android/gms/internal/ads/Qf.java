// Stand-in for a Mobile Ads SDK factory over a Pp provider.
package com.google.android.gms.internal.ads;

public final class Qf implements XD {
    public final Pp a;

    public Qf(Pp a, int kind) { this.a = a; }

    public Object g() { return a.g(); }
}

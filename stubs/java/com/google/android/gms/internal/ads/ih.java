// Stand-in for a Mobile Ads SDK module factory (reads its module's fields).
package com.google.android.gms.internal.ads;

public final class ih implements XD {
    public final AdModule a;

    public ih(AdModule a) { this.a = a; }

    public Object g() { return a; }
}

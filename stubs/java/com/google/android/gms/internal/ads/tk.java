// Stand-in for a Mobile Ads SDK module factory (reads its module's fields).
package com.google.android.gms.internal.ads;

public final class tk implements XD {
    public final AdModule b;

    public tk(AdModule b) { this.b = b; }

    public Object g() { return b; }
}

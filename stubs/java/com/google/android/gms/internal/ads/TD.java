// Stand-in for the Mobile Ads SDK dagger InstanceFactory.
package com.google.android.gms.internal.ads;

public final class TD implements XD {
    public final Object a;

    public TD(Object a) { this.a = a; }

    public Object g() { return a; }
}

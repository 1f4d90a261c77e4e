// Stand-in for the Mobile Ads SDK dagger DoubleCheck: asks its provider once and keeps the value.
package com.google.android.gms.internal.ads;

public final class RD implements XD, PD {
    private final XD provider;
    private Object value;

    public RD(XD provider) { this.provider = provider; }

    public static PD a(XD provider) { return new RD(provider); }

    public synchronized Object g() {
        if (value == null) value = provider.g();
        return value;
    }
}

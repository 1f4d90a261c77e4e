// Stand-in for a Mobile Ads SDK string flag (its value: empty here).
package com.google.android.gms.internal.ads;

public final class f8 {
    public static final f8 a = new f8("");
    private final Object value;

    public f8(Object value) { this.value = value; }

    public Object q() { return value; }
}

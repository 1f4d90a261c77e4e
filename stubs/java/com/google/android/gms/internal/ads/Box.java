// Stand-in helper for the Mobile Ads SDK module factories: provides the one value it holds.
package com.google.android.gms.internal.ads;

public class Box<T> implements XD {
    public final T v;

    public Box(T v) { this.v = v; }

    public T a() { return v; }

    public Object g() { return v; }
}

// Stand-in for a Mobile Ads SDK module factory (provides kr).
package com.google.android.gms.internal.ads;

public final class Vh extends Box<kr> { public Vh(kr v) { super(v); } }

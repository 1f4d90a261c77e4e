// Stand-in for a Mobile Ads SDK module factory (provides br).
package com.google.android.gms.internal.ads;

public final class th extends Box<br> { public th(br v) { super(v); } }

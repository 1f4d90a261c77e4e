// Stand-in for a Mobile Ads SDK provider handed on lazily.
package com.google.android.gms.internal.ads;

public final class Pp extends Box<Object> { public Pp(Object v) { super(v); } }

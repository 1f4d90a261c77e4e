// Stand-in for the Mobile Ads SDK context factory.
package com.google.android.gms.internal.ads;

public final class Ff extends Box<android.content.Context> { public Ff(android.content.Context v) { super(v); } }

// Stand-in for the Mobile Ads SDK client-info factory.
package com.google.android.gms.internal.ads;

public final class Jf extends Box<util.ClientInfo> { public Jf(util.ClientInfo v) { super(v); } }

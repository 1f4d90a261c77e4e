// Stand-in for the Mobile Ads SDK ad-component factory.
package com.google.android.gms.internal.ads;

public final class Fh extends Box<component.AdComponent> { public Fh(component.AdComponent v) { super(v); } }

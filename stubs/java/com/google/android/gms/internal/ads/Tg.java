// Stand-in for a Mobile Ads SDK ad object built from a view.
package com.google.android.gms.internal.ads;

public final class Tg {
    public Tg(component.AdComponent a, android.content.Context b, cr c, android.view.View d, ff e, kh f, ck g, mj h, PD i, java.util.concurrent.Executor j) {}
}

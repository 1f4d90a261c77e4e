// Stand-in for a Mobile Ads SDK ad object built into a ViewGroup.
package com.google.android.gms.internal.ads;

public final class so {
    public so(Rf a, Qh b, No c, Ui d, Fj e, Ai f, android.view.ViewGroup g, Li h, vo i, Kn j) {}
}

// Stand-in for a Mobile Ads SDK ad object.
package com.google.android.gms.internal.ads;

public final class Yk {
    public Yk(Yh a, ni b, ui c, xi d, Ki e, kj f, Fl g, ps h, tn i, ug j) {}
}

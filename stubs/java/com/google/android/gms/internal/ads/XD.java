// Stand-in for the Mobile Ads SDK dagger Provider.
package com.google.android.gms.internal.ads;

public interface XD { Object g(); }

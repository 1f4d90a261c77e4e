// Stand-in for the Mobile Ads SDK dagger Lazy.
package com.google.android.gms.internal.ads;

public interface PD {}

// Stand-in for the Mobile Ads SDK dagger Factory (a Provider).
package com.google.android.gms.internal.ads;

public interface SD extends XD {}

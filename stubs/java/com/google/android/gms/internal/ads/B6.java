// Stand-in for the Mobile Ads SDK AdInitiater enum.
package com.google.android.gms.internal.ads;

public enum B6 { AD_INITIATER_UNSPECIFIED, BANNER, INTERSTITIAL, AD_LOADER, REWARD_BASED_VIDEO_AD }

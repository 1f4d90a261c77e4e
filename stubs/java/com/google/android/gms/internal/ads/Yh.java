// Stand-in for a Mobile Ads SDK internal value type (no members used).
package com.google.android.gms.internal.ads;

public class Yh {}

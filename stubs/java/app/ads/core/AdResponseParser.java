// Stand-in for the Mobile Ads SDK ad response parser.
package app.ads.core;

public final class AdResponseParser {
    public AdResponseParser(com.google.android.gms.internal.ads.Il il) {}
}

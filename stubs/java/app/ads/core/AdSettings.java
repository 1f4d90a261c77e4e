// Stand-in for the Mobile Ads SDK ad settings.
package app.ads.core;

public class AdSettings {}

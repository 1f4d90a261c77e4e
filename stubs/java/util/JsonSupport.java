// Stand-in for the Mobile Ads SDK JSON helper (read only for its class init).
package util;

public final class JsonSupport { public static Object defaultValue; }

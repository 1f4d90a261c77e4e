// Stand-in for the Mobile Ads SDK Preconditions (checkNotNullFromProvides).
package com.google.android.gms.internal.ads;

public final class Ll {
    public static Object z(Object o) { return java.util.Objects.requireNonNull(o, "Cannot return null from a non-@Nullable @Provides method"); }
}

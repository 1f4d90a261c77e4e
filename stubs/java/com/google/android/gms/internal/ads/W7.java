// Stand-in for the Mobile Ads SDK scheduler wrapper.
package com.google.android.gms.internal.ads;

public final class W7 {
    public final java.util.concurrent.ScheduledExecutorService a;

    public W7(java.util.concurrent.ScheduledExecutorService a) { this.a = a; }
}

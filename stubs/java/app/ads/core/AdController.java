// Stand-in for a Mobile Ads SDK ad controller.
package app.ads.core;

import android.content.Context;
import com.google.android.gms.internal.ads.*;
import java.util.concurrent.ScheduledExecutorService;
import util.ClientInfo;

public final class AdController {
    public AdController(Rf a, Context b, X4 c, tr d, Yd e, ScheduledExecutorService f, Il g, ps h, ClientInfo i, W7 j, lr k) {}
}

/*
 * Holds a unit string that drives metric-or-imperial conversions and labels, serves as a base URL
 * in buildUrl, and is read by AdTypeProvider as a format name. isMetric is the single switch: only
 * the exact string "m" is metric, so any other value, null included, yields feet, miles and mph.
 * Conversions take metres or metres per second and switch to km or miles above 1000 m or 5280 ft.
 */
package app.ads.core;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.net.Uri.Builder;
import android.os.RemoteException;

import com.belvalin.gnsstest.R;
import com.google.android.gms.internal.ads.f8;

import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

import remote.RemoteSource;
import util.ErrorReporter;

public final class DistanceUnits {
    public static DistanceUnits instance;
    public final int kind;
    public String unit;

    /**
     * Kind 3 leaves unit null, which isMetric treats as imperial. Kind 4 fixes it to metric, and
     * any other kind takes its value from f8.a.q().
     */
    public DistanceUnits(int kind) {
        this.kind = kind;
        switch(this.kind) {
        case 3:
            break;
        case 4:
            this.unit = "m";
            break;
        default:
            this.unit = (String)f8.a.q();
        }

    }

    public DistanceUnits(RemoteSource source) {
        this.kind = 2;

        String value;
        try {
            // A RemoteException is reported and leaves unit null. isMetric then treats this as
            // imperial, and toString returns null.
            value = source.fetchString();
        } catch (RemoteException e) {
            ErrorReporter.report("", e);
            value = null;
        }

        this.unit = value;
    }

    public DistanceUnits(AuthErrorDetails details) {
        this.kind = 0;
        this.unit = details.getErrorDescription();
    }

    /**
     * Uses the system display density, so no Context is needed. The cast truncates, so 10 dp at
     * density 2.625 gives 26 px.
     */
    public static int dpToPx(int dp) {
        return (int)((float)dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public final String buildUrl(Map<String, String> params) {
        // unit is parsed as a base URI and any query it already has is kept. Each map entry is
        // appended as an encoded query parameter in the map's iteration order.
        Builder builder = Uri.parse(this.unit).buildUpon();
        Iterator iterator = params.entrySet().iterator();

        while(iterator.hasNext()) {
            Entry entry = (Entry)iterator.next();
            builder.appendQueryParameter((String)entry.getKey(), (String)entry.getValue());
        }

        return builder.build().toString();
    }

    public final String describeUnit(Context context) {
        String text = context.getString(R.string.altitude);
        StringBuilder builder;
        if(this.isMetric()) {
            builder = (new StringBuilder()).append(text);
            text = " (m)";
        } else {
            builder = (new StringBuilder()).append(text);
            text = " (ft)";
        }

        return builder.append(text).toString();
    }

    // metres to km or miles when large, otherwise to metres or feet
    public final double toDisplayDistance(float meters) {
        double result;
        // For example, 2000 m is 2.0 km when metric. Imperial, it is 6561.68 ft, above 5280, so it
        // becomes about 1.243 mi. Exactly 1000 m stays 1000.0 m because the test is strictly
        // greater.
        if(this.isLargeDistance(meters)) {
            if(this.isMetric()) {
                result = 0.001D * (double)meters;
            } else {
                result = 6.21371E-4D * (double)meters;
            }
        } else {
            result = this.toDisplayLength((double)meters);
        }

        return result;
    }

    public final String getDistanceLabel(double meters) {
        double displayLength = this.toDisplayLength(meters);
        String label;
        if(!this.isMetric()) {
            // The thresholds mirror isLargeDistance, so the label fits the value toDisplayDistance
            // returns. For example, 1500 m gives "km" metric, and "ft" imperial at about 4921 ft.
            if(!(displayLength > 5280.0D)) {
                label = this.getUnitName();
                return label;
            }

            label = "mi";
            if(this.isMetric()) {
                label = "km";
            }

            return label;
        } else {
            if(!(displayLength > 1000.0D)) {
                label = this.getUnitName();
                return label;
            } else {
                label = "km";
                if(!this.isMetric()) {
                    label = "mi";
                }

                return label;
            }
        }
    }

    // metres per second to km/h or mph
    public final float toDisplaySpeed(float metersPerSecond) {
        double factor;
        // For example, 10 m/s shows as 36 km/h metric or about 22.37 mph imperial.
        if(this.isMetric()) {
            factor = 3.6D;
        } else {
            factor = 2.23694D;
        }

        return (float)((double)metersPerSecond * factor);
    }

    public final String getSpeedUnit() {
        String speedUnit;
        if(this.isMetric()) {
            speedUnit = "km/h";
        } else {
            speedUnit = "mph";
        }

        return speedUnit;
    }

    // metres stay metres, otherwise converted to feet
    public final double toDisplayLength(double meters) {
        if(!this.isMetric()) {
            meters *= 3.28084D;
        }

        return meters;
    }

    public final String getUnitName() {
        String unitName;
        if(this.isMetric()) {
            unitName = "m";
        } else {
            unitName = "ft";
        }

        return unitName;
    }

    public final boolean isLargeDistance(float meters) {
        boolean large;
        // The comparison happens after converting, so the imperial cutoff of 5280 ft is about
        // 1609.3 m.
        if(this.isMetric()) {
            if(this.toDisplayLength((double)meters) > 1000.0D) {
                large = true;
            } else {
                large = false;
            }
        } else if(this.toDisplayLength((double)meters) > 5280.0D) {
            large = true;
        } else {
            large = false;
        }

        return large;
    }

    public final boolean isMetric() {
        // Putting the constant first avoids an exception when unit is null. Values such as "M" or
        // "metres" count as imperial.
        return "m".equals(this.unit);
    }

    public final String toString() {
        String text;
        switch(this.kind) {
        case 2:
            text = this.unit;
            break;
        default:
            text = super.toString();
        }

        return text;
    }
}

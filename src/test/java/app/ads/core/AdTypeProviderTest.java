/*
 * Checks how AdTypeProvider maps a format name, for the kinds used here. The assertions show that
 * case must match exactly and that kinds 1 and 5 give the name in lower case.
 */
package app.ads.core;

import static org.junit.Assert.assertEquals;

import com.google.android.gms.internal.ads.B6;
import java.util.Collections;
import org.junit.Test;

public class AdTypeProviderTest {
    private static Object provide(String format, int kind) {
        // The 2 passed with the format is the same in every case, so only the format and kind
        // vary.
        return new AdTypeProvider(new DistanceUnits(new AuthErrorDetails(format, 2)), kind).g();
    }

    @Test
    public void formatNamesMatchExactlyAndLowerCase() {
        assertEquals(B6.BANNER, provide("BANNER", 0));
        // A lowercase name does not match and gives the unspecified constant.
        assertEquals(B6.AD_INITIATER_UNSPECIFIED, provide("banner", 0));
        assertEquals("banner", provide("BANNER", 1));
        // Kind 5 wraps the lowercase name in a one-element set.
        assertEquals(Collections.singleton("banner"), provide("BANNER", 5));
    }
}

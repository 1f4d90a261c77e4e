// Stand-in for MPAndroidChart's ComponentBase (minified): a = enabled, d = text size (px), e = text colour.
package b1;

import android.graphics.Color;

import com.github.mikephil.charting.utils.Utils;

public class b_2 {
    public boolean a = true;
    public float d = Utils.convertDpToPixel(10f);
    public int e = Color.BLACK;
}

// Stand-in for MPAndroidChart's ChartData (minified): i data sets; a..d = y max, y min, x max,
// x min, e..h_2 the left/right axis max/min; a() recomputes them.
package c1;

import java.util.ArrayList;
import java.util.List;

import com.github.mikephil.charting.utils.Utils;

public class f_2 {
    public float a, b, c, d, e, f, g, h_2;
    public List i = new ArrayList<>();
    public float textSize = Utils.convertDpToPixel(9f);

    public void a() {
        a = -Float.MAX_VALUE;
        b = Float.MAX_VALUE;
        c = -Float.MAX_VALUE;
        d = Float.MAX_VALUE;
        for (Object set : i) {
            for (g_2 entry : ((e) set).values) {
                a = Math.max(a, entry.getY());
                b = Math.min(b, entry.getY());
                c = Math.max(c, entry.p);
                d = Math.min(d, entry.p);
            }
        }
        // Both axes take the overall bounds, unlike MPAndroidChart, which splits them by each
        // set's axis dependency.
        e = g = a;
        f = h_2 = b;
    }

    public e b(int index) {
        return (e) i.get(index);
    }

    public int c() {
        return i.size();
    }

    // setDrawValues(false)
    public void g() {
        for (Object set : i) {
            ((e) set).j = false;
        }
    }

    // setValueTextSize (dp)
    public void h(float size) {
        textSize = Utils.convertDpToPixel(size);
    }
}

// Stand-in for MPAndroidChart's DataSet (minified): a colours, b value-text colours,
// j draw values, e highlight enabled, k draw icons, t highlight colour; j(List) sets the entries.
package c1;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public class e {
    public List a = new ArrayList<>(List.of(Color.rgb(140, 234, 255)));
    public ArrayList b = new ArrayList<>(List.of(Color.BLACK));
    public boolean j = true;
    public boolean e = true;
    public boolean k = true;
    public int t;
    public List<g_2> values;

    public e(List values, String label) {
        this.values = values;
    }

    public void j(List values) {
        // Does not recompute the set's bounds, unlike MPAndroidChart's setValues.
        this.values = values;
    }
}

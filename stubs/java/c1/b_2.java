// Stand-in for MPAndroidChart's BarDataSet (minified): u stack size, v shadow colour, w border
// width, x border colour, y highlight alpha, z stack labels.
package c1;

import java.util.List;

public class b_2 extends e {
    public int u;
    public int v;
    public float w;
    public int x;
    public int y;
    public String[] z;

    public b_2(List values, String label) {
        super(values, label);
    }
}

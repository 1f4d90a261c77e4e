// Stand-in for MPAndroidChart's AxisBase (minified): r = draw grid lines, i = grid colour,
// z = custom maximum A, B = minimum, C = range.
package b1;

import android.graphics.Color;

public class a_2 extends b_2 {
    public boolean r = true;
    public int i = Color.GRAY;
    public boolean z;
    public float A;
    public float B;
    public float C;
    public boolean customMin;
    public int labelCount = 6;

    // setLabelCount
    public void e(int count) {
        // MPAndroidChart clamps the count to 2 through 25; it is stored unclamped here.
        labelCount = count;
    }
}

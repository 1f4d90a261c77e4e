// Stand-in for MPAndroidChart's BarEntry.
package c1;

public class c_2 extends g_2 {
    public c_2(float y) {
        super(0f, y);
    }

    public c_2(float x, float y) {
        super(x, y);
    }
}

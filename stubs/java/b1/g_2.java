// Stand-in for MPAndroidChart's XAxis (minified): E position, t draw labels, o granularity,
// p granularity enabled, f label formatter, j the chart width in px (set by the chart).
package b1;

public class g_2 extends a_2 {
    public int E;
    public boolean t = true;
    public float o = 1f;
    public boolean p;
    public d1.d_2 f;
    public float j;
}

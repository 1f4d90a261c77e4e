// Stand-in for MPAndroidChart's BarData (minified): j = bar width in x units.
package c1;

public class a_2 extends f_2 {
    public float j = 0.85f;
}

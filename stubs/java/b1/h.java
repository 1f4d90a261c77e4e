// Stand-in for MPAndroidChart's YAxis (minified): q force labels, H label position.
package b1;

public class h extends a_2 {
    public boolean q;
    public int H;

    // setAxisMinimum(0)
    public void d() {
        customMin = true;
        B = 0f;
        C = Math.abs(A - B);
    }
}

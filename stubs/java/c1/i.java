// Stand-in for MPAndroidChart's LineDataSet (minified): x line colour, v draw filled, y fill alpha,
// H fill formatter; B mode, G cubic intensity, A and I style flags (drawn as straight lines here).
package c1;

import android.graphics.Color;

import java.util.List;

public class i extends e {
    public int x = Color.rgb(140, 234, 255);
    public int y = 85;
    public boolean v;
    public d1.c_2 H;
    public int B;
    public float G;
    public boolean A;
    public boolean I;

    public i(List values, String label) {
        super(values, label);
    }

    // The library's constant style setters (line width, circle radius and colour, colour); the
    // plain drawing has no use for them.
    public void m() {
    }

    public void l() {
    }

    public void k() {
    }

    public void i() {
    }
}

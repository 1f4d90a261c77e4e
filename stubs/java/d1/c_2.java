// Stand-in for MPAndroidChart's IFillFormatter: b gives the y the fill of a line reaches down to.
package d1;

import com.github.mikephil.charting.charts.LineChart;

public interface c_2 {
    float b(c1.i dataSet, LineChart chart);
}

// Stand-in for MPAndroidChart's LineData.
package c1;

public class h extends f_2 {
    public h(i dataSet) {
        this.i.add(dataSet);
        a();
    }
}

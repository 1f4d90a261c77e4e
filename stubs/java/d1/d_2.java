// Stand-in for MPAndroidChart's ValueFormatter: a gives the label of an axis value.
package d1;

public interface d_2 {
    String a(float value);
}

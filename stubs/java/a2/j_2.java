// Stand-in for the Maps SDK's IBitmapDescriptorFactoryDelegate.
package a2;

public interface j_2 {
}

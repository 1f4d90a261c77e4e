// Stand-in for the Maps SDK's BitmapDescriptor: the wrapped bitmap of a marker icon (null: the
// map's default marker).
package icons;

import android.graphics.Bitmap;

public class MarkerIcon {
    public final Bitmap bitmap;

    public MarkerIcon(T1.b_2 wrapper) {
        bitmap = (Bitmap) ((T1.d_2) wrapper).value;
    }
}

// Stand-in for the Maps SDK's bitmap-descriptor factory proxy: code 4 (defaultMarker) answers with
// a wrapper of no bitmap, the map's default marker.
package a2;

import android.os.Parcel;

public final class h extends X1.a_2 implements j_2 {
    @Override
    protected void onTransact(int code, Parcel data, Parcel reply) {
        if (code == 4) {
            reply.writeStrongBinder(new T1.d_2(null));
        }
    }
}

// Stand-in for the Maps SDK's ICircleDelegate proxy: code 15 sets its circle's visibility.
package a2;

import android.os.Parcel;

import com.google.android.gms.maps.model.Circle;

public final class k_2 extends X1.a_2 {
    public final Circle circle;

    public k_2(Circle circle) {
        this.circle = circle;
    }

    @Override
    protected void onTransact(int code, Parcel data, Parcel reply) {
        // Other codes do nothing, unlike the real delegate.
        if (code == 15) {
            circle.visible = data.readInt() != 0;
            circle.map.changed();
        }
    }
}

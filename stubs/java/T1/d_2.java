// Stand-in for Play services' ObjectWrapper (IObjectWrapper.Stub): a local binder holding a value.
package T1;

import android.os.Binder;
import android.os.IBinder;

public class d_2 extends Binder implements b_2 {
    static final String DESCRIPTOR = "IObjectWrapper";
    public final Object value;

    public d_2(Object value) {
        this.value = value;
        attachInterface(this, DESCRIPTOR);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    /** asInterface. */
    public static b_2 k3(IBinder binder) {
        // A binder from another process gives null here, unlike the real stub's proxy.
        return (b_2) binder.queryLocalInterface(DESCRIPTOR);
    }
}

// Stand-in for the Maps SDK's base binder proxy: a call is handed straight to the object acting on it.
package X1;

import android.os.Parcel;
import android.os.RemoteException;

public abstract class a_2 {
    /** A fresh request parcel. */
    public Parcel z2() {
        return Parcel.obtain();
    }

    /** Transact with a reply, ready to read. */
    public Parcel e0(Parcel data, int code) throws RemoteException {
        Parcel reply = Parcel.obtain();
        // Calls onTransact in-process; the real proxy transacts and reads an exception header.
        k3(data, code, reply);
        reply.setDataPosition(0);
        return reply;
    }

    /** Transact without a reply. */
    public void k3(Parcel data, int code) throws RemoteException {
        k3(data, code, null);
    }

    private void k3(Parcel data, int code, Parcel reply) {
        data.setDataPosition(0);
        onTransact(code, data, reply);
        data.recycle();
    }

    protected abstract void onTransact(int code, Parcel data, Parcel reply);
}

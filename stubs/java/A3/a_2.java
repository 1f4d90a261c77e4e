// Stand-in for the Maps SDK's RuntimeRemoteException.
package A3;

import android.os.RemoteException;

public final class a_2 extends RuntimeException {
    public a_2(RemoteException cause, int kind) {
        super(cause);
    }
}

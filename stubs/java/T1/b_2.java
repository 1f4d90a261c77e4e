// Stand-in for Play services' IObjectWrapper.
package T1;

import android.os.IInterface;

public interface b_2 extends IInterface {
}

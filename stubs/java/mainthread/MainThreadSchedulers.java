// Stand-in for RxAndroid's AndroidSchedulers: the scheduler of the main Looper.
package mainthread;

import android.os.Handler;
import android.os.Looper;

public final class MainThreadSchedulers {
    public static final MainScheduler main = new MainScheduler(new Handler(Looper.getMainLooper()));
}

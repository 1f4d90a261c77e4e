// Stand-in for RxAndroid's HandlerScheduler: runs work by posting it to a Handler.
package mainthread;

import android.os.Handler;

import io.reactivex.rxjava3.schedulers.Schedulers;

import scheduling.TaskScheduler;

public class MainScheduler extends TaskScheduler {
    public MainScheduler(Handler handler) {
        super(Schedulers.from(handler::post));
    }
}

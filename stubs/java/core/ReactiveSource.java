// Stand-in for RxJava's Single (minified API, R8-merged with Maps' MapsInitializer): hands on to an RxJava 3 Single.
package core;

import android.content.Context;

import io.reactivex.rxjava3.core.Single;

import mainthread.MainScheduler;
import observers.ConsumerObserver;

public class ReactiveSource {
    public final Single<Object> single;

    public ReactiveSource(Single<Object> single) {
        this.single = single;
    }

    public ReactiveSource observeOn(MainScheduler scheduler) {
        return new ReactiveSource(single.observeOn(scheduler.scheduler));
    }

    public void subscribe(ConsumerObserver observer) {
        single.subscribe(observer);
    }

    /** MapsInitializer.initialize: the map stand-in needs no set-up. */
    public static void initialize(Context context) {
    }
}

// Stand-in for RxJava's Schedulers holder: the io scheduler for background work.
package schedulers;

import io.reactivex.rxjava3.schedulers.Schedulers;

import scheduling.TaskScheduler;

public final class SchedulerPool {
    public static final TaskScheduler background = new TaskScheduler(Schedulers.io());
}

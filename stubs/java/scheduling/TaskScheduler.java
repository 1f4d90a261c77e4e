// Stand-in for RxJava's Scheduler (minified API): wraps an RxJava 3 Scheduler.
package scheduling;

import io.reactivex.rxjava3.core.Scheduler;

public class TaskScheduler {
    public final Scheduler scheduler;

    public TaskScheduler(Scheduler scheduler) {
        this.scheduler = scheduler;
    }
}

// Stand-in for RxJava's SingleSubscribeOn: runs the source on the given scheduler.
package operators;

import core.ReactiveSource;

import scheduling.TaskScheduler;

public class SubscribeOnSource extends ReactiveSource {
    public SubscribeOnSource(CallableSource source, TaskScheduler scheduler) {
        super(source.single.subscribeOn(scheduler.scheduler));
    }
}

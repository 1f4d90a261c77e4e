/*
 * Declares one abstract step, refresh, for subclasses to implement.
 */
package refresh;

/** A task that refreshes a view from data already loaded. */
public abstract class AbstractRefreshTask {
    public abstract void refresh();
}

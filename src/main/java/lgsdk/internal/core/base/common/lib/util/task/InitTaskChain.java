/*
 * Builds a singly linked list of InitTasks and starts only the first one. Each later task runs
 * only when its predecessor calls next.
 */
package lgsdk.internal.core.base.common.lib.util.task;

/**
 * Runs its tasks in the order they were added.
 */
public class InitTaskChain {
    private InitTask first;
    private InitTask last;

    public InitTaskChain add(InitTask task) {
        if (first == null) {
            first = task;
        } else {
            last.nextTask = task;
        }
        // Returning this lets adds be chained. Starting an empty chain does nothing.
        last = task;
        return this;
    }

    public void start() {
        if (first != null) {
            first.execute();
        }
    }
}

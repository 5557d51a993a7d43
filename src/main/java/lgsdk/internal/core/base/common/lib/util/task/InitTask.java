/*
 * Subclasses do their work in execute and call next to pass control to the following task.
 */
package lgsdk.internal.core.base.common.lib.util.task;

/**
 * One step of an InitTaskChain. A task that does not call next() holds the tasks after it.
 */
public abstract class InitTask {
    InitTask nextTask;

    public abstract void execute();

    /**
     * Runs the next task on the current call stack. For the last task, whose nextTask is null,
     * this does nothing.
     */
    public void next() {
        if (nextTask != null) {
            nextTask.execute();
        }
    }
}

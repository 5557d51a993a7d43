/*
 * After a passed check, registers a StateReadyListener for the task before calling next(), so a
 * later setReady already finds the listener in place.
 */
package com.ss.union.game.sdk.core.base.init.task;

import com.ss.union.game.sdk.core.state.StateManager;

import lgsdk.internal.core.base.common.lib.util.task.InitTask;

class ReadyCheckSuccessCallback implements Runnable {
    final InitTask task;

    ReadyCheckSuccessCallback(InitTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        StateManager.getInstance().addListener(new StateReadyListener(task));
        task.next();
    }
}

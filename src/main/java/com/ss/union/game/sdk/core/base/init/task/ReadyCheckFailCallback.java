/*
 * Run by ReadyCheckComponent.check when the config check failed. It logs the simple class name of
 * the init task at which the start stopped.
 */
package com.ss.union.game.sdk.core.base.init.task;

import com.ss.union.game.sdk.core.util.SdkLog;

import lgsdk.internal.core.base.common.lib.util.task.InitTask;

/**
 * Ends the chain at the task: next() is not called.
 */
class ReadyCheckFailCallback implements Runnable {
    final InitTask task;

    ReadyCheckFailCallback(InitTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        SdkLog.error("ready check failed, the SDK start stops at " + task.getClass().getSimpleName());
    }
}

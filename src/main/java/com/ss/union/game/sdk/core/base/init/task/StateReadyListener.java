/*
 * Added by ReadyCheckSuccessCallback. StateManager.setReady calls onReady, which reports success
 * through SdkInitManager; every further setReady call repeats the report, because StateManager
 * keeps its listeners.
 */
package com.ss.union.game.sdk.core.base.init.task;

import com.ss.union.game.sdk.core.base.init.provider.SdkInitManager;
import com.ss.union.game.sdk.core.state.StateManager;

import lgsdk.internal.core.base.common.lib.util.task.InitTask;

/**
 * Tells SdkInitManager of the success once the SDK's state is ready.
 */
class StateReadyListener implements StateManager.StateListener {
    final InitTask task;

    StateReadyListener(InitTask task) {
        this.task = task;
    }

    @Override
    public void onReady() {
        SdkInitManager.notifyInitSuccess();
    }
}

/*
 * Chain step that hands the ready check to ReadyCheckComponent when it is enabled; in that branch
 * execute itself never calls next. Otherwise it registers a StateReadyListener and continues at
 * once.
 */
package com.ss.union.game.sdk.core.base.init.task;

import com.ss.union.game.sdk.core.base.component.ReadyCheckComponent;
import com.ss.union.game.sdk.core.state.StateManager;

import lgsdk.internal.core.base.common.lib.util.task.InitTask;

public class SdkReadyInitTask extends InitTask {
    @Override
    public void execute() {
        if (ReadyCheckComponent.isEnabled()) {
            // 由回调继续执行后续任务
            ReadyCheckComponent.check(new ReadyCheckSuccessCallback(this), new ReadyCheckFailCallback(this));
        } else {
            StateManager.getInstance().addListener(new StateReadyListener(this));
            next();
        }
    }
}

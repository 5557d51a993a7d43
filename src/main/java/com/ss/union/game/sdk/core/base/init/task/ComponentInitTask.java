/*
 * Chain step that runs CommonComponent.init and then passes control to the next task.
 */
package com.ss.union.game.sdk.core.base.init.task;

import com.ss.union.game.sdk.core.base.component.CommonComponent;

import lgsdk.internal.core.base.common.lib.util.task.InitTask;

public class ComponentInitTask extends InitTask {
    @Override
    public void execute() {
        CommonComponent.init();
        next();
    }
}

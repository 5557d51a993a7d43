/*
 * Chain step that runs TTAdComponent.init and then passes control to the next task.
 */
package com.ss.union.game.sdk.core.base.init.task;

import com.ss.union.game.sdk.core.base.component.TTAdComponent;

import lgsdk.internal.core.base.common.lib.util.task.InitTask;

public class TTAdInitTask extends InitTask {
    @Override
    public void execute() {
        TTAdComponent.init();
        next();
    }
}

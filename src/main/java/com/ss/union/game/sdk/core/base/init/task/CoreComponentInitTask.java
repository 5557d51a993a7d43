/*
 * Chain step that runs CoreComponent.init, the last real work before the no-op task, then
 * continues.
 */
package com.ss.union.game.sdk.core.base.init.task;

import com.ss.union.game.sdk.core.base.component.CoreComponent;

import lgsdk.internal.core.base.common.lib.util.task.InitTask;

public class CoreComponentInitTask extends InitTask {
    @Override
    public void execute() {
        CoreComponent.init();
        next();
    }
}

/*
 * Chain step that sets up SetupComponent with the context held by ContextHolder, which the earlier
 * core-init step stores, then continues.
 */
package com.ss.union.game.sdk.core.base.init.task;

import com.ss.union.game.sdk.core.base.component.SetupComponent;

import lgsdk.internal.core.base.common.lib.util.ContextHolder;
import lgsdk.internal.core.base.common.lib.util.task.InitTask;

public class ComponentSetupInitTask extends InitTask {
    @Override
    public void execute() {
        SetupComponent.init(ContextHolder.getContext());
        next();
    }
}

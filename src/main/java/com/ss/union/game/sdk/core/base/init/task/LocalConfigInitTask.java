/*
 * Chain step that reads local config through LocalConfigManager, then passes control to the next
 * task.
 */
package com.ss.union.game.sdk.core.base.init.task;

import com.ss.union.game.sdk.core.base.config.LocalConfigManager;

import lgsdk.internal.core.base.common.lib.util.task.InitTask;

public class LocalConfigInitTask extends InitTask {
    @Override
    public void execute() {
        LocalConfigManager.readLocalConfig();
        next();
    }
}

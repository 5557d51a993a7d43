/*
 * Chain step that starts AutomaticDetectionMonitor only when app config has both debug and env
 * check on. Both flags are always read because & does not short-circuit, and the chain continues
 * either way.
 */
package com.ss.union.game.sdk.core.base.init.task;

import com.ss.union.game.sdk.core.base.config.ConfigManager;
import com.ss.union.game.sdk.core.base.debug.automatic_detection.AutomaticDetectionMonitor;

import lgsdk.internal.core.base.common.lib.util.task.InitTask;

public class EnvCheckInitTask extends InitTask {
    @Override
    public void execute() {
        // 是否在debug包中的环境监测
        if (ConfigManager.AppConfig.isDebug() & ConfigManager.AppConfig.isOpenEnvCheck()) {
            AutomaticDetectionMonitor.init();
        }
        next();
    }
}

/*
 * Chain step that runs the guarded GameSdkCoreInit.init with the context given at construction,
 * then continues. On a later chain run the core init returns at once.
 */
package com.ss.union.game.sdk.core.base.init.task;

import android.content.Context;

import com.ss.union.game.sdk.core.base.init.GameSdkCoreInit;

import lgsdk.internal.core.base.common.lib.util.task.InitTask;

public class GameSdkCoreInitTask extends InitTask {
    private Context context;

    public GameSdkCoreInitTask(Context context) {
        this.context = context;
    }

    @Override
    public void execute() {
        GameSdkCoreInit.init(context);
        next();
    }
}

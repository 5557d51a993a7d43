/*
 * Final chain step that does no work and only calls next.
 */
package com.ss.union.game.sdk.core.base.init.task;

import lgsdk.internal.core.base.common.lib.util.task.InitTask;

public class NoopInitTask extends InitTask {
    @Override
    public void execute() {
        next();
    }
}

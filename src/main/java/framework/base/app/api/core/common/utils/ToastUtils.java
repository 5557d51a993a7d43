/*
 * Singleton wrapper over ToastHelper, which posts the toast to the main thread, so show can be
 * called from any thread.
 */
package framework.base.app.api.core.common.utils;

import lgsdk.internal.core.base.common.lib.util.ToastHelper;

public class ToastUtils {
    private static final ToastUtils INSTANCE = new ToastUtils();

    public static ToastUtils getInstance() {
        return INSTANCE;
    }

    public void show(String text) {
        ToastHelper.getInstance().show(text);
    }
}

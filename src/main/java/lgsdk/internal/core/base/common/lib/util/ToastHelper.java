/*
 * Toasts always go through the main looper, so callers on any thread may use show.
 */
package lgsdk.internal.core.base.common.lib.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Shows short toasts on the main thread.
 */
public class ToastHelper {
    private static final ToastHelper INSTANCE = new ToastHelper();

    public static ToastHelper getInstance() {
        return INSTANCE;
    }

    public void show(final String text) {
        // Even a call made on the main thread is deferred to a later loop pass. The context is
        // read when the posted task runs, not when show is called.
        new Handler(Looper.getMainLooper()).post(
                () -> Toast.makeText(ContextHolder.getContext(), text, Toast.LENGTH_SHORT).show());
    }
}

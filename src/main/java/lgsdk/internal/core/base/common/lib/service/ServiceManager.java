/*
 * Holds one single-thread executor for background work and a Handler on the main looper. init must
 * run before execute or postMain, or both throw NullPointerException on the null fields. Tasks
 * given to execute run one at a time in submission order, and postMain tasks run on the main
 * thread in post order.
 */
package lgsdk.internal.core.base.common.lib.service;

import android.content.Context;
import android.os.Handler;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The SDK's background worker, and a handler for the main thread.
 */
public class ServiceManager {
    private static final ServiceManager INSTANCE = new ServiceManager();
    private ExecutorService worker;
    private Handler mainHandler;

    public static ServiceManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        worker = Executors.newSingleThreadExecutor();
        mainHandler = new Handler(context.getMainLooper());
    }

    public void execute(Runnable runnable) {
        worker.execute(runnable);
    }

    public void postMain(Runnable runnable) {
        mainHandler.post(runnable);
    }
}

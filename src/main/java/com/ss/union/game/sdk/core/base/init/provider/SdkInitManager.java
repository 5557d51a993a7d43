/*
 * Runs SDK start-up as an InitTaskChain whose tasks are added in a fixed order, starting with core
 * init from the application context. Success is signalled separately through notifyInitSuccess,
 * which sets the shared initialized flag and drains the queue of waiting callbacks. Callbacks
 * added after that point fire at once. All public methods lock on the class.
 */
package com.ss.union.game.sdk.core.base.init.provider;

import android.content.Context;
import android.util.Log;

import com.ss.union.game.sdk.core.base.init.task.ComponentInitTask;
import com.ss.union.game.sdk.core.base.init.task.ComponentSetupInitTask;
import com.ss.union.game.sdk.core.base.init.task.CoreComponentInitTask;
import com.ss.union.game.sdk.core.base.init.task.EnvCheckInitTask;
import com.ss.union.game.sdk.core.base.init.task.GameSdkCoreInitTask;
import com.ss.union.game.sdk.core.base.init.task.LocalConfigInitTask;
import com.ss.union.game.sdk.core.base.init.task.NoopInitTask;
import com.ss.union.game.sdk.core.base.init.task.SdkReadyInitTask;
import com.ss.union.game.sdk.core.base.init.task.TTAdInitTask;
import com.ss.union.game.sdk.core.init.callback.LGSdkInitCallback;

import lgsdk.internal.core.base.common.lib.util.task.InitTaskChain;

import java.util.ArrayList;
import java.util.List;

/**
 * 核心SDK的初始化管理
 */
public class SdkInitManager {

    private static volatile boolean initialized;
    private static List<LGSdkInitCallback> callbacks = new ArrayList<>();

    /**
     * 初始化核心SDK
     */
    public synchronized static void init(Context context) {
        try {
            Log.e("LG_LOGGER", "LightGameSDK start init");
            // Each call builds and starts a new chain. Any Throwable raised while starting it,
            // including one from a null context, is logged and swallowed, and initialized is left
            // unchanged.
            new InitTaskChain()
                    .add(new GameSdkCoreInitTask(context.getApplicationContext()))//基础初始化
                    .add(new ComponentSetupInitTask())//组件初始化
                    .add(new EnvCheckInitTask())//初始化环境监控检测
                    .add(new SdkReadyInitTask())
                    .add(new LocalConfigInitTask())//初始化本地配置信息
                    .add(new ComponentInitTask())//初始化组件
                    .add(new TTAdInitTask())//初始化TTAd组件
                    .add(new CoreComponentInitTask())//初始化核心组件
                    .add(new NoopInitTask())
                    .start();
        } catch (Throwable t) {
            Log.e("LG_LOGGER", "Failed to auto initialize the LightGameSDK", t);
        }
    }

    public synchronized static boolean isInitialized() {
        return initialized;
    }

    /**
     * 添加回调，已初始化时立即回调
     */
    public synchronized static void addInitCallback(LGSdkInitCallback callback) {
        if (null == callback) {
            return;
        }
        // An already-initialized caller is answered at once, on the current thread and while the
        // class lock is held; other callers wait in the list.
        if (initialized) {
            callback.onInitSuccess();
        } else {
            callbacks.add(callback);
        }
    }

    /**
     * 核心SDK初始化成功
     */
    public synchronized static void notifyInitSuccess() {
        // The flag is set before the callbacks run, so a callback that calls isInitialized sees
        // true.
        initialized = true;
        if (callbacks != null) {
            for (LGSdkInitCallback callback : callbacks) {
                if (callback != null) {
                    callback.onInitSuccess();
                }
            }
            // Clearing makes each queued callback fire once; later additions go straight to
            // onInitSuccess.
            callbacks.clear();
        }
        Log.d("LG_LOGGER", "sdkInitSuccess");
    }
}

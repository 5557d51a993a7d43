/*
 * Starts the SDK core once per process. It stores the context, loads config, and copies the debug
 * flag and log prefix from that config into SdkLogger. It then sets up app ids, storage dirs, the
 * aid, page tracking, the virtual-environment check and the service manager, in that order.
 */
package com.ss.union.game.sdk.core.base.init;

import android.content.Context;

import com.ss.union.game.sdk.core.base.checker.ConfigChecker;
import com.ss.union.game.sdk.core.base.config.AppIdManager;
import com.ss.union.game.sdk.core.base.config.ConfigManager;
import com.ss.union.game.sdk.core.base.event.PageStater;
import com.ss.union.game.sdk.core.base.utils.DanJuanUtils;

import lgsdk.internal.core.base.common.lib.app.AidInitializer;
import lgsdk.internal.core.base.common.lib.service.ServiceManager;
import lgsdk.internal.core.base.common.lib.util.ContextHolder;
import lgsdk.internal.core.base.common.lib.util.ContextUtils;
import lgsdk.internal.core.base.common.lib.util.StorageDirs;
import lgsdk.internal.core.base.common.lib.util.log.SdkLogger;

public class GameSdkCoreInit {
    /**
     * Set true only after every step below has returned; if any step throws, it stays false and
     * the next call starts again from the first step.
     */
    private static volatile boolean initialized;

    /**
     * 启动核心SDK所有的模块
     */
    public static synchronized void init(Context context) {
        if (initialized) {
            //已经启动过了，不再重新加载
            return;
        }
        //初始化核心模块的上下文
        ContextHolder.init(context);

        //初始化配置
        ConfigManager.init();

        //初始化日志工具
        SdkLogger.debug = ConfigManager.AppConfig.isDebug();
        SdkLogger.prefix = ConfigManager.AppConfig.loggerPrefix() + "-2041";
        //初始化APPID管理
        AppIdManager.init();
        //启动配置检查器
        new ConfigChecker().start(false);

        ContextUtils.init(context);
        StorageDirs.init(".LGSDK/", ".sys/");
        // Takes its aid from AppIdManager, so AppIdManager.init must run before this line.
        AidInitializer.init(context, AppIdManager.sdkDemoAid());

        //初始化页面跟踪
        PageStater.init(context, null);
        //检测是否运行在蛋卷虚拟环境中
        DanJuanUtils.init(context);
        ServiceManager.getInstance().init(context);

        //已经初始化完成
        initialized = true;
    }
}

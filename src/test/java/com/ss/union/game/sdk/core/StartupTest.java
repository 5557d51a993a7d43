/*
 * Runs the provider start with full meta-data and checks init state, callbacks, age tips, the
 * danjuan mark and its first log. A second test declares only INTERNET with the debug environment
 * check on and reads the missing-permission errors.
 */
package com.ss.union.game.sdk.core;

import com.ss.union.game.sdk.core.age_tips.AgeTipsManager;
import com.ss.union.game.sdk.core.base.init.provider.SdkInitManager;
import com.ss.union.game.sdk.core.base.init.provider.SdkInitProvider;
import com.ss.union.game.sdk.core.base.utils.DanJuanUtils;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartupTest {
    @Test
    public void providerStartRunsEveryTaskAndFiresEachCallbackOnce() throws Exception {
        AtomicInteger calls = new AtomicInteger();
        // The danjuan mark value is what isRunningDanJuanVirtual later reports as true.
        TestSdk.prepare("LG_APP_NAME", "game", "LG_AID", "1234", "LG_READY_CHECK", true, "LG_AGE_TIPS", true,
                "danjuan_virtual_machine_mark", "com.bd.ad.v.game.center");
        SdkInitManager.addInitCallback(calls::incrementAndGet);
        // False before the provider starts, which shows prepare cleared the flag left by earlier
        // tests.
        assertFalse(SdkInitManager.isInitialized());

        Robolectric.setupContentProvider(SdkInitProvider.class);

        assertTrue(SdkInitManager.isInitialized());
        // Exactly one call shows the callback registered before start fired once.
        assertEquals(1, calls.get());
        assertTrue(AgeTipsManager.getInstance(RuntimeEnvironment.getApplication()).isEnabled());
        SdkInitManager.addInitCallback(calls::incrementAndGet);
        // A callback added after init fires at once, raising the count from 1 to 2.
        assertEquals(2, calls.get());
        assertTrue(DanJuanUtils.isRunningDanJuanVirtual());
        // The first log under "PageStater" carries aid 1234 from the meta-data.
        assertTrue(ShadowLog.getLogsForTag("PageStater").get(0).msg.startsWith("danjuan_request aid=1234"));
    }

    @Test
    public void debugEnvCheckLogsEachSdkPermissionTheAppLacks() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The app declares only INTERNET, so storage permissions are missing.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).requestedPermissions =
                new String[]{"android.permission.INTERNET"};
        TestSdk.start("LG_DEBUG", true, "LG_ENV_CHECK", true, "LG_LOGGER_PREFIX", "GAME");

        // The errors are read under the tag "GAME-2041", which carries the GAME prefix set above.
        List<String> logs = ShadowLog.getLogsForTag("GAME-2041").stream().map(log -> log.msg).collect(Collectors.toList());
        assertTrue(logs.contains("error: env check: android.permission.READ_EXTERNAL_STORAGE is not declared in the manifest"));
        assertTrue(logs.contains("error: env check: android.permission.WRITE_EXTERNAL_STORAGE is not declared in the manifest"));
        // INTERNET is declared, so no error names it.
        assertFalse(logs.toString().contains("INTERNET"));
    }
}

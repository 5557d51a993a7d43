package com.ss.union.game.sdk.core;

import com.ss.union.game.sdk.core.age_tips.AgeTipsManager;
import com.ss.union.game.sdk.core.base.init.provider.SdkInitManager;
import com.ss.union.game.sdk.core.base.init.provider.SdkInitProvider;
import com.ss.union.game.sdk.core.base.utils.DanJuanUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartupTest {
    @Test
    public void providerStartRunsEveryTaskAndFiresEachCallbackOnce() throws Exception {
        AtomicInteger calls = new AtomicInteger();
        TestSdk.prepare("LG_APP_NAME", "game", "LG_AID", "1234", "LG_READY_CHECK", true, "LG_AGE_TIPS", true,
                "danjuan_virtual_machine_mark", "com.bd.ad.v.game.center");
        SdkInitManager.addInitCallback(calls::incrementAndGet);
        assertFalse(SdkInitManager.isInitialized());

        Robolectric.setupContentProvider(SdkInitProvider.class);

        assertTrue(SdkInitManager.isInitialized());
        assertEquals(1, calls.get());
        assertTrue(AgeTipsManager.getInstance(RuntimeEnvironment.getApplication()).isEnabled());
        SdkInitManager.addInitCallback(calls::incrementAndGet);
        assertEquals(2, calls.get());
        assertTrue(DanJuanUtils.isRunningDanJuanVirtual());
        assertTrue(ShadowLog.getLogsForTag("PageStater").get(0).msg.startsWith("danjuan_request aid=1234"));
    }
}

/*
 * Starts the SDK with the ready check on but no LG_AID. It checks that init stops there: age tips
 * stay off although enabled in meta-data, the SDK never reports initialised, and the registered
 * callback never fires.
 */
package com.ss.union.game.sdk.core;

import com.ss.union.game.sdk.core.base.config.LocalConfigManager;
import com.ss.union.game.sdk.core.base.init.provider.SdkInitManager;
import com.ss.union.game.sdk.core.base.init.provider.SdkInitProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class ReadyCheckTest {
    @Test
    public void missingAppIdStopsTheChainAtTheReadyCheck() throws Exception {
        AtomicInteger calls = new AtomicInteger();
        // Leaving out LG_AID is what makes the ready check fail.
        TestSdk.prepare("LG_APP_NAME", "game", "LG_READY_CHECK", true, "LG_AGE_TIPS", true);
        SdkInitManager.addInitCallback(calls::incrementAndGet);

        Robolectric.setupContentProvider(SdkInitProvider.class);

        // LG_AGE_TIPS is true above, so false here shows the chain stopped before the age-tips
        // step.
        assertFalse(LocalConfigManager.isAgeTipsEnabled());
        assertFalse(SdkInitManager.isInitialized());
        assertEquals(0, calls.get());
    }
}

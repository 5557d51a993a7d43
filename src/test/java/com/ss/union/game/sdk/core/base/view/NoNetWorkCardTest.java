/*
 * Places a NoNetWorkCard from the lg_test_host layout in an activity and checks its retry button's
 * 500 ms anti-shake window by advancing the main looper clock. It also checks that the card toasts
 * the network-error string only when made visible a second time.
 */
package com.ss.union.game.sdk.core.base.view;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.ss.union.game.sdk.core.TestSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import lgsdk.internal.core.base.common.lib.util.ResUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NoNetWorkCardTest {
    @Test
    public void placedCardPassesOneOfTwoQuickRetryTapsAndToastsWhenShownAgain() throws Exception {
        TestSdk.start();
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        page.setContentView(ResUtils.getLayoutId("lg_test_host"));
        NoNetWorkCard card = page.findViewById(ResUtils.getViewId("lg_test_card"));
        AtomicInteger taps = new AtomicInteger();
        card.listenRetryClick(v -> taps.incrementAndGet());
        View retry = card.findViewById(ResUtils.getViewId("lg_tv_retry"));

        // Two taps at the same instant: the first passes and the second falls inside the 500 ms
        // window.
        retry.performClick();
        retry.performClick();
        assertEquals(1, taps.get());
        // Advancing the paused looper by 500 ms moves uptime forward, so the next tap is exactly
        // at the window edge and passes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        retry.performClick();
        assertEquals(2, taps.get());

        // The first time the card is made visible, no toast is shown.
        card.setVisibility(View.VISIBLE);
        // Runs any posted toast before checking, since ToastHelper always posts.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowToast.getLatestToast());
        // Making the card visible a second time shows the network-error toast.
        card.setVisibility(View.VISIBLE);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ResUtils.getString("lg_common_toast_network_error"), ShadowToast.getTextOfLatestToast());
    }
}

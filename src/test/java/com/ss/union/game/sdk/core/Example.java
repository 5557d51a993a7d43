/*
 * Scripts an end-to-end run of the SDK under Robolectric and prints each visible result. The walk
 * goes through provider start, the browser dialog and the forced-upgrade download with its
 * permission grant and installer launch. It then covers the no-network card and the splash video
 * that leads to the game activity. Main-looper work runs only when the test advances it, through
 * idle.
 */
package com.ss.union.game.sdk.core;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;
import android.widget.VideoView;

import com.ss.union.game.sdk.core.base.init.provider.SdkInitManager;
import com.ss.union.game.sdk.core.base.init.provider.SdkInitProvider;
import com.ss.union.game.sdk.core.base.view.NoNetWorkCard;
import com.ss.union.game.sdk.core.browser.BrowserFragment;
import com.ss.union.game.sdk.core.init.fragment.PermissionFragment;
import com.ss.union.game.sdk.core.splashEffect.activity.SplashEffectBaseActivity;
import com.ss.union.game.sdk.core.upgrade.fragment.AppUpgradeFragment;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetSocketAddress;
import java.time.Duration;

import lgsdk.internal.core.base.common.lib.util.ResUtils;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start: a game app with the SDK, run on Robolectric. It does the host's part (Android
 * starting the provider, a game activity, the taps, the permission grant, a file served on
 * 127.0.0.1) and prints what the SDK does.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {
    private final Application app = RuntimeEnvironment.getApplication();

    private static void idle() {
        // Each call runs the main-thread tasks due within the next 20 ms of the paused looper
        // clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    private static TextView text(String id) {
        // Looks up a view by id name inside the newest dialog, the one the last step showed.
        return ShadowDialog.getLatestDialog().findViewById(ResUtils.getViewId(id));
    }

    @Test
    public void run() throws Exception {
        // Meta-data for app name, aid and age tips; prepare also resets the once-only init flags.
        TestSdk.prepare("LG_APP_NAME", "demo", "LG_AID", "1234", "LG_AGE_TIPS", true);
        // Registered before the provider starts, so it is called during init.
        SdkInitManager.addInitCallback(() -> System.out.println("init callback: onInitSuccess"));
        // Creating the provider runs SDK init, as Android does when the app process starts.
        Robolectric.setupContentProvider(SdkInitProvider.class);
        // Game activity whose FragmentManager later holds the permission fragment.
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();

        BrowserFragment.showDialog("https://help.example/faq", "Help", false);
        idle();
        System.out.println("browser dialog: showing '" + text("lg_browser_title").getText() + "'");
        text("lg_browser_back").performClick();
        idle();

        // Port 0 lets the system pick a free port, which is read back into the URL below.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // 2 << 20 = 2097152 bytes, a 2 MiB body of zeros with its length declared, so progress
            // can compute percentages.
            exchange.sendResponseHeaders(200, 2 << 20);
            exchange.getResponseBody().write(new byte[2 << 20]);
            exchange.close();
        });
        server.start();
        AppUpgradeFragment.show("ApkUrl", "Version 2.0", "http://127.0.0.1:" + server.getAddress().getPort() + "/demo.apk",
                "2.0", true, () -> System.out.println("upgrade dismissed"));
        idle();
        System.out.println("upgrade dialog: '" + text("id_lg_app_upgrade_content").getText() + "', tapping update");
        // Tapping update leads to the storage permission request handled below.
        text("id_lg_app_upgrade_update_force").performClick();
        idle();
        String[] storage = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
        shadowOf(app).grantPermissions(storage);
        // Clears the started-activity queue, so the loop below stops only on an activity started
        // after the grant.
        shadowOf(app).getNextStartedActivity();
        ((PermissionFragment) game.getFragmentManager().findFragmentByTag("LGPermissionFragment"))
                .onRequestPermissionsResult(0, storage, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // Up to 500 rounds of 10 ms, about 5 s. Sleeping lets the worker thread download, and idle
        // runs the progress, finish and install events it posts.
        for (int i = 0; i < 500 && shadowOf(app).peekNextStartedActivity() == null; i++) {
            Thread.sleep(10);
            idle();
        }
        server.stop(0);
        System.out.println("upgrade download: " + text("id_lg_app_upgrade_progress_download_size").getText()
                + ", installer started with " + shadowOf(app).getNextStartedActivity().getData());

        game.setContentView(ResUtils.getLayoutId("lg_test_host"));
        NoNetWorkCard card = game.findViewById(ResUtils.getViewId("lg_test_card"));
        card.listenRetryClick(v -> System.out.println("no-network card: retry tapped"));
        // A single tap, which passes the anti-shake listener.
        card.findViewById(ResUtils.getViewId("lg_tv_retry")).performClick();

        ActivityInfo splash = app.getPackageManager().getActivityInfo(
                new ComponentName(app, SplashEffectBaseActivity.class), PackageManager.GET_META_DATA);
        splash.metaData = new Bundle();
        // Names the activity the splash starts once its video ends.
        splash.metaData.putString("LG_GAME_ACTIVITY", "com.example.demo.GameActivity");
        splash.flags &= ~ActivityInfo.FLAG_HARDWARE_ACCELERATED; // a device without it: the VideoView player
        shadowOf(app.getPackageManager()).addOrUpdateActivity(splash);
        SplashEffectBaseActivity activity = Robolectric.buildActivity(SplashEffectBaseActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        System.out.println("splash screen: age tips '" + ((TextView) activity.findViewById(ResUtils.getViewId("lg_splash_effect_game_tips"))).getText() + "'");
        VideoView video = (VideoView) ((android.view.ViewGroup) activity.findViewById(ResUtils.getViewId("lg_splash_effect_video_container"))).getChildAt(0);
        // Fires prepared and then completion by hand, since nothing plays the video here.
        shadowOf(video).getOnPreparedListener().onPrepared(null);
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        idle();
        // Reads the activity the splash started after the video finished.
        System.out.println("splash screen: video done, started " + shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}

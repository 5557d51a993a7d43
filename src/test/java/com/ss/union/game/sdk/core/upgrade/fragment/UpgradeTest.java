/*
 * Robolectric tests for the app-upgrade dialog opened by AppUpgradeFragment.show. setUp starts a
 * local HttpServer on a free port that answers any path with a 3 MiB body, except that the first
 * request for /flaky.apk fails with 500. It also starts TestSdk with an app name and sets up a
 * plain Activity; the permission fragment and the browser chooser are read from that activity. The
 * show() helper opens the dialog and counts dismiss callbacks in dismissed. Downloads finish off
 * the main thread, so waitFor polls a condition, sleeping and idling the main looper between
 * tries. waitForInstaller uses it to take the first activity the application starts, which the
 * ApkUrl tests check is the package installer.
 */
package com.ss.union.game.sdk.core.upgrade.fragment;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.ss.union.game.sdk.core.TestSdk;
import com.ss.union.game.sdk.core.init.fragment.PermissionFragment;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import lgsdk.internal.core.base.common.lib.util.ResUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UpgradeTest {
    /**
     * Both storage permissions are granted together, and the grant-result array in the forced test
     * must have one entry per name here.
     */
    private static final String[] STORAGE = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
    /**
     * Because of the short-circuit &&, only requests for /flaky.apk are counted; the first one
     * sees 0 and fails, and every later one succeeds.
     */
    private final AtomicInteger requests = new AtomicInteger();
    /**
     * Incremented by the dismiss callback passed to show(), so each test can tell whether and how
     * often the dialog reported dismissal.
     */
    private final AtomicInteger dismissed = new AtomicInteger();
    private HttpServer server;
    private String url;
    private Application app;
    private Activity game;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, read back into url; backlog 0 uses the system
        // default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            boolean fail = exchange.getRequestURI().getPath().equals("/flaky.apk") && requests.getAndIncrement() == 0;
            // 3 << 20 is 3,145,728 bytes, i.e. 3 MiB, which the dialog shows as 3.0MB; for a
            // failure, length -1 means no body is sent.
            exchange.sendResponseHeaders(fail ? 500 : 200, fail ? -1 : 3 << 20);
            // The body is a zero-filled array of the announced length; a failure writes an empty
            // array.
            exchange.getResponseBody().write(new byte[fail ? 0 : 3 << 20]);
            exchange.close();
        });
        server.start();
        // url has no trailing slash, so every path passed to show() starts with '/'.
        url = "http://127.0.0.1:" + server.getAddress().getPort();
        TestSdk.start("LG_APP_NAME", "game");
        app = RuntimeEnvironment.getApplication();
        game = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        // Each test gets a new server on a new port; stop(0) closes it without waiting for open
        // exchanges.
        server.stop(0);
    }

    private void show(String type, String path, boolean isForce) {
        AppUpgradeFragment.show(type, "v2 is out", url + path, "2.0", isForce, dismissed::incrementAndGet);
        // Idling lets the dialog show before the helpers look up its views.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View view(String name) {
        return ShadowDialog.getLatestDialog().findViewById(ResUtils.getViewId(name));
    }

    private Intent waitForInstaller() throws InterruptedException {
        // peekNextStartedActivity only looks, so the intent is still there for the get call that
        // consumes it.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity();
    }

    private void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 500 tries of 10 ms, about 5 seconds; sleeping lets the download thread progress
        // and idling runs the UI updates it posts.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The final check turns a timeout into a test failure instead of returning silently.
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void forcedUpdateDownloadsOnceStorageIsGrantedAndInstalls() throws Exception {
        show("ApkUrl", "/game.apk", true);
        // A forced update hides the cancel button.
        assertEquals(View.GONE, view("id_lg_app_upgrade_cancel").getVisibility());
        // The back key does not close a forced dialog.
        ShadowDialog.getLatestDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        view("id_lg_app_upgrade_update_force").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // With storage not yet granted, the force button first starts the system permission
        // request.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(app).getNextStartedActivity().getAction());
        // The grant is recorded in the shadow app before the result is delivered to the permission
        // fragment, so the download sees both agree.
        shadowOf(app).grantPermissions(STORAGE);
        ((PermissionFragment) game.getFragmentManager().findFragmentByTag("LGPermissionFragment"))
                .onRequestPermissionsResult(0, STORAGE, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});

        Intent installer = waitForInstaller();
        assertEquals("application/vnd.android.package-archive", installer.getType());
        // The downloaded file handed to the installer holds the full 3 MiB body.
        assertEquals(3 << 20, new java.io.File(installer.getData().getPath()).length());
        assertEquals(View.VISIBLE, view("id_lg_app_upgrade_progress_container").getVisibility());
        assertEquals("3.0MB/3.0MB", ((TextView) view("id_lg_app_upgrade_progress_download_size")).getText().toString());
        // A forced update never calls the dismiss callback.
        assertEquals(0, dismissed.get());
    }

    @Test
    public void failedDownloadShowsRetryWhichDownloadsAgain() throws Exception {
        // Granting before show() skips the permission step entirely.
        shadowOf(app).grantPermissions(STORAGE);
        show("ApkUrl", "/flaky.apk", true);
        view("id_lg_app_upgrade_update_force").performClick();
        // The first /flaky.apk request gets 500, which must make the failure view appear.
        waitFor(() -> view("id_lg_app_upgrade_failure_container").getVisibility() == View.VISIBLE);

        view("id_lg_app_upgrade_retry").performClick();
        waitForInstaller();
        // Two requests: the failed one and the retry.
        assertEquals(2, requests.get());
    }

    @Test
    public void updateClosesAndDismissesWhileTheDownloadGoesOn() throws Exception {
        shadowOf(app).grantPermissions(STORAGE);
        show("ApkUrl", "/game.apk", false);
        view("id_lg_app_upgrade_update").performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // A non-forced update closes the dialog and reports dismissal at once, yet the download
        // still reaches the installer.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, dismissed.get());
        waitForInstaller();
    }

    @Test
    public void cancelClosesAndDismisses() {
        // No permissions are granted; cancelling needs none.
        show("ApkUrl", "/game.apk", false);
        view("id_lg_app_upgrade_cancel").performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, dismissed.get());
    }

    @Test
    public void otherTypeOpensTheBrowserChooser() {
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Registering a resolver for the VIEW intent of the page address makes a browser
        // available, so the fragment can open it through a chooser.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(url + "/page")), browser);
        show("Market", "/page", false);
        view("id_lg_app_upgrade_update").performClick();

        // The chooser is started from the game activity, not from the application.
        Intent chooser = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Uri.parse(url + "/page"), ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getData());
        assertEquals(1, dismissed.get());
    }

    @Test
    public void emptyUrlShowsNothing() {
        // Clearing url makes the full address passed to show() empty as well.
        url = "";
        show("ApkUrl", "", true);
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
    }
}

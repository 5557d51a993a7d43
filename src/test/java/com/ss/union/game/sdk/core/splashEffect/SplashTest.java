/*
 * Robolectric tests that check the splash activity plays its clip and then hands off to the game.
 * Each test calls launch(), which starts TestSdk with the given metadata and rewrites the
 * activity's manifest entry so LG_GAME_ACTIVITY names GAME. It also sets or clears hardware
 * acceleration, registers a 1000 ms fake clip for the splash video resource and sets the activity
 * up with the LAUNCH intent. The tests cast the first child of the video container to a VideoView
 * when acceleration is off and to a TextureView when it is on. They then fire playback callbacks
 * or lifecycle steps, and assertGameStarted checks that the activity finished and started GAME.
 */
package com.ss.union.game.sdk.core.splashEffect;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import com.ss.union.game.sdk.core.TestSdk;
import com.ss.union.game.sdk.core.splashEffect.activity.SplashEffectBaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

import lgsdk.internal.core.base.common.lib.util.ResUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    /**
     * Written into the activity's metadata by launch(); assertGameStarted expects the started
     * intent's component class to be exactly this.
     */
    private static final String GAME = "com.example.game.GameActivity";
    /**
     * The splash activity is started with this intent, and assertGameStarted requires its action
     * and data to reach the game intent unchanged.
     */
    private static final Intent LAUNCH = new Intent(Intent.ACTION_VIEW, Uri.parse("game://level/1"));

    private ActivityController<SplashEffectBaseActivity> launch(boolean hardwareAccelerated, Object... meta) throws Exception {
        TestSdk.start(meta);
        Application app = RuntimeEnvironment.getApplication();
        ActivityInfo info = app.getPackageManager().getActivityInfo(
                new ComponentName(app, SplashEffectBaseActivity.class), PackageManager.GET_META_DATA);
        // A fresh Bundle drops any other metadata, so LG_GAME_ACTIVITY is the only entry the
        // activity can read.
        info.metaData = new Bundle();
        info.metaData.putString("LG_GAME_ACTIVITY", GAME);
        // Only the hardware-acceleration bit is flipped; every other flag of the activity info is
        // kept.
        info.flags = hardwareAccelerated ? info.flags | ActivityInfo.FLAG_HARDWARE_ACCELERATED
                : info.flags & ~ActivityInfo.FLAG_HARDWARE_ACCELERATED;
        // The edited info must be registered with the shadow package manager before buildActivity,
        // or the activity would read the unedited entry.
        shadowOf(app.getPackageManager()).addOrUpdateActivity(info);
        Uri video = Uri.parse("android.resource://" + app.getPackageName() + "/" + ResUtils.getIdentifier("lg_splash_effect_video", "raw"));
        // MediaInfo(1000, 0) gives the clip a 1000 ms duration and no preparation delay, which is
        // why the TextureView test finishes exactly at 1000 ms.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, video), new ShadowMediaPlayer.MediaInfo(1000, 0));
        // setup() drives the activity through create, start and resume, so views and players exist
        // when the tests look for them.
        return Robolectric.buildActivity(SplashEffectBaseActivity.class, LAUNCH).setup();
    }

    private View video(SplashEffectBaseActivity activity) {
        return ((ViewGroup) activity.findViewById(ResUtils.getViewId("lg_splash_effect_video_container"))).getChildAt(0);
    }

    private void assertGameStarted(SplashEffectBaseActivity activity) {
        // Runs 20 ms of main-looper time so that any short delayed hand-off to the game has run
        // before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        assertTrue(activity.isFinishing());
        // getNextStartedActivity consumes the recorded intent, so a second call would not see it
        // again.
        Intent game = shadowOf(activity).getNextStartedActivity();
        assertEquals(GAME, game.getComponent().getClassName());
        assertEquals(LAUNCH.getAction(), game.getAction());
        assertEquals(LAUNCH.getData(), game.getData());
    }

    @Test
    public void videoViewPlaysTheClipThenStartsTheGame() throws Exception {
        SplashEffectBaseActivity activity = launch(false).get();
        VideoView videoView = (VideoView) video(activity);
        assertTrue(shadowOf(videoView).getVideoURIString().startsWith("android.resource://"));
        // Without LG_AGE_TIPS in the SDK metadata the age-tips image stays hidden.
        assertEquals(View.GONE, activity.findViewById(ResUtils.getViewId("lg_splash_effect_age_tips_image")).getVisibility());

        // Firing the prepared callback by hand must leave the view in START, meaning the activity
        // called start() on preparation.
        shadowOf(videoView).getOnPreparedListener().onPrepared(null);
        assertEquals(org.robolectric.shadows.ShadowVideoView.START, shadowOf(videoView).getCurrentVideoState());
        // Playing alone must not end the splash; only completion at the next step does.
        assertFalse(activity.isFinishing());
        shadowOf(videoView).getOnCompletionListener().onCompletion(null);
        assertGameStarted(activity);
    }

    @Test
    public void textureViewPlaysTheClipThenStartsTheGame() throws Exception {
        SplashEffectBaseActivity activity = launch(true).get();
        TextureView textureView = (TextureView) video(activity);
        // Pending main-looper work runs first, and the surface callback is then fired by hand with
        // a 64x64 texture.
        shadowOf(Looper.getMainLooper()).idle();
        textureView.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(false), 64, 64);

        // At 999 ms the 1000 ms clip has not ended, so the activity is still open; the extra 1 ms
        // at the next idle reaches the end and starts the game.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
        assertFalse(activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertGameStarted(activity);
    }

    @Test
    public void playbackErrorStartsTheGame() throws Exception {
        SplashEffectBaseActivity activity = launch(false).get();
        // onError must return true, and a playback error leads straight to the game instead of
        // leaving the splash stuck.
        assertTrue(shadowOf((VideoView) video(activity)).getOnErrorListener().onError(null, 1, 0));
        assertGameStarted(activity);
    }

    @Test
    public void leavingAndComingBackStartsTheGameButBackDoesNothing() throws Exception {
        ActivityController<SplashEffectBaseActivity> controller = launch(false);
        // Both back paths, the method and the key event, are swallowed while the clip plays.
        controller.get().onBackPressed();
        controller.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(controller.get().isFinishing());

        // Pausing and resuming stands in for the user leaving and coming back, which must skip the
        // rest of the clip.
        controller.pause().resume();
        assertGameStarted(controller.get());
    }

    private void assertAgeTips(String text) throws Exception {
        // LG_AGE_TIPS set to true turns on the tips text and the age image.
        SplashEffectBaseActivity activity = launch(false, "LG_AGE_TIPS", true).get();
        TextView tips = activity.findViewById(ResUtils.getViewId("lg_splash_effect_game_tips"));

        assertEquals(View.VISIBLE, tips.getVisibility());
        // The expected text is looked up by resource name, so the test follows whatever the string
        // resource holds.
        assertEquals(activity.getString(ResUtils.getIdentifier(text, "string")), tips.getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(ResUtils.getViewId("lg_splash_effect_age_tips_image")).getVisibility());
    }

    @Test
    public void ageTipsShowThePortraitTextAndTheImage() throws Exception {
        assertAgeTips("lg_age_tips_portrait_text");
    }

    @Test
    @Config(qualifiers = "land")
    public void ageTipsShowTheLandscapeTextInLandscape() throws Exception {
        assertAgeTips("lg_age_tips_landscape_text");
    }
}

/*
 * Shows a full-screen splash video and closes itself when playback completes or fails, through
 * PlaybackFinishListener, which reads the paused flag. Back presses are swallowed, so playback
 * cannot be skipped that way. If the activity is paused it is not resumed: the next onResume
 * finishes it instead. finish turns off the exit animation and posts a PostFinishRunnable on the
 * main looper. launchGameActivity starts the activity class named in this activity's manifest
 * meta-data under LG_GAME_ACTIVITY.
 */
package com.ss.union.game.sdk.core.splashEffect.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ss.union.game.sdk.core.age_tips.AgeTipsImageView;
import com.ss.union.game.sdk.core.age_tips.AgeTipsManager;
import com.ss.union.game.sdk.core.util.SdkLog;
import com.ss.union.game.sdk.core.util.VideoPlayerFactory;
import com.ss.union.game.sdk.core.splashEffect.view.VideoPlayer;

import framework.base.app.api.core.common.utils.ResourceUtils;
import framework.base.app.api.core.common.utils.ScreenUtils;

public class SplashEffectBaseActivity extends FragmentActivity {
    private VideoPlayer videoPlayer;
    private FrameLayout videoContainer;
    private TextView gameTipsView;
    /**
     * Package-private so PlaybackFinishListener can read it. It is set in onPause and never
     * cleared, so once true it stays true for the rest of this activity's life.
     */
    boolean paused = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Zero resource ids turn off the transition animation when this activity opens.
        overridePendingTransition(0, 0);
        applyFullscreenFlags();
        initViews();
    }

    private void applyFullscreenFlags() {
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        View decorView = window.getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
                View.SYSTEM_UI_FLAG_FULLSCREEN);
        // layoutInDisplayCutoutMode exists only from API 28, so older devices skip the cutout
        // setting and keep only the flags set above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            window.setAttributes(lp);
        }
    }

    private void initViews() {
        setContentView(ResourceUtils.getLayoutId("lg_splash_effect"));
        videoContainer = findViewById(ResourceUtils.getId("lg_splash_effect_video_container"));
        gameTipsView = findViewById(ResourceUtils.getId("lg_splash_effect_game_tips"));
        AgeTipsImageView ageTipsImageView = findViewById(ResourceUtils.getId("lg_splash_effect_age_tips_image"));
        ageTipsImageView.init(this, 1);
        // The age-tips text is shown only when AgeTipsManager is enabled, and orientation picks
        // the string: a portrait screen gets the portrait text, any other gets the landscape text.
        if (AgeTipsManager.getInstance(this).isEnabled()) {
            gameTipsView.setVisibility(View.VISIBLE);
            if (ScreenUtils.isPortrait(this)) { //竖屏
                gameTipsView.setText(ResourceUtils.getStringId("lg_age_tips_portrait_text"));
            } else {
                gameTipsView.setText(ResourceUtils.getStringId("lg_age_tips_landscape_text"));
            }
        }
        videoPlayer = VideoPlayerFactory.create(videoContainer);
        // Linking the player to this activity is what makes the end or failure of the video close
        // the splash.
        videoPlayer.setMediaPlayerListener(new PlaybackFinishListener(this));
    }

    boolean launchGameActivity() {
        try {
            // Reads meta-data from this activity's own manifest entry. If there is no meta-data
            // bundle, the getString call throws, the catch block runs and the method returns
            // false.
            ActivityInfo activityInfo = getPackageManager().getActivityInfo(getComponentName(), PackageManager.GET_META_DATA);
            String activityCls = activityInfo.metaData.getString("LG_GAME_ACTIVITY");
            if (TextUtils.isEmpty(activityCls)) {
                return false;
            }
            Intent intent = new Intent();
            // Only the data, action and clip data of the launching intent are carried over; extras
            // and flags are not.
            if (getIntent() != null) {
                intent.setData(getIntent().getData());
                intent.setAction(getIntent().getAction());
                intent.setClipData(getIntent().getClipData());
            }
            intent.setComponent(new ComponentName(this, activityCls));
            startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Set after super.onPause. From now on a completion callback will not finish the activity,
        // and onResume will.
        paused = true;
        if (videoPlayer != null) {
            // A failure to pause the player is logged and swallowed, so the lifecycle call still
            // completes.
            try {
                videoPlayer.pause();
            } catch (Exception e) {
                SdkLog.error("视频暂停失败"+ Log.getStackTraceString(e));
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The back button does nothing here: super is never called.
        return;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning from any pause ends the splash instead of resuming the video.
        if (paused) {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is blocked twice: dispatchKeyEvent consumes ACTION_DOWN first, and this catches any
        // back key-down that still arrives.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so the close also runs with no animation.
        overridePendingTransition(0, 0);
        // The runnable runs 20 ms later on the main thread and holds a reference to this activity
        // until then.
        new Handler(Looper.getMainLooper()).postDelayed(new PostFinishRunnable(this), 20);
    }

}

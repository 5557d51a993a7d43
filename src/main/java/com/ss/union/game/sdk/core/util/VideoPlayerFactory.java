/*
 * Picks the player by hardware acceleration, because a TextureView draws only in a
 * hardware-accelerated window. The container's context must be the Activity itself, or the cast
 * below fails.
 */
package com.ss.union.game.sdk.core.util;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.ss.union.game.sdk.core.splashEffect.view.TextureViewPlayer;
import com.ss.union.game.sdk.core.splashEffect.view.VideoPlayer;
import com.ss.union.game.sdk.core.splashEffect.view.VideoViewPlayer;

/**
 * A TextureView player when the activity's window is hardware-accelerated, by its manifest entry
 * or by its window flag, else a VideoView one.
 */
public class VideoPlayerFactory {
    public static VideoPlayer create(ViewGroup container) {
        Activity activity = (Activity) container.getContext();
        int windowFlags = activity.getWindow().getAttributes().flags;
        // Stays 0 if the activity info can't be read, so that only the window flag decides.
        int activityFlags = 0;
        try {
            activityFlags = activity.getPackageManager().getActivityInfo(activity.getComponentName(), 0).flags;
        } catch (PackageManager.NameNotFoundException e) {
            SdkLog.error("splash activity info: " + e);
        }
        // Either flag is enough. For example, a manifest entry without hardware acceleration,
        // paired with a window flag set in code, still gets the TextureView player.
        if ((windowFlags & WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED) != 0
                || (activityFlags & ActivityInfo.FLAG_HARDWARE_ACCELERATED) != 0) {
            return new TextureViewPlayer(container);
        }
        return new VideoViewPlayer(container);
    }
}

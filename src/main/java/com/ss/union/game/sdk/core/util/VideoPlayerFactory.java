package com.ss.union.game.sdk.core.util;

import android.app.Activity;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.ss.union.game.sdk.core.splashEffect.view.TextureViewPlayer;
import com.ss.union.game.sdk.core.splashEffect.view.VideoPlayer;
import com.ss.union.game.sdk.core.splashEffect.view.VideoViewPlayer;

/**
 * A TextureView player when the activity's window is hardware-accelerated, else a VideoView one.
 */
public class VideoPlayerFactory {
    public static VideoPlayer create(ViewGroup container) {
        int flags = ((Activity) container.getContext()).getWindow().getAttributes().flags;
        if ((flags & WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED) != 0) {
            return new TextureViewPlayer(container);
        }
        return new VideoViewPlayer(container);
    }
}

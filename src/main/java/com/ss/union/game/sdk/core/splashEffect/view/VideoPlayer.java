/*
 * Holds the listener that both players share and builds the splash URI, so both players read the
 * same resource.
 */
package com.ss.union.game.sdk.core.splashEffect.view;

import android.content.Context;
import android.net.Uri;

import lgsdk.internal.core.base.common.lib.util.ResUtils;

/**
 * Plays the splash video, the raw resource lg_splash_effect_video, and tells the listener.
 */
public abstract class VideoPlayer {
    VideoPlaybackListener mediaPlayerListener;

    public void setMediaPlayerListener(VideoPlaybackListener listener) {
        mediaPlayerListener = listener;
    }

    public abstract void pause();

    static Uri splashVideoUri(Context context) {
        return Uri.parse("android.resource://" + context.getPackageName() + "/"
                + ResUtils.getIdentifier("lg_splash_effect_video", "raw"));
    }
}

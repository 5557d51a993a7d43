/*
 * When a VideoViewPlayer's MediaPlayer is prepared, stores that MediaPlayer on the player, logs
 * the stage to the splash tracer, and hands it to the callback, which must not be null.
 */
package com.ss.union.game.sdk.core.splashEffect.view;

import com.ss.union.game.sdk.core.util.trace.SplashTracer;

class VideoPreparedListener implements android.media.MediaPlayer.OnPreparedListener {
    final VideoViewPlayer player;
    final VideoPlayerCallback callback;

    VideoPreparedListener(VideoViewPlayer player, VideoPlayerCallback callback) {
        this.player = player;
        this.callback = callback;
    }

    @Override
    public void onPrepared(android.media.MediaPlayer mp) {
        player.mediaPlayer = mp;
        SplashTracer.getInstance().logStage("视频准备好了");
        callback.onPrepared(mp);
    }
}

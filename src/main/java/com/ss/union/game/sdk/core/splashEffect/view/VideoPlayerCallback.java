/*
 * VideoViewPlayer implements this and passes itself to VideoPreparedListener, which lets it start
 * playback when the video is prepared.
 */
package com.ss.union.game.sdk.core.splashEffect.view;

import android.media.MediaPlayer;

public interface VideoPlayerCallback {
    void onPrepared(MediaPlayer mp);
}

/*
 * A base that does nothing for the three MediaPlayer callbacks, so a caller overrides only the
 * ones it needs and passes one object to setMediaPlayerListener.
 */
package com.ss.union.game.sdk.core.splashEffect.view;

import android.media.MediaPlayer;

/**
 * A player's listener; it does nothing by default, and an error counts as handled.
 */
public class VideoPlaybackListener implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener {
    @Override
    public void onPrepared(MediaPlayer mp) {
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Returning true tells MediaPlayer the error is handled, so no completion callback
        // follows.
        return true;
    }
}

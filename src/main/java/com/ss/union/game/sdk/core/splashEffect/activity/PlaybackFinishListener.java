/*
 * Ends the splash activity when its video finishes or fails, unless the activity is paused; in
 * that case onResume finishes it later. Both callbacks still hand the event on to the base
 * listener.
 */
package com.ss.union.game.sdk.core.splashEffect.activity;

import android.media.MediaPlayer;

import com.ss.union.game.sdk.core.splashEffect.view.VideoPlaybackListener;

class PlaybackFinishListener extends VideoPlaybackListener {
    final SplashEffectBaseActivity activity;
    PlaybackFinishListener( SplashEffectBaseActivity activity){
        this.activity=activity;
    }
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        if(!activity.paused){
            activity.finish();
        }
        // The base result is returned unchanged, so finishing here does not change how the error
        // is reported.
        return super.onError(mp, what, extra);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if(!activity.paused){
            activity.finish();
        }
        super.onCompletion(mp);
    }
}

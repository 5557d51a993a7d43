/*
 * Completion and errors are wired straight to the listener by setMediaPlayerListener, while the
 * prepared event goes through onPrepared first, which starts the view.
 */
package com.ss.union.game.sdk.core.splashEffect.view;

import android.media.MediaPlayer;
import android.view.ViewGroup;
import android.widget.VideoView;

/**
 * Plays in a VideoView, started once it is prepared.
 */
public class VideoViewPlayer extends VideoPlayer implements VideoPlayerCallback {
    final VideoView videoView;
    MediaPlayer mediaPlayer;

    public VideoViewPlayer(ViewGroup container) {
        videoView = new VideoView(container.getContext());
        container.addView(videoView);
        // Set before setVideoURI, the call that begins preparation, so the prepared event reaches
        // onPrepared.
        videoView.setOnPreparedListener(new VideoPreparedListener(this, this));
        videoView.setVideoURI(splashVideoUri(container.getContext()));
    }

    @Override
    public void setMediaPlayerListener(VideoPlaybackListener listener) {
        super.setMediaPlayerListener(listener);
        videoView.setOnCompletionListener(listener);
        videoView.setOnErrorListener(listener);
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Starts the video before telling the listener, so the listener sees a video that is
        // already playing.
        videoView.start();
        // The listener is null when preparation finishes before setMediaPlayerListener; playback
        // still starts.
        if (mediaPlayerListener != null) {
            mediaPlayerListener.onPrepared(mp);
        }
    }

    @Override
    public void pause() {
        videoView.pause();
    }
}

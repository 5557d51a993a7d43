/*
 * Adds a TextureView to the container and makes a MediaPlayer that reads the splash resource and
 * prepares in the background. Preparation and surface creation finish in either order.
 * onSurfaceTextureAvailable starts playback only when isPrepared is already true; otherwise it
 * just keeps the surface. Completion goes to TextureCompletionListener, and errors go to whatever
 * listener setMediaPlayerListener installs.
 */
package com.ss.union.game.sdk.core.splashEffect.view;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.view.Surface;
import android.view.TextureView;
import android.view.ViewGroup;

import com.ss.union.game.sdk.core.util.SdkLog;

import java.io.IOException;

/**
 * Plays on a TextureView; playback starts once both the player and the surface are ready.
 */
public class TextureViewPlayer extends VideoPlayer implements TextureView.SurfaceTextureListener {
    final TextureView textureView;
    final MediaPlayer mediaPlayer = new MediaPlayer();
    /**
     * Null until the TextureView's surface texture is available.
     */
    Surface surface;
    /**
     * Read when the surface arrives; false there means playback is left to start later.
     */
    boolean isPrepared;
    int currentState;

    public TextureViewPlayer(ViewGroup container) {
        Context context = container.getContext();
        textureView = new TextureView(context);
        textureView.setSurfaceTextureListener(this);
        // Keeps the screen on while the view is attached, so it stays on for the length of the
        // splash.
        textureView.setKeepScreenOn(true);
        container.addView(textureView);
        // The listeners are set before prepareAsync, so the prepared event cannot be missed.
        mediaPlayer.setOnPreparedListener(new TexturePreparedListener(this));
        mediaPlayer.setOnCompletionListener(new TextureCompletionListener(this));
        try {
            mediaPlayer.setDataSource(context, splashVideoUri(context));
            // prepareAsync returns at once, and the prepared callback fires later.
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            SdkLog.error("splash video: " + e);
        }
    }

    @Override
    public void setMediaPlayerListener(VideoPlaybackListener listener) {
        super.setMediaPlayerListener(listener);
        // Errors go straight to the listener, whose default onError returns true, so no completion
        // callback follows them.
        mediaPlayer.setOnErrorListener(listener);
    }

    @Override
    public void pause() {
        // Guarded because calling pause outside the started or paused state puts a MediaPlayer
        // into its error state.
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        surface = new Surface(surfaceTexture);
        // Example: if preparation finished first, the arriving surface starts playback here; if
        // the surface came first, it is stored and the method returns.
        if (isPrepared) {
            mediaPlayer.setSurface(surface);
            mediaPlayer.start();
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        // Returning true lets the TextureView release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }
}

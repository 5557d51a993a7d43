/*
 * When playback ends, marks the TextureViewPlayer as completed, releases its texture view's
 * keep-screen-on hold, and passes the event to the player's listener if one is set.
 */
package com.ss.union.game.sdk.core.splashEffect.view;

import com.ss.union.game.sdk.core.util.SdkLog;

class TextureCompletionListener implements android.media.MediaPlayer.OnCompletionListener {
    final TextureViewPlayer player;

    TextureCompletionListener(TextureViewPlayer player) {
        this.player = player;
    }

    @Override
    public void onCompletion(android.media.MediaPlayer mp) {
        // The debug line below names state 7 as STATE_COMPLETED.
        player.currentState = 7;
        SdkLog.debug("onCompletion ——> STATE_COMPLETED");
        player.textureView.setKeepScreenOn(false);

        if (player.mediaPlayerListener != null) {
            player.mediaPlayerListener.onCompletion(mp);
        }
    }
}

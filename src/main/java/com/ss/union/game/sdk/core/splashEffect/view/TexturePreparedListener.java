/*
 * When the MediaPlayer finishes preparing, marks the TextureViewPlayer as prepared and notifies
 * its listener. If a surface is already attached, playback starts at once.
 */
package com.ss.union.game.sdk.core.splashEffect.view;

import com.ss.union.game.sdk.core.util.SdkLog;
import com.ss.union.game.sdk.core.util.trace.SplashTracer;

class TexturePreparedListener implements android.media.MediaPlayer.OnPreparedListener {
    final TextureViewPlayer player;

    TexturePreparedListener(TextureViewPlayer player) {
        this.player = player;
    }

    @Override
    public void onPrepared(android.media.MediaPlayer mp) {
        SplashTracer.getInstance().log("视频解析好了");
        player.currentState = 2;
        SdkLog.debug("onPrepared ——> STATE_PREPARED");
        // The listener runs before isPrepared is set, so during this callback the flag still holds
        // its earlier value.
        if (player.mediaPlayerListener != null) {
            player.mediaPlayerListener.onPrepared(mp);
        }
        player.isPrepared = true;
        // With no surface yet, nothing starts here; only the isPrepared flag records that the
        // player is ready.
        if (player.surface != null) {
            player.mediaPlayer.setSurface(player.surface);
            player.mediaPlayer.start();
        }

    }
}

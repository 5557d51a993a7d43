/*
 * Keeps a reference to the splash activity until it runs, then hands control to
 * launchGameActivity.
 */
package com.ss.union.game.sdk.core.splashEffect.activity;

/**
 * Posted by finish(): the splash ends by starting the game.
 */
class PostFinishRunnable implements Runnable {
    final SplashEffectBaseActivity activity;

    PostFinishRunnable(SplashEffectBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.launchGameActivity();
    }
}

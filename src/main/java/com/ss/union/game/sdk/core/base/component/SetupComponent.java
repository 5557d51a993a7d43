/*
 * A static holder written by init and read by the other components, so init(Context) must come
 * before them or they get null.
 */
package com.ss.union.game.sdk.core.base.component;

import android.content.Context;

/**
 * Keeps the context that the components start with.
 */
public class SetupComponent {
    private static Context context;

    public static void init(Context context) {
        SetupComponent.context = context;
    }

    public static Context getContext() {
        return context;
    }
}

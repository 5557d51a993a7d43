/*
 * Starts the ad SDK with the id that AppIdManager holds, so AppIdManager.init must run first or
 * that id is empty.
 */
package com.ss.union.game.sdk.core.base.component;

import com.ss.union.game.sdk.core.base.config.AppIdManager;

import ttad.TTAdSdk;

public class TTAdComponent {
    public static void init() {
        TTAdSdk.init(SetupComponent.getContext(), AppIdManager.sdkDemoAid());
    }
}

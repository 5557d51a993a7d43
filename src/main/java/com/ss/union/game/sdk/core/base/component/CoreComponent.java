/*
 * Marks the SDK ready, which calls every StateManager listener added so far.
 */
package com.ss.union.game.sdk.core.base.component;

import com.ss.union.game.sdk.core.state.StateManager;

public class CoreComponent {
    public static void init() {
        StateManager.getInstance().setReady();
    }
}

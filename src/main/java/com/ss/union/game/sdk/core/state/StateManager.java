/*
 * One instance is made eagerly. Listeners are kept in the order they were added, and each setReady
 * calls them all while holding the lock.
 */
package com.ss.union.game.sdk.core.state;

import java.util.ArrayList;
import java.util.List;

/**
 * The SDK's state; tells each listener when it turns ready.
 */
public class StateManager {
    private static final StateManager INSTANCE = new StateManager();
    private final List<StateListener> listeners = new ArrayList<>();

    public interface StateListener {
        void onReady();
    }

    public static StateManager getInstance() {
        return INSTANCE;
    }

    public synchronized void addListener(StateListener listener) {
        listeners.add(listener);
    }

    public synchronized void setReady() {
        // Listeners stay in the list after being called, so a second setReady calls them again,
        // and a listener added after setReady waits for the next call.
        for (StateListener listener : listeners) {
            listener.onReady();
        }
    }
}

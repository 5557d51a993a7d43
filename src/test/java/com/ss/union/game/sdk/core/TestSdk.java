/*
 * Test helper that builds the application meta-data from key, value pairs and clears the once-only
 * init flags. start then creates the provider, so the SDK boots as on a real app launch.
 */
package com.ss.union.game.sdk.core;

import android.app.Application;
import android.os.Bundle;

import com.ss.union.game.sdk.core.base.init.GameSdkCoreInit;
import com.ss.union.game.sdk.core.base.init.provider.SdkInitManager;
import com.ss.union.game.sdk.core.base.init.provider.SdkInitProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import static org.robolectric.Shadows.shadowOf;

/**
 * Android's part of an app start: the game's manifest meta-data, then the SDK's provider.
 */
public class TestSdk {
    /**
     * Sets the meta-data from key, value pairs. Robolectric gives each test a new application but
     * keeps static state, so the once-per-process flags are cleared for it.
     */
    public static void prepare(Object... keyValues) throws Exception {
        Bundle metaData = new Bundle();
        for (int i = 0; i < keyValues.length; i += 2) {
            // Boolean values become booleans and every other value is cast to String. Any other
            // type throws ClassCastException, and an odd argument count throws
            // ArrayIndexOutOfBoundsException.
            if (keyValues[i + 1] instanceof Boolean) {
                metaData.putBoolean((String) keyValues[i], (Boolean) keyValues[i + 1]);
            } else {
                metaData.putString((String) keyValues[i], (String) keyValues[i + 1]);
            }
        }
        Application app = RuntimeEnvironment.getApplication();
        // The meta-data is written to the package info so the SDK finds it through PackageManager.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = metaData;
        for (Class<?> once : new Class<?>[]{GameSdkCoreInit.class, SdkInitManager.class}) {
            Field initialized = once.getDeclaredField("initialized");
            initialized.setAccessible(true);
            // The fields are static, so the target is null. Both classes must declare a field
            // named "initialized", or getDeclaredField throws.
            initialized.set(null, false);
        }
    }

    public static void start(Object... keyValues) throws Exception {
        // Called with no arguments, this starts the SDK with empty meta-data.
        prepare(keyValues);
        Robolectric.setupContentProvider(SdkInitProvider.class);
    }
}

/*
 * Holds the most recently resumed activity in a static field. init seeds it with the launching
 * activity and registers a lifecycle listener on the Application; from then on, each resume
 * replaces it. FragmentDialog and PermissionFragment read it to decide where to show their UI. The
 * other lifecycle callbacks are empty, so the field changes only on resume.
 */
package com.ss.union.game.sdk.core.base.event;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import lgsdk.internal.core.base.common.lib.app.AidInitializer;

import java.util.Map;

/**
 * Page tracking: keeps the resumed activity, over which the SDK shows its dialogs. Events go to
 * the log, which stands in for the analytics service.
 */
public class PageStater implements Application.ActivityLifecycleCallbacks {
    public static final String TAG = "PageStater";
    private static Activity currentActivity;

    /**
     * The context only supplies the Application. Each call registers one more listener, and all of
     * them write the same static field.
     */
    public static void init(Context context, Activity activity) {
        currentActivity = activity;
        ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(new PageStater());
    }

    public static Activity getCurrentActivity() {
        return currentActivity;
    }

    /**
     * Writes one info line tagged PageStater, made of the name, the app id from AidInitializer and
     * the map's toString. For example, upgrade_show with {is_force=true} ends in
     * "{is_force=true}".
     */
    public static void onEvent(String name, Map<String, String> params) {
        Log.i(TAG, name + " aid=" + AidInitializer.getAid() + " " + params);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // The only update after init, so the stored activity is always the most recently resumed
        // one.
        currentActivity = activity;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}

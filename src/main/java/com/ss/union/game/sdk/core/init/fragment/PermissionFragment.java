/*
 * request sorts the permissions with checkSelfPermission on the current activity. Then it either
 * reports at once or adds this fragment without a view. The fragment's onCreate asks for the
 * denied permissions, and its result handler sorts them again, removes the fragment and reports.
 * The lists live in the instance across both steps.
 */
package com.ss.union.game.sdk.core.init.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.ss.union.game.sdk.core.base.event.PageStater;
import com.ss.union.game.sdk.core.base.init.callback.LGRequestPermissionCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * A headless fragment that asks the current activity for the permissions not yet granted and
 * reports the denied and the granted ones. With nothing to ask, or ask false, it reports at once.
 */
public class PermissionFragment extends Fragment {
    private static final int REQUEST_CODE = 0x4c47;
    private final List<String> denied = new ArrayList<>();
    private final List<String> granted = new ArrayList<>();
    private LGRequestPermissionCallback callback;

    /**
     * permissions must not be null, and PageStater must have a current activity. Example: with
     * INTERNET granted, CAMERA not and ask true, the fragment asks only for CAMERA and reports
     * after the user answers.
     */
    public static void request(boolean ask, String[] permissions, LGRequestPermissionCallback callback) {
        Activity activity = PageStater.getCurrentActivity();
        PermissionFragment fragment = new PermissionFragment();
        fragment.callback = callback;
        for (String permission : permissions) {
            // Activity.checkSelfPermission needs API level 23.
            if (activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
                fragment.granted.add(permission);
            } else {
                fragment.denied.add(permission);
            }
        }
        if (!ask || fragment.denied.isEmpty()) {
            // Reported synchronously on the caller's thread, and no fragment is added.
            callback.onRequestPermissionResult(fragment.denied, fragment.granted);
        } else {
            // commitAllowingStateLoss lets the add go through even after the activity has saved
            // its state; the fragment's onCreate then makes the request.
            activity.getFragmentManager().beginTransaction().add(fragment, "LGPermissionFragment").commitAllowingStateLoss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the denied permissions are asked for, so the system dialog lists nothing that is
        // already granted.
        requestPermissions(denied.toArray(new String[0]), REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // denied is rebuilt from the answer, while granted keeps what request found and gains the
        // newly granted ones. For example, if A and B were asked for and only A was granted,
        // granted is the earlier list plus A and denied is [B].
        denied.clear();
        for (int i = 0; i < permissions.length; i++) {
            (grantResults[i] == PackageManager.PERMISSION_GRANTED ? granted : denied).add(permissions[i]);
        }
        // The fragment is removed before the callback runs.
        getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        callback.onRequestPermissionResult(denied, granted);
    }
}

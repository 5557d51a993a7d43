/*
 * Takes the result of the storage-permission request from AppUpgradeFragment.startUpdate, and
 * starts the APK download only when nothing was denied.
 */
package com.ss.union.game.sdk.core.upgrade.fragment;

import com.ss.union.game.sdk.core.base.init.callback.LGRequestPermissionCallback;

import framework.base.app.api.core.common.download.AppDownloader;

import java.util.List;

class UpgradePermissionCallback implements LGRequestPermissionCallback {
    final AppUpgradeFragment fragment;
    final long packageHash;
    final String packageName;

    UpgradePermissionCallback(AppUpgradeFragment fragment, long packageHash, String packageName) {
        this.fragment = fragment;
        this.packageHash = packageHash;
        this.packageName = packageName;
    }

    @Override
    public void onRequestPermissionResult(List<String> deniedPermissions, List<String> grantedPermissions) {
        // A null or empty denied list counts as a full grant. Any denial leaves the download
        // unstarted without a message. The fragment's downloadId matches the id bound earlier, so
        // progress reaches the same dialog.
        if (!(deniedPermissions != null && deniedPermissions.size() > 0)) {
            AppDownloader.getInstance().startDownload(fragment.getActivity(), fragment.downloadId, packageHash, 0L, -1L, "", packageName);
        }
    }
}

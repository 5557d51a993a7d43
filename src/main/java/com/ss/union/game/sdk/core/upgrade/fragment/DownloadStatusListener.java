/*
 * Turns download events from the downloader into updates on the upgrade dialog. Active events show
 * the progress panel, set the bar to the reported percent, and write a text like "10.0MB/50.0MB".
 * A failed event switches to the failure panel. The other events are only logged.
 */
package com.ss.union.game.sdk.core.upgrade.fragment;

import com.ss.android.download.api.download.DownloadController;
import com.ss.android.download.api.download.DownloadModel;
import com.ss.android.download.api.download.DownloadStatusChangeListener;
import com.ss.android.download.api.model.DownloadShortInfo;

import framework.base.app.api.core.common.utils.log.LogUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

class DownloadStatusListener implements DownloadStatusChangeListener {
    final AppUpgradeFragment fragment;
    /**
     * Total size in MB, rounded to one decimal. A value of 0 means it is not known yet.
     */
    float totalSize;

    DownloadStatusListener(AppUpgradeFragment fragment) {
        this.fragment = fragment;
        totalSize = 0;
    }

    /**
     * BigDecimal with HALF_UP rounds the float's exact value. For example, 1.25f is exactly 1.25
     * and becomes 1.3.
     */
    private float roundToOneDecimal(float value) {
        return new BigDecimal(value).setScale(1, RoundingMode.HALF_UP).floatValue();
    }

    @Override
    public void onIdle() {
        LogUtils.log(AppUpgradeFragment.TAG,"onIdle");
    }

    @Override
    public void onDownloadStart(DownloadModel model, DownloadController controller) {
        LogUtils.log(AppUpgradeFragment.TAG,"DownloadListenerForBtn onDownloadStart ");
        fragment.progressBar.setProgress(0);
        fragment.downloadSizeView.setText("");
    }

    @Override
    public void onDownloadActive(DownloadShortInfo downloadShortInfo, int percent) {
        LogUtils.log(AppUpgradeFragment.TAG,"DownloadListenerForBtn onDownloadActive percent:" + percent);
        fragment.showProgress();
        float currentSize = 0;
        if (downloadShortInfo != null) {
            // The total is worked out once and then reused. If the first report gives 0 bytes it
            // stays 0 and is tried again on the next event. Example: 52428800 bytes / 1024 / 1024
            // = 50.0.
            if (totalSize == 0) {
                totalSize = roundToOneDecimal(downloadShortInfo.totalBytes / 1024.0f / 1024.0f);
            }
            // 10485760 bytes gives 10.0, so the label reads "10.0MB/50.0MB".
            currentSize = roundToOneDecimal(downloadShortInfo.currentBytes / 1024.0f / 1024.0f);
        }
        // The size text is written only once a total is known. If a later event has no info,
        // currentSize stays 0 and the label shows 0.0MB against the known total.
        if (totalSize > 0) {
            fragment.downloadSizeView.setText(currentSize + "MB/" + totalSize + "MB");
        }
        fragment.progressBar.setProgress(percent);

    }


    @Override
    public void onDownloadFailed(DownloadShortInfo downloadShortInfo) {
        LogUtils.log(AppUpgradeFragment.TAG,"DownloadListenerForBtn onDownloadFailed");
        // Showing the failure panel makes the retry view reachable.
        fragment.showFailure();
    }

    @Override
    public void onDownloadFinished(DownloadShortInfo downloadShortInfo) {
        LogUtils.log(AppUpgradeFragment.TAG,"DownloadListenerForBtn onDownloadFinished");
    }

    @Override
    public void onDownloadPaused(DownloadShortInfo downloadShortInfo, int usedPause) {
        LogUtils.log(AppUpgradeFragment.TAG,"DownloadListenerForBtn onDownloadPaused");
    }


    @Override
    public void onInstalled(DownloadShortInfo downloadShortInfo) {
        LogUtils.log(AppUpgradeFragment.TAG,"DownloadListenerForBtn onInstalled");
    }

}

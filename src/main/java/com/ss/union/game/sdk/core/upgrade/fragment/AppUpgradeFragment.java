/*
 * Shows an app-upgrade dialog built from bundled arguments. The options are an optional or a
 * forced update, an in-dialog APK download with progress and retry, or a browser hand-off. show
 * wraps newInstance in a FragmentDialog. The base fragment then calls initArguments, initView,
 * initData and initListener, in that order, to fill the fields. startUpdate either binds
 * AppDownloader and asks for storage permission, with UpgradePermissionCallback starting the
 * download, or opens the browser. DownloadStatusListener drives showProgress and showFailure by
 * reading the package-private downloadId, progressBar and downloadSizeView.
 */
package com.ss.union.game.sdk.core.upgrade.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ss.union.game.sdk.common.dialog.BaseFragment;
import com.ss.union.game.sdk.common.dialog.FragmentDialog;
import com.ss.union.game.sdk.core.base.config.ConfigManager;
import com.ss.union.game.sdk.core.init.fragment.PermissionFragment;
import com.ss.union.game.sdk.core.update.callback.UpgradeCallback;
import com.ss.union.game.sdk.core.update.report.UpgradeReporter;

import framework.base.app.api.core.common.download.AppDownloader;
import framework.base.app.api.core.common.mvp.BasePresenter;
import framework.base.app.api.core.common.utils.ToastUtils;

/**
 * App升级
 */
public class AppUpgradeFragment extends BaseFragment<UpgradeCallback, BasePresenter> {

    public final static String TAG = "AppUpgradeFragment";
    public static final String KEY_CONTENT = "key_content";
    public static final String KEY_TYPE = "key_type"; // ApkUrl 直接下载apk，否则用浏览器打开
    public static final String KEY_IS_FORCE = "key_is_force";
    public static final String KEY_NEW_VERSION = "key_new_version";
    public static final String KEY_URL = "key_url";

    private View containerView;
    private View progressContainer;
    private View failureContainer;
    private View retryView;
    private TextView contentView;
    private View cancelView;
    private View updateView;
    private View updateForceView;
    private String type;
    private boolean isForce;
    private String content;
    /**
     * Made from the url hash in initData. The same id is passed to AppDownloader.bind and to
     * startDownload, which ties progress events back to this dialog.
     */
    long downloadId;
    private String url;
    private String newVersion;
    /**
     * Package-private so DownloadStatusListener can update it from download events.
     */
    ProgressBar progressBar;
    TextView downloadSizeView;

    /**
     * Exactly one of the three panels stays visible: this one shows the progress panel and hides
     * the content and failure panels.
     */
    final void showProgress() {
        containerView.setVisibility(View.GONE);
        failureContainer.setVisibility(View.GONE);
        progressContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Hides content and progress and shows the failure panel with the retry view;
     * DownloadStatusListener calls it when a download fails.
     */
    final void showFailure() {
        containerView.setVisibility(View.GONE);
        failureContainer.setVisibility(View.VISIBLE);
        progressContainer.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        UpgradeReporter.onShow(isForce);
        // String.hashCode depends only on the characters, so the same url gives the same id every
        // time. Math.abs keeps it non-negative for ordinary hash values.
        downloadId = Math.abs(url.hashCode());
        // A forced update shows only the force button, so there is no cancel; an optional update
        // shows update and cancel instead.
        if (isForce) {
            updateForceView.setVisibility(View.VISIBLE);
            updateView.setVisibility(View.GONE);
            cancelView.setVisibility(View.GONE);
        } else {
            updateForceView.setVisibility(View.GONE);
            updateView.setVisibility(View.VISIBLE);
            cancelView.setVisibility(View.VISIBLE);
        }
        contentView.setText(content);
    }

    @Override
    protected void initListener() {
        cancelView.setOnClickListener(new CancelClickListener(this));
        updateView.setOnClickListener(new UpdateClickListener(this));
        updateForceView.setOnClickListener(new ForceUpdateClickListener(this));
        retryView.setOnClickListener(new RetryClickListener(this));
    }

    @Override
    protected void release() {

    }

    @Override
    protected String getLayoutName() {
        return "lg_fragment_app_upgrade";
    }

    @Override
    protected void initView() {
        containerView = findView("id_lg_app_upgrade_container");
        contentView = (TextView) findView("id_lg_app_upgrade_content");
        // LinkMovementMethod makes links in the upgrade text clickable.
        contentView.setMovementMethod(new LinkMovementMethod());
        cancelView = findView("id_lg_app_upgrade_cancel");
        updateView = findView("id_lg_app_upgrade_update");
        updateForceView = findView("id_lg_app_upgrade_update_force");
        progressContainer = findView("id_lg_app_upgrade_progress_container");
        progressBar = (ProgressBar) findView("id_lg_app_upgrade_progress_bar");
        downloadSizeView = (TextView) findView("id_lg_app_upgrade_progress_download_size");
        failureContainer = findView("id_lg_app_upgrade_failure_container");
        retryView = findView("id_lg_app_upgrade_retry");
    }

    /**
     * Each argument goes under its KEY_ constant, and initArguments reads it back under the same
     * key, so the two must change together.
     */
    private static AppUpgradeFragment newInstance(
            String type,
            String content, String url, String newVersion,
            boolean isForce, UpgradeCallback listener
    ) {
        AppUpgradeFragment fragment = new AppUpgradeFragment();
        Bundle args = new Bundle();
        args.putString(KEY_CONTENT, content);
        args.putString(KEY_TYPE, type);

        args.putString(KEY_URL, url);
        args.putBoolean(KEY_IS_FORCE, isForce);
        args.putString(KEY_NEW_VERSION, newVersion);
        fragment.setArguments(args);
        fragment.setCallback(listener);
        return fragment;
    }

    public static void show(
            String type,
            String content,
            String url,
            String newVersion,
            boolean isForce,
            UpgradeCallback listener) {
        FragmentDialog dialog = new FragmentDialog(newInstance(type, content, url, newVersion, isForce, listener));
        // The dialog opens without an animation.
        dialog.setAnimation(FragmentDialog.Animation.NONE).show();
    }

    /**
     * Returns false when there is no url, which includes a null bundle. Missing content becomes an
     * empty string and a missing force flag becomes false.
     */
    @Override
    protected boolean initArguments(Bundle bundle) {
        if (bundle != null) {
            isForce = bundle.getBoolean(KEY_IS_FORCE, false);
            content = bundle.getString(KEY_CONTENT, "");
            type = bundle.getString(KEY_TYPE);
            url = bundle.getString(KEY_URL);
            newVersion = bundle.getString(KEY_NEW_VERSION);
        }
        return !TextUtils.isEmpty(url);
    }

    /**
     * isUpdate decides two things. When true, a DownloadStatusListener is bound and the dialog
     * stays open to show progress. When false, no listener is bound, the dialog closes and the
     * callback gets onDismiss. Both apply to the APK path and the browser path alike.
     */
    void startUpdate(boolean isUpdate) {
        // Only the exact type "ApkUrl" downloads inside the app; any other value, including null,
        // goes to the browser.
        if ("ApkUrl".equals(type)) {
            final String packageName = getContext().getPackageName();
            final long packageHash = Math.abs(packageName.hashCode());
            DownloadStatusListener listener = isUpdate ? new DownloadStatusListener(this) : null;

            AppDownloader.getInstance().bind(getActivity(),
                    downloadId,
                    url,
                    "",
                    ConfigManager.AppConfig.appName(),
                    newVersion,
                    listener);
            // The downloader is bound and enabled before permission is requested, so the download
            // started after permission is granted already has its listener.
            AppDownloader.getInstance().setEnabled(getActivity(), true);

            PermissionFragment.request(true, new String[]{
                            "android.permission.READ_EXTERNAL_STORAGE",
                            "android.permission.WRITE_EXTERNAL_STORAGE",
                    },
                    new UpgradePermissionCallback(this, packageHash, packageName));
        } else {//浏览器或者下载器下载
            openBrowser(getContext(), url);
        }
        if (!isUpdate) {
            close();
            if (getCallback() != null) {
                getCallback().onDismiss();
            }
        }
    }

    private void openBrowser(Context context, String url) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        // The chooser opens only if some installed activity can view the url; otherwise only a
        // toast is shown.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(Intent.createChooser(intent, "请选择浏览器"));
        } else {
            ToastUtils.getInstance().show("启动浏览器失败");
        }
    }
}

/*
 * Card shown when the network fails, with a retry button whose click handler the host supplies.
 * Each time the card becomes visible it toasts a network-error message, except the first time.
 */
package com.ss.union.game.sdk.core.base.view;

import android.content.Context;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import lgsdk.internal.core.base.common.lib.util.ResUtils;
import lgsdk.internal.core.base.common.lib.util.ToastHelper;

/**
 * @Description 网络错误时显示的view
 */
@Keep
public class NoNetWorkCard extends CardView {

    private boolean showToast = true;
    /**
     * Starts true so the first VISIBLE call is silent. For example, VISIBLE, GONE, VISIBLE gives
     * no toast, nothing, then a toast, and every later VISIBLE also toasts.
     */
    private boolean isFirstToast = true;

    public NoNetWorkCard(@NonNull Context context) {
        this(context, null);
    }

    private void toastNetworkError() {
        String error = ResUtils.getString("lg_common_toast_network_error");
        ToastHelper.getInstance().show(error);
    }

    @Override
    public String getLayoutName() {
        return "lg_common_no_network";
    }

    private View mBtnRetry;

    @Override
    public void initView() {
        super.initView();
        // Looked up by resource name after inflation; mBtnRetry stays null until initView has run.
        mBtnRetry = findViewById(ResUtils.getViewId("lg_tv_retry"));
    }

    public void listenRetryClick(final OnClickListener listener) {
        // Calling this before initView throws, because mBtnRetry is still null.
        mBtnRetry.setOnClickListener(antiShake(listener));
    }


    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == VISIBLE) {
            if (showToast) {
                // 首次显示时不弹提示
                if (!isFirstToast) {
                    toastNetworkError();
                }
                isFirstToast = false;
            }
        }
    }

    public NoNetWorkCard(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NoNetWorkCard(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

/*
 * A dialog base that hides the title bar unless a subclass asks for one, sends every key of its
 * dialog through onKey, and calls release whenever its view is destroyed. A subclass picks the
 * view that fades in by calling setContainerView during its hooks. It keeps a callback of type C,
 * which click listeners and other code read back through getCallback.
 */
package com.ss.union.game.sdk.common.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AnimationUtils;

import lgsdk.internal.core.base.common.lib.util.ResUtils;

/**
 * A dialog fragment that inflates getLayoutName() and runs its hooks in order: arguments, views,
 * content, listeners, ready. Each older hook name (initArguments, initView, initData,
 * initListener) is run from its newer one. Arguments that do not parse close it at once.
 */
public abstract class BaseFragment<C, P> extends DialogFragment implements DialogInterface.OnKeyListener {
    /**
     * Set by FragmentDialog.setAnimation before show and read only in onCreateView, so changing it
     * after the view exists has no effect.
     */
    FragmentDialog.Animation animation = FragmentDialog.Animation.FADE_IN;
    private View rootView;
    /**
     * The only view that fades in; it stays null, and nothing animates, unless a hook calls
     * setContainerView.
     */
    private View containerView;
    private C callback;

    protected abstract String getLayoutName();

    /**
     * Receives getArguments(), which is null when no Bundle was set, so an override must handle
     * null.
     */
    protected boolean parseArguments(Bundle bundle) {
        return initArguments(bundle);
    }

    protected boolean initArguments(Bundle bundle) {
        return true;
    }

    protected void findViews() {
        initView();
    }

    protected void initView() {
    }

    protected void setupContent() {
        initData();
    }

    protected void initData() {
    }

    protected void bindListeners() {
        initListener();
    }

    protected void initListener() {
    }

    protected void onFragmentReady() {
    }

    protected void release() {
    }

    protected boolean isTitleBarEnabled() {
        return false;
    }

    /**
     * Whether back closes the dialog once onBackPressed has not used it.
     */
    protected boolean isCloseable() {
        return false;
    }

    public boolean onBackPressed() {
        return false;
    }

    protected void setContainerView(View view) {
        containerView = view;
    }

    /**
     * Works only after onCreateView has inflated rootView; called earlier, it throws a
     * NullPointerException because rootView is still null.
     */
    protected View findView(String name) {
        return rootView.findViewById(ResUtils.getViewId(name));
    }

    public void setCallback(C callback) {
        this.callback = callback;
    }

    public C getCallback() {
        return callback;
    }

    /**
     * dismissAllowingStateLoss lets this run even after the activity has saved its state.
     */
    public void close() {
        dismissAllowingStateLoss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // requestWindowFeature must come before the dialog's content is set, which is why it is
        // applied here to the fresh dialog.
        if (!isTitleBarEnabled()) {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        dialog.setOnKeyListener(this);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (!parseArguments(getArguments())) {
            // showsDialog is turned off before close, and null is returned because nothing was
            // inflated.
            setShowsDialog(false);
            close();
            return null;
        }
        // attachToRoot is false because the DialogFragment places the root view itself.
        rootView = inflater.inflate(ResUtils.getLayoutId(getLayoutName()), container, false);
        findViews();
        setupContent();
        bindListeners();
        onFragmentReady();
        // For example, a subclass that sets Animation.NONE, or never calls setContainerView, shows
        // at once with no fade.
        if (containerView != null && animation != FragmentDialog.Animation.NONE) {
            containerView.startAnimation(AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_in));
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after the base teardown, each time the view is destroyed, and not only when the
        // fragment goes away.
        release();
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Other keys return false, so the dialog handles them as usual.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        // Only the key-up acts, so one press closes the dialog at most once, and onBackPressed
        // runs first. Example: if onBackPressed returns false and isCloseable returns true, the
        // dialog closes; any other pair of answers leaves it open.
        if (event.getAction() == KeyEvent.ACTION_UP && !onBackPressed() && isCloseable()) {
            close();
        }
        // Back is consumed on both down and up, so the dialog's own cancel-on-back never runs,
        // even after setCancelable(true).
        return true;
    }
}

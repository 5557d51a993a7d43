/*
 * Wraps a fragment so a caller can set its cancelable flag and then show it through
 * FragmentDialog, all in one chain.
 */
package com.ss.union.game.sdk.common.dialog;

public class DialogLauncher {
    private final BaseFragment fragment;

    public DialogLauncher(BaseFragment fragment) {
        this.fragment = fragment;
    }

    public DialogLauncher setCancelable(boolean cancelable) {
        fragment.setCancelable(cancelable);
        return this;
    }

    public void show() {
        new FragmentDialog(fragment).show();
    }
}

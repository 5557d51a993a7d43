/*
 * Writes the animation straight into the fragment's package-visible field and shows the fragment
 * on the activity that PageStater last saw resumed.
 */
package com.ss.union.game.sdk.common.dialog;

import com.ss.union.game.sdk.core.base.event.PageStater;

/**
 * Shows a BaseFragment as a dialog over the current activity.
 */
public class FragmentDialog {
    public enum Animation {
        NONE,
        FADE_IN
    }

    private final BaseFragment fragment;

    public FragmentDialog(BaseFragment fragment) {
        this.fragment = fragment;
    }

    public FragmentDialog setAnimation(Animation animation) {
        fragment.animation = animation;
        return this;
    }

    public void show() {
        // The tag is the fragment's simple class name. PageStater.init must have run first, or
        // getCurrentActivity() returns null here.
        fragment.show(PageStater.getCurrentActivity().getFragmentManager(), fragment.getClass().getSimpleName());
    }
}

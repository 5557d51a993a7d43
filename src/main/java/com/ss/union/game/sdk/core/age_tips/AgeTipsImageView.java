/*
 * An image view that a screen sets up once through init. The drawable name is built from the type
 * number; for example, type 12 looks up lg_age_tips_12.
 */
package com.ss.union.game.sdk.core.age_tips;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import lgsdk.internal.core.base.common.lib.util.ResUtils;

/**
 * Shows the age-tips image lg_age_tips_TYPE while age tips are enabled, and hides itself
 * otherwise.
 */
public class AgeTipsImageView extends ImageView {
    public AgeTipsImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(Activity activity, int type) {
        if (AgeTipsManager.getInstance(activity).isEnabled()) {
            // The drawable id is resolved by name at runtime through ResUtils, not through a
            // generated resource constant.
            setImageResource(ResUtils.getIdentifier("lg_age_tips_" + type, "drawable"));
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
    }
}

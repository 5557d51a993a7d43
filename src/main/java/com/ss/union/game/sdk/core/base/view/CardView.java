/*
 * Base for card-style FrameLayouts. Each constructor ends in the three-argument one, which
 * inflates the subclass's named layout into the card. When the card is inflated from XML, initData
 * and then initView run. The remaining hooks are empty defaults for subclasses to override.
 */
package com.ss.union.game.sdk.core.base.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import lgsdk.internal.core.base.common.lib.util.AntiShakeClickListener;
import lgsdk.internal.core.base.common.lib.util.ResUtils;

/**
 * 抽象了一些卡片的基本功能
 */

public abstract class CardView extends FrameLayout {
    public CardView(Context context) {
        this(context, null);
    }

    protected OnClickListener antiShake(OnClickListener onClickListener) {
        return new AntiShakeClickListener(onClickListener);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Data is prepared before the views are looked up.
        initData();
        initView();
    }

    public CardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // getLayoutName runs inside the constructor, before any subclass field initializers, so it
        // must not depend on instance fields; NoNetWorkCard returns a constant.
        int resId = ResUtils.getLayoutId(getLayoutName());
        LayoutInflater.from(context).inflate(resId, this, true);
    }

    abstract public String getLayoutName();

    public void initData() {

    }

    public void initView() {

    }

    public void reloadData() {

    }

    public void onResume() {

    }

    public void onPause() {

    }

    public void onStart() {

    }

    public void onStop() {

    }

    public void onDestroy() {

    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }
}

/*
 * Abstract base for MVP activities that, right after the superclass onCreate, applies dark
 * status-bar mode and a translucent status bar, the same two calls MainActivity makes in its own
 * onCreate.
 */
package com.dream.toffee;

import android.os.Bundle;

import com.lansabex.utils.ActivityStatusBar;
import com.lansabex.utils.StatusBarUtil;
import com.dalvenix.core.ui.mvp.MVPBaseActivity;
import com.dalvenix.core.ui.mvp.MvpPresenter;

/**
 * 轻量级 Activity 基类，创建时统一设置状态栏
 */
public abstract class LightActivity<UIInterface, Presenter extends MvpPresenter<UIInterface>> extends MVPBaseActivity<UIInterface, Presenter> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setDarkMode(this);
        ActivityStatusBar.setStatusTranslucent(this);
    }

}

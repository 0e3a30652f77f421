/*
 * Abstract MVP activity base that keeps the activity itself as its context and subscribes it to
 * the EventBus for its whole lifetime. It also builds a support action bar from a Toolbar.
 * Subclasses call a setToolBar overload after their layout is set, since both overloads look the
 * toolbar up by view id. The config overload can also add a navigation icon that routes to
 * onNavigateUpClicked, which defaults to back navigation.
 */
package com.dream.toffee.activitys;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;

import com.dream.toffee.R;
import com.dalvenix.core.EventBus;
import com.dalvenix.core.ui.mvp.MVPBaseActivity;
import com.dalvenix.core.ui.mvp.MvpPresenter;
import com.galdador.xhx.serviceapi.activity.EntranceConfig;

public abstract class BaseServiceActivity<UIInterface, Presenter extends MvpPresenter<UIInterface>> extends MVPBaseActivity<UIInterface, Presenter> {
    protected Context mContext;
    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mContext = this;

        // Registered before super.onCreate so subscriptions are live while the superclass sets up;
        // onDestroy unregisters after super.onDestroy, pairing the two.
        EventBus.register(this);
        super.onCreate(savedInstanceState);
    }

    public void setToolBar(int res, EntranceConfig config) {
        toolbar = findViewById(res);
        // A zero int field in config counts as unset and its toolbar setter is skipped; minLevel
        // and maxLevel go through getColor as color resource ids, and an empty link leaves the
        // subtitle unset.
        if (config.type != 0) {
            toolbar.setTitle(config.type);
        }
        toolbar.setTitle(config.name);
        if (config.position != 0) {
            toolbar.setLogo(config.position);
        }
        if (config.minLevel != 0) {
            toolbar.setBackgroundColor(mContext.getResources().getColor(config.minLevel));
        }
        if (config.maxLevel != 0) {
            toolbar.setTitleTextColor(mContext.getResources().getColor(config.maxLevel));
        }
        if (!TextUtils.isEmpty(config.link)) {
            toolbar.setSubtitle(config.link);
        }
        setSupportActionBar(toolbar);
        if (config.visible) {
            // A zero icon falls back to the default back drawable, and that fallback is written
            // into the caller's config object itself.
            if (config.clickType == 0) {
                config.clickType = R.drawable.skin_ic_back;
            }
            toolbar.setNavigationIcon(config.clickType);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onNavigateUpClicked();
                }
            });
        }
    }

    public void setToolBar(int res, int title, int logo) {
        toolbar = findViewById(res);
        toolbar.setTitle(title);
        toolbar.setLogo(logo);
        setSupportActionBar(toolbar);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.unregister(this);
    }

    public Toolbar getToolBar() {
        return toolbar;
    }

    public void onNavigateUpClicked() {
        onBackPressed();
    }
}

/*
 * A custom view that shows the user's gold balance, a recharge area and a bill label, backed by
 * GiftDisplayTopPresenter. setView binds the ButterKnife fields first and then seeds both counts
 * from the user session. After that, the presenter pushes event-bus updates through the
 * GiftDisplayTopViewContract setters. Tapping the recharge area opens a web dialog through
 * ARouter, and tapping the bill label posts a GiftStopEvent.
 */
package com.dream.toffee.gift.ui.top;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dream.toffee.activitys.webview.XWebViewDialogFragment;
import com.dream.toffee.gift.R;
import com.dalvenix.core.EventBus;
import com.dalvenix.core.log.Logger;
import com.dream.toffee.gift.service.GiftEventBeans;
import com.dalvenix.core.service.ServiceManager;
import com.dalvenix.core.ui.mvp.MVPBaseView;
import com.dalvenix.core.ui.mvp.MvpPresenter;
import com.dalvenix.core.util.ClickFilter;
import com.galdador.xhx.serviceapi.app.env.WebUrlProvider;
import com.galdador.xhx.serviceapi.user.UserComponent;

public class GiftDisplayTopView extends MVPBaseView implements GiftDisplayTopViewContract {

    @BindView(2131427743)
    LinearLayout mLlGoCharge;
    @BindView(2131428152)
    TextView mTvGiftGolds;

    private ClickFilter mHelper;

    public GiftDisplayTopView(@NonNull Context context) {
        super(context);
    }

    public GiftDisplayTopView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GiftDisplayTopView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @NonNull
    @Override
    protected MvpPresenter createPresenter() {
        // Delegates to createTopPresenter so a subclass can override it and supply a different
        // GiftDisplayTopPresenter while the declared type stays MvpPresenter.
        return createTopPresenter();
    }

    @NonNull
    protected GiftDisplayTopPresenter createTopPresenter() {
        return new GiftDisplayTopPresenter();
    }

    @Override
    protected void findView() {

    }

    @Override
    protected void setView() {
        // Binding must come first, because setGoldCount writes to mTvGiftGolds, which stays null
        // until ButterKnife.bind assigns it.
        ButterKnife.bind(this);
        mHelper = new ClickFilter();
        // The initial values come from the session, and later changes arrive as events through the
        // presenter.
        long gold = ServiceManager.getService(UserComponent.class).getUserSession().getUserInfo().getGold();
        int diamond = ServiceManager.getService(UserComponent.class).getUserSession().getUserInfo().getTicket();
        setGoldCount(gold);
        setDiamondCount(diamond);
    }

    @Override
    protected void setListener() {
        // the gift records (GiftBillController, attached with the room screen) open on this event
        findViewById(R.id.tv_gift_bill).setOnClickListener(v -> EventBus.post(new GiftEventBeans.GiftStopEvent()));
    }

    @Override
    public int getContentViewId() {
        return R.layout.gift_diplay_top_view_layout;
    }

    /**
     * Builds the web dialog through ARouter with a title string, a dialog height of 364, no
     * toolbar, the half-window flag set and the quick-recharge URL. It then casts the result to
     * XWebViewDialogFragment and shows it on the hosting activity's fragment manager.
     */
    @OnClick(2131427743)
    public void onMLlGoChargeClicked() {
        ((XWebViewDialogFragment) ARouter.getInstance().build("/common/webview/XWebViewDialogFragment")
                .withString("title", "充值")
                .withFloat("dialogHeight", 364f)
                .withBoolean("isShowToolbar", false)
                .withBoolean("halfWindowCharge", true)
                .withString("url", WebUrlProvider.INSTANCE.getQuickRechargeUrl())
                .navigation())
                .show(getActivity().getSupportFragmentManager(), "XWebViewDialogFragment");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mHelper != null) {
            mHelper.release();
        }
    }

    @Override
    public void setGoldCount(long count) {
        Logger.debug(TAG, "setGoldCount count=%d", count);
        // Negative balances are shown as 0: for example, -5 becomes "0" while 1200 becomes "1200".
        String goldCountTxt = (count <= 0 ? 0 : count) + "";
        mTvGiftGolds.setText(goldCountTxt);
    }

    @Override
    public void setDiamondCount(int count) {
        Logger.debug(TAG, "setDiamondCount count=%d", count);
    }
}

/*
 * Feedback screen where the user types a message and an optional phone number. Submitting passes
 * both as one string to the user feedback API's uploadLogFile, then closes the screen after a
 * one-second loading overlay. Views come from FeedActivity_ViewBinding through ButterKnife.bind in
 * findView.
 */
package com.dream.toffee.user.ui.setting;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dream.toffee.LightActivity;
import com.dream.toffee.ToffeeMvpPresenter;
import com.dream.toffee.modules.user.R;
import com.dream.toffee.widgets.button.GradientButton;
import com.dream.toffee.widgets.toast.ToastUtils;
import com.dalvenix.core.app.BaseApp;
import com.dalvenix.core.service.ServiceManager;
import com.dalvenix.core.ui.mvp.MvpPresenter;
import com.galdador.xhx.serviceapi.user.UserComponent;

@Route(path = "/user/ui/setting/FeedActivity")
public class FeedActivity extends LightActivity {

    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.etPhone)
    EditText mEtPhoneNumber;
    @BindView(R.id.tv_sumbit)
    GradientButton mTvSumbit;
    @BindView(R.id.ll_pb_loading)
    LinearLayout mLlPbLoading;
    @BindView(R.id.txtTitle)
    TextView mTitleTv;

    @Override
    @NonNull
    protected MvpPresenter createPresenter() {
        return newPresenter();
    }

    @NonNull
    protected ToffeeMvpPresenter newPresenter() {
        return new ToffeeMvpPresenter();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_feed;
    }

    @Override
    public void findView() {
        ButterKnife.bind(this);
    }

    @Override
    public void setView() {
        mTitleTv.setText(getString(R.string.player_feed_title));
    }

    @Override
    public void setListener() {

    }

    /**
     * Joins the trimmed content and trimmed phone with one space: "app crashes" and "123" give
     * "app crashes 123", and an empty phone gives "app crashes " with a trailing space. Only the
     * content has to be non-empty.
     */
    @OnClick(R.id.tv_sumbit)
    public void onSumbit() {
        String content = mEtContent.getText().toString().trim() + " " + mEtPhoneNumber.getText().toString().trim();
        if (!TextUtils.isEmpty(mEtContent.getText().toString().trim())) {
            // The button stays unclickable from here until the screen finishes, so the upload
            // cannot be started twice.
            mTvSumbit.setClickable(false);
            mLlPbLoading.setVisibility(View.VISIBLE);
            ServiceManager.getService(UserComponent.class).getUserBasicMgr().getUserFeedbackApi().uploadLogFile(content, 0);
            BaseApp.gMainHandle.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The closing step runs on the main handler after a fixed 1000 ms. unbind sets
                    // mLlPbLoading to null, so this check makes the runnable do nothing if the
                    // bindings were cleared during that second.
                    if (mLlPbLoading != null) {
                        mLlPbLoading.setVisibility(View.GONE);
                        ToastUtils.showToast("反馈成功，谢谢您");
                        finish();
                    }
                }
            }, 1000);
        } else {
            ToastUtils.showToast("请您填写反馈内容");
        }
    }

    @OnClick(R.id.btnBack)
    public void onBack() {
        onBackPressed();
    }
}

/*
 * Hosts the send bar of the gift panel: a send button, a count field with a dropdown arrow, and
 * the dialogs that sending may need. GiftSendPresenter is reached through the inherited mPresenter
 * and calls back through the GiftSendView2 methods, so every cast assumes the presenter built by
 * buildPresenter. The count choices sit in the static giftNums, shared by all instances;
 * showGiftCover writes them and the count popup reads them when it opens. Becoming visible makes
 * the presenter load players, hiding clears them, and the send itself starts from
 * updatePlayerList.
 */
package com.dream.toffee.gift.ui.send;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dream.toffee.common.ConfirmDialog;
import com.dream.toffee.common.NormalColorDialog;
import com.dream.toffee.gift.R;
import com.dream.toffee.gift.notice.dialog.NoticeGiftInputDialog;
import com.dream.toffee.gift.view.popupwindow.GiftNumPopupWindow;
import com.dalsarel.CommonUtils;
import com.dalvenix.core.app.BaseApp;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.service.ServiceManager;
import com.dalvenix.core.ui.mvp.BaseMvpView;
import com.dalvenix.core.ui.mvp.MvpPresenter;
import com.dalvenix.core.util.ClickFilter;
import com.galdador.xhx.serviceapi.gift.GiftDataManager;
import com.galdador.xhx.serviceapi.gift.GiftService;
import com.galdador.xhx.serviceapi.intimate.IntimateService;
import com.galdador.xhx.serviceapi.room.bean.PlayerBean;
import com.dream.toffee.widgets.toast.ToastUtils;

import app.proto2.ProtoMessages3;

import java.util.ArrayList;
import java.util.List;

public class GiftSendView extends BaseMvpView implements GiftSendView2 {
    /**
     * Fallback count list holding the single choice 1.
     */
    private static int[] defaultGiftNums = new int[]{1};
    /**
     * Static, so the last showGiftCover call in any instance sets the choices that every instance
     * shows.
     */
    private static int[] giftNums = new int[]{1};
    @BindView(R.id.btn_Send)
    public TextView mBtnSend;
    private Context context;
    private GiftPreInputDialog inputDialog;
    @BindView(R.id.ll_gift_num)
    LinearLayout mLlGiftNum;
    @BindView(R.id.gift_right_arrow)
    ImageView mGiftRightArrow;
    @BindView(R.id.tv_gift_num)
    TextView mTvGiftNum;
    private OnSendListener mOnSendListener;
    /**
     * Only dismissLoading reads this field, and it clears the field after dismissing.
     */
    private ConfirmDialog loadingDialog;
    private ClickFilter mClickHelper;
    private GiftNumPopupWindow mGiftNumPopWindow;

    public interface OnSendListener {
        void onSend();
    }

    @Override
    @NonNull
    protected MvpPresenter createPresenter() {
        // Goes through the protected buildPresenter, so a subclass can return a GiftSendPresenter
        // subclass.
        return buildPresenter();
    }

    public GiftSendView(@NonNull Context context2) {
        super(context2);
        bindContext(context2);
    }

    public GiftSendView(@NonNull Context context2, @Nullable AttributeSet attrs) {
        super(context2, attrs);
        bindContext(context2);
    }

    public GiftSendView(@NonNull Context context2, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context2, attrs, defStyleAttr);
        bindContext(context2);
    }

    private void bindContext(Context context2) {
        // Kept for building dialogs and reading string resources later.
        this.context = context2;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @NonNull
    protected GiftSendPresenter buildPresenter() {
        return new GiftSendPresenter();
    }

    @Override
    protected void setListener() {
    }

    @Override
    protected void findView() {
        // Binding fills the @BindView fields and click handlers here, so they stay null until
        // findView runs; the ClickFilter is created here too, which is why onDestroy checks it for
        // null.
        ButterKnife.bind(this);
        this.mClickHelper = new ClickFilter();
    }

    @Override
    protected void setView() {
    }

    @Override
    public int getContentViewId() {
        return R.layout.gift_send_view_layout;
    }

    @OnClick(R.id.btn_Send)
    public void onBtnSendClicked() {
        // A rapid repeat tap is ignored, and when offline a toast is shown instead of calling the
        // listener. The button does not send by itself: the listener decides, and the only
        // sendGift call here is in updatePlayerList.
        if (!this.mClickHelper.isFastClick(Integer.valueOf(R.id.btn_Send), 300)) {
            if (!CommonUtils.isNetworkAvailable(CommonUtils.getContext())) {
                ToastUtils.showToast(CommonUtils.getString(R.string.network_tips));
            } else if (this.mOnSendListener != null) {
                this.mOnSendListener.onSend();
            }
        }
    }

    /**
     * Hands the chosen receivers to the presenter and sends at once, so the list must be final
     * when this is called.
     */
    public void updatePlayerList(List<PlayerBean> players) {
        ((GiftSendPresenter) this.mPresenter).setSelectedPlayers(players);
        ((GiftSendPresenter) this.mPresenter).sendGift();
    }

    @OnClick(R.id.tv_gift_num)
    public void onGiftNumClicked() {
        // Uses the count row's id as the filter key, separate from onBtnSendClicked.
        if (!this.mClickHelper.isFastClick(Integer.valueOf(R.id.ll_gift_num), 300)) {
            // The popup is built once and reused; each opening reloads the size and numbers from
            // the current giftNums and resets the selection with selectNum(1).
            if (this.mGiftNumPopWindow == null) {
                this.mGiftNumPopWindow = new GiftNumPopupWindow(getContext());
            }
            this.mGiftNumPopWindow.updateSize(giftNums.length);
            this.mGiftNumPopWindow.setNumbers(giftNums);
            this.mGiftNumPopWindow.selectNum(1);
            this.mGiftNumPopWindow.showAtView(this.mLlGiftNum, 1, 3);
        }
    }

    @Override
    public void showGiftCover(int giftId, int num) {
        // Choices come from getGiftIdsByRoom for this gift, e.g. a result of [1, 10, 99] becomes
        // giftNums {1, 10, 99}, while a null manager, a null result or an empty list leaves {1}.
        GiftDataManager mgiftDataManager = ServiceManager.getService(GiftService.class).getGiftDataManager();
        List<Integer> list = new ArrayList<>();
        list.clear();
        if (mgiftDataManager != null) {
            List<Integer> integers = mgiftDataManager.getGiftIdsByRoom(giftId);
            if (integers != null) {
                list.addAll(integers);
            }
        }
        // fall back to the default counts when the gift has none
        if (list.size() > 0) {
            int[] nums = new int[list.size()];
            for (int i = 0; i < list.size(); i++) {
                nums[i] = list.get(i).intValue();
            }
            giftNums = nums;
            return;
        }
        giftNums = defaultGiftNums;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.mClickHelper != null) {
            this.mClickHelper.release();
        }
    }

    @Override
    public void showSelectedCount(int selectedCount) {
    }

    @Override
    public void showNotEnoughDialog() {
        // Both buttons close the loading dialog; the positive one first opens the mall page.
        new NormalColorDialog.Builder(this.context).setTitle("提示").setContent((CharSequence) CommonUtils.getString(com.dream.toffee.R.string.buy_emg_text)).setPositiveText("前往购买").setNegativeText("取消").setListener(new NormalColorDialog.ButtonListener() {
            @Override
            public void onPositive() {
                GiftSendView.this.openMallPage();
                GiftSendView.this.dismissLoading();
            }

            @Override
            public void onNegative() {
                GiftSendView.this.dismissLoading();
            }
        }).build().show();
    }

    @Override
    public void showIntimateDialog(ProtoMessages3.FriendInfo friendInfo, final long pid, final int Bijougeid) {
        // On empty text a toast is shown and no dialog opens.
        String mContent = buildIntimateText(friendInfo.type2, Bijougeid);
        if (TextUtils.isEmpty(mContent)) {
            ToastUtils.showToast("服务器出现问题，请稍后再试...");
            return;
        }
        // Colors everything from the first line break to the end of the text.
        SpannableString spannableString = applyColorSpan(mContent, mContent.indexOf("\n"), mContent.length(), Color.parseColor("#FE9947"));
        new NormalColorDialog.Builder(this.context).setContent(spannableString).setTitle("提示").setPositiveText("确定").setNegativeText("取消").setListener(new NormalColorDialog.ButtonListener() {
            // Confirming asks the presenter to send the intimacy request for pid with the chosen
            // id; cancelling does nothing.
            @Override
            public void onPositive() {
                ((GiftSendPresenter) GiftSendView.this.mPresenter).sendIntimateRequest(pid, Bijougeid);
            }

            @Override
            public void onNegative() {
            }
        }).build().show();
    }

    @Override
    public void showGiftDetail(int giftId, int type) {
        if (this.mGiftNumPopWindow != null) {
            this.mGiftNumPopWindow.selectNum(1);
        }
        // Gift id 108 or type 1 turns the send button off and hides the arrow; any other gift
        // turns both back on.
        if (giftId == 108 || type == 1) {
            setSpinnerArrow(false);
        } else {
            setSpinnerArrow(true);
        }
    }

    @Override
    public void setSpinnerArrow(boolean enable) {
        // Besides the arrow, this also enables or disables the send button.
        if (enable) {
            this.mBtnSend.setEnabled(true);
            this.mGiftRightArrow.setVisibility(View.VISIBLE);
            return;
        }
        this.mBtnSend.setEnabled(false);
        // Invisible, so the arrow keeps its space and the layout does not shift.
        this.mGiftRightArrow.setVisibility(View.INVISIBLE);
    }

    @Override
    public void setBuyButtonVisible(boolean visible) {
    }

    @Override
    public void showGiftNum(int num) {
        // Concatenating with "" passes a String, since TextView.setText(int) would treat the
        // number as a string resource id.
        this.mTvGiftNum.setText("" + num);
    }

    @Override
    protected void onVisibilityChanged(@NonNull final View changeView, int visibility) {
        super.onVisibilityChanged(changeView, visibility);
        Logger.info("GiftSendView", "onVisibilityChanged");
        // The check skips every presenter call while mPresenter is still null.
        if (this.mPresenter != null) {
            // Showing reloads the players, hiding clears them, and the gift
            // counts are reloaded in both cases.
            if (visibility == View.VISIBLE) {
                ((GiftSendPresenter) this.mPresenter).initPlayers();
            } else {
                ((GiftSendPresenter) this.mPresenter).clearData();
            }
            showSelectedCount(((GiftSendPresenter) this.mPresenter).getSelectedCount());
            ((GiftSendPresenter) this.mPresenter).initGiftCounts();
        }
    }

    @Override
    public void showNoticeInputDialog(NoticeGiftInputDialog.OnNoticeContentListener noticeListener, int giftId) {
        // Only a FragmentActivity on top can host the dialog fragment; otherwise nothing is shown.
        Activity activity = BaseApp.gStack.getTopActivity();
        if (activity instanceof FragmentActivity) {
            // Needs at least one selected player on the presenter, because the receiver name comes
            // from get(0).
            NoticeGiftInputDialog noticeGiftInputDialog = (NoticeGiftInputDialog) ARouter.getInstance().build("/gift/noticeDialog").withInt("giftId", giftId).withString("toName", ((GiftSendPresenter) this.mPresenter).getSelectedPlayers().get(0).getName()).navigation();
            noticeGiftInputDialog.setCallback(noticeListener);
            // Shown only when this fragment is not already added, so it is never added twice.
            if (!noticeGiftInputDialog.isAdded()) {
                noticeGiftInputDialog.show(((FragmentActivity) activity).getSupportFragmentManager(), "NoticeGiftInputDialog");
            }
        }
    }

    @Override
    public void showInputDialog(final GiftSendView2.MessageCallback callback) {
        // A new dialog is made on each call. The reference is dropped once text is committed and
        // forwarded to the callback, and cancelling never reaches the callback.
        this.inputDialog = new GiftPreInputDialog(this.context, new GiftPreInputDialog.InputCallback() {
            @Override
            public void onTextInput(String text) {
                if (GiftSendView.this.inputDialog != null) {
                    GiftSendView.this.inputDialog = null;
                }
                if (callback != null) {
                    callback.onMessageInput(text);
                }
            }
        });
        this.inputDialog.setWidthRatio(0.8f);
        this.inputDialog.show();
    }

    private void dismissLoading() {
        if (this.loadingDialog != null && this.loadingDialog.isShowing()) {
            this.loadingDialog.dismiss();
            this.loadingDialog = null;
        }
    }

    private void openMallPage() {
        ARouter.getInstance().build("/user/ui/mall/UserMallActivity").navigation();
    }

    private String buildIntimateText(int friendType, int bijouId) {
        Logger.info("GiftSendView friendType = " + friendType + "bijouId = " + bijouId);
        // The old title is looked up by the friend type and the new one by the bijou id. A missing
        // style falls back to the meownest_friend string, and both titles are formatted into
        // gift_change_intimate_friend.
        ProtoMessages3.TitleStyle byType = ServiceManager.getService(IntimateService.class).getIntimateByType(friendType);
        ProtoMessages3.TitleStyle titleStyle = ServiceManager.getService(IntimateService.class).getIntimateByType(bijouId);
        String oldTitle = byType != null ? byType.name : this.context.getString(R.string.meownest_friend);
        String newTitle = titleStyle != null ? titleStyle.name : this.context.getString(R.string.meownest_friend);
        return this.context.getString(R.string.gift_change_intimate_friend, oldTitle, newTitle);
    }

    private SpannableString applyColorSpan(String content, int start, int end, int color) {
        SpannableString spannableString = new SpannableString(content);
        // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge does not take
        // the color.
        spannableString.setSpan(new ForegroundColorSpan(color), start, end, 33);
        return spannableString;
    }

    /**
     * Forwards the selected gift page to the presenter.
     */
    public void setCurrentClassify(int currentClassify) {
        ((GiftSendPresenter) this.mPresenter).setSelectedPage(currentClassify);
    }

    public void setOnSendGiftListener(OnSendListener listener) {
        this.mOnSendListener = listener;
    }
}

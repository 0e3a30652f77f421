/*
 * Runs the room screen's bottom icon bar as the view half of an MVP pair. Taps on its icons are
 * throttled per view id and forwarded to a RoomBottomPresenter, while the RoomBottomView methods
 * update icon images, visibility, unread state and tips. The mic tip, the recharge tip and the
 * first-recharge dialog are created on first use, reused, and shown or dismissed through Runnables
 * posted on this view. onDestroy cancels those Runnables and releases the pop-ups. The recharge
 * icon and the dialog's confirm button navigate through RouterHelper to targets taken from the
 * presenter's gift tip info.
 */
package com.dream.toffee.room.home.operation;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dream.toffee.common.router.RouterHelper;
import com.dream.toffee.modules.room.R;
import com.dream.toffee.room.RoomActivity;
import com.dream.toffee.room.home.operation.rankmic.OperateMicDialogFragment;
import com.dream.toffee.room.home.operation.tips.RoomFirstRechargeDialogFragment;
import com.dream.toffee.room.home.operation.tips.RoomFirstRechargePopupWindow;
import com.dream.toffee.room.home.operation.tips.RoomMicTipPopup;
import com.dream.toffee.room.home.toolboxpopup.RoomToolsDialogFragment;
import com.dream.toffee.room.plugin.emoji.RoomEmojiDialogFragment;
import com.dream.toffee.widgets.button.GradientButton;
import com.dalvenix.core.EventBus;
import com.dalvenix.core.app.BaseApp;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.service.ServiceManager;
import com.dalvenix.core.ui.baseview.SupportActivity;
import com.dalvenix.core.ui.mvp.MvpPresenter;
import com.dalvenix.core.ui.mvp.MvpView;
import com.dalvenix.core.util.ClickFilter;
import com.dalvenix.core.util.DensityUtil;
import com.galdador.xhx.serviceapi.room.RoomContext;

import app.proto2.RoomProtos2;

public class RoomOperationView extends MvpView implements RoomBottomView {
    @BindView(R.id.room_rlt_bottom_icons)
    public RelativeLayout mbottomIcons;
    @BindView(R.id.ibt_broadcast)
    public ImageButton mBroadcastIcon;
    @BindView(R.id.ibt_gift_icon)
    public View mGiftView;
    @BindView(R.id.ibt_addtools)
    public ImageButton ibt_addtools;
    @BindView(R.id.room_emjio)
    public ImageButton mRoomEmoji;
    @BindView(R.id.gb_tools_unread)
    public GradientButton mGbToolsUnread;
    @BindView(R.id.btn_rank_owner_show)
    public TextView mOwnerRank;
    @BindView(R.id.ibt_rank_mike)
    public ImageButton mRankIcon;
    @BindView(R.id.ibt_up_mike_cion)
    public ImageButton mMikeIcon;
    @BindView(R.id.ibt_up_mic_tip)
    public ImageView mUpMicTip;
    @BindView(R.id.ibt_message_icon)
    public ImageView mMsgIcon;
    @BindView(R.id.room_bottom_icons_lineLayout)
    public LinearLayout mFltIconsContainer;
    @BindView(R.id.iv_recharge)
    public ImageView mIvRecharge;


    /**
     * Per-id click throttle created in initData; every handler that consults it relies on initData
     * having run first.
     */
    private ClickFilter clickGuard;
    /**
     * The dialog and pop-ups below are built on first use, reused by later calls, and released in
     * onDestroy.
     */
    private OperateMicDialogFragment micDialog;
    private RoomMicTipPopup micTip;
    private RoomFirstRechargePopupWindow rechargeTip;
    private RoomFirstRechargeDialogFragment firstRechargeDialog;

    public RoomOperationView(@NonNull Context context) {
        super(context);
    }

    public RoomOperationView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RoomOperationView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getContentViewId() {
        return R.layout.room_view_bottom_icons;
    }

    @NonNull
    protected RoomBottomPresenter newPresenter() {
        return new RoomBottomPresenter();
    }

    @Override
    protected void initViews() {
        // Binds the annotated fields and click methods; everything below that touches a bound view
        // depends on this running first.
        ButterKnife.bind(this);
        mIvRecharge.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tip info is read at click time, so the presenter's latest value is used;
                // without a non-empty giftJump the tap does nothing.
                RoomProtos2.GiftTipInfo tipInfo = ((RoomBottomPresenter) mPresenter).getGiftTipInfo();
                if (tipInfo != null && !TextUtils.isEmpty(tipInfo.giftJump)) {
                    try {
                        // A failure to parse or route is passed to EventBus.error instead of
                        // escaping the click handler.
                        RouterHelper.route(Uri.parse(tipInfo.giftJump), getContext(), null);
                    } catch (Exception e) {
                        EventBus.error(e.getMessage());
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {
        this.clickGuard = new ClickFilter();

        // Reads host role from the presenter, which must already exist when initData runs.
        boolean isRoomAdmin = ((RoomBottomPresenter) mPresenter).isHostRole();
        Logger.debug("RoomOperationView", "isRoomAdmin %s", isRoomAdmin);
        setQueueEnabled(isRoomAdmin);
    }

    @Override
    public void initBottomIcons() {
        mbottomIcons.setVisibility(View.VISIBLE);
        // Shows the ban tip when the mic is locked and either speaking is banned or the mic is not
        // muted.
        if (((RoomBottomPresenter) mPresenter).isMicLocked()
                && (((RoomBottomPresenter) mPresenter).isSpeakBanned() || !((RoomBottomPresenter) mPresenter).isMicMuted())) {
            showBanMicTip();
        }

        if (((RoomBottomPresenter) mPresenter).isMicLocked()) {
            ibt_addtools.setVisibility(VISIBLE);
        } else {
            ibt_addtools.setVisibility(VISIBLE);
        }

    }

    @Override
    public void setRoomThemeUnread(boolean unreadCount) {
    }

    @Override
    public void setMikeFlagVisible(boolean visible) {
    }

    @Override
    public void setBottomIconsVisibility(boolean visible) {
        mbottomIcons.setVisibility(visible ? VISIBLE : GONE);
    }


    @Override
    public void setUnReadMsg(int unreadMsgCount) {
        this.setMsgIconUnread(unreadMsgCount);
    }

    @Override
    public void showBanMicTip() {
        if (micTip == null) {
            // Built once; measure(0, 0) uses unspecified specs to get the container's natural
            // height for placing the tip above it.
            micTip = new RoomMicTipPopup(getContext(), "麦克风关闭中", 12, 12, 12, 4, 12, R.drawable.ban_mic_tips);
            mFltIconsContainer.measure(0, 0);
        }
        // Later calls reuse whatever height the container last measured.
        int height = mFltIconsContainer.getMeasuredHeight();
        // The tip is shifted 3 dp left and lifted by the container height plus 5 dp, so it sits
        // above the icon row.
        micTip.show(mFltIconsContainer, 4, 0, -DensityUtil.dip2px(BaseApp.getContext(), 3),
                -(height + DensityUtil.dip2px(BaseApp.getContext(), 5)));

        // Auto-dismisses after 2 s. Each call replaces any earlier pending task.
        removeCallbacks(dismissMicTipTask);
        postDelayed(dismissMicTipTask, 2000);
    }

    Runnable dismissMicTipTask = new Runnable() {
        @Override
        public void run() {
            // Dismisses only while the references are set and the container still has a window
            // token, that is, is attached to a window.
            if (micTip != null && mFltIconsContainer != null && mFltIconsContainer.getWindowToken() != null) {
                micTip.dismiss();
            }
        }
    };

    @Override
    public void clearRankInfo() {
        // Closes the operate-mic dialog when rank info is cleared; the instance is kept for reuse.
        if (this.micDialog != null) {
            this.micDialog.dismiss();
        }
    }

    @Override
    public void setMicPlaceHolderVisibility(int visibility) {
    }

    @Override
    public void showFirstRechargeTip(long delay, String des) {

        // Built once and measured with unspecified specs, as with the mic tip.
        if (rechargeTip == null) {
            rechargeTip = new RoomFirstRechargePopupWindow(getContext());
            mIvRecharge.measure(0, 0);
        }
        int height = mIvRecharge.getMeasuredHeight();
        rechargeTip.setTipText(des);
        // Lifted by the recharge icon's height plus 5 dp so the tip appears above it.
        rechargeTip.show(mIvRecharge, 4, 0, 0, -(height + DensityUtil.dip2px(BaseApp.getContext(), 5)));

        // delay is in milliseconds, as postDelayed expects.
        postDelayed(dismissRechargeTipTask, delay);
    }

    Runnable dismissRechargeTipTask = new Runnable() {
        @Override
        public void run() {
            // Dismisses only while the tip exists and the recharge icon is still attached to a
            // window.
            if (rechargeTip != null && mIvRecharge != null && mIvRecharge.getWindowToken() != null) {
                rechargeTip.dismiss();
            }
        }
    };

    @Override
    public void setRechargeTipVisible(boolean tipVisible) {
        if (tipVisible) {
            onAdminShow();
        } else {
            onAdminHide();
        }
    }

    private void onAdminShow() {
    }

    private void onAdminHide() {
    }

    @Override
    public void showRechargeWindowStay(long delay, String des) {
        // The dialog and its confirm listener are built once; later calls only change the tip text
        // and reschedule the show.
        if (firstRechargeDialog == null) {
            firstRechargeDialog = new RoomFirstRechargeDialogFragment();
            firstRechargeDialog.setOnGetListener(new RoomFirstRechargeDialogFragment.OnGetListener() {
                @Override
                public void onConfirm() {
                    RoomProtos2.GiftTipInfo tipInfo = ((RoomBottomPresenter) mPresenter).getGiftTipInfo();
                    // Confirm does nothing unless the presenter has tip info with a non-empty
                    // windowJump; routing errors go to EventBus.error.
                    if (tipInfo != null && !TextUtils.isEmpty(tipInfo.windowJump)) {
                        try {
                            RouterHelper.route(Uri.parse(tipInfo.windowJump), getContext(), null);
                        } catch (Exception e) {
                            EventBus.error(e.getMessage());
                        }
                    }
                }
            });
        }
        firstRechargeDialog.setTip(des);

        // Removing first keeps at most one pending show, so a new call restarts the delay.
        removeCallbacks(showFirstRechargeTask);
        postDelayed(showFirstRechargeTask, delay);
    }

    Runnable showFirstRechargeTask = new Runnable() {
        @Override
        public void run() {
            // Skips the show while the dialog is already visible; after showing, it calls
            // updateFirstChargeTipsWindow on the room's slot callback.
            if (firstRechargeDialog != null && !firstRechargeDialog.isVisible()) {
                firstRechargeDialog.show(getActivity().getSupportFragmentManager(), "RoomFirstRechrgeDialogFragment");
                ServiceManager.getService(RoomContext.class).getRoomBasicMgr().getSlotCallback()
                        .updateFirstChargeTipsWindow();
            }
        }
    };

    @Override
    public void setEmojiVisibility(boolean visibility) {
        mRoomEmoji.setVisibility(visibility ? VISIBLE : GONE);
    }

    @Override
    public void setQueueEnabled(boolean enabled) {
        if (enabled) {
            ibt_addtools.setVisibility(VISIBLE);
        } else {
            ibt_addtools.setVisibility(VISIBLE);
        }
    }

    @Override
    protected void bindClickListeners() {
        // Each handler below is throttled under its own view id with a window of 1000 passed to
        // isTooFrequent, so rapid repeats on one icon are dropped without blocking the others.
        mUpMicTip.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A passing tap asks to sit on an empty seat, then counts the room click.
                if (!clickGuard.isTooFrequent(mUpMicTip.getId(), 1000)) {
                    ((RoomBottomPresenter) mPresenter).sitOnEmptySeat();
                    ((RoomBottomPresenter) mPresenter).incrementRoomClickCount();
                }
            }
        });
        mMikeIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!clickGuard.isTooFrequent(mMikeIcon.getId(), 1000)) {
                    ((RoomBottomPresenter) mPresenter).toggleMic();
                }
            }
        });
        mRankIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!clickGuard.isTooFrequent(mRankIcon.getId(), 1000)) {
                    // The rank icon and the owner rank label open the same dialog but are
                    // throttled under separate ids.
                    showOperateMicDialog(getActivity());
                }
            }
        });
        mOwnerRank.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!clickGuard.isTooFrequent(mOwnerRank.getId(), 1000)) {
                    showOperateMicDialog(getActivity());
                }
            }
        });
        mBroadcastIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!clickGuard.isTooFrequent(mBroadcastIcon.getId(), 1000)) {
                    ((RoomBottomPresenter) mPresenter).showBroadcast();
                }
            }
        });
    }

    @OnClick
    public void addToolClicked(View view) {
        // Each tap adds a new RoomToolsDialogFragment under this tag; commitAllowingStateLoss lets
        // the commit go through even after the activity has saved its state.
        getActivity().getSupportFragmentManager()
                .beginTransaction()
                .add(new RoomToolsDialogFragment(), "roomToolsDialogFragment")
                .commitAllowingStateLoss();
    }

    @OnClick
    public void giftClicked(View view) {
        // Keyed by the layout id, which is the same value the bound view's getId() would return.
        if (!clickGuard.isTooFrequent(R.id.ibt_gift_icon, 1000)) {
            ((RoomBottomPresenter) mPresenter).showGiftPanel();
        }
    }

    @OnClick
    public void chatClicked(View view) {
        if (!clickGuard.isTooFrequent(R.id.ibt_message_icon, 1000)) {
            ((RoomBottomPresenter) mPresenter).showTalkInput();
        }
    }

    @OnClick
    public void emojiClicked(View view) {
        if (!clickGuard.isTooFrequent(R.id.room_emjio, 1000)) {
            // Shows the emoji dialog and then asks the presenter to open the talk page; the cast
            // requires the host activity to be a RoomActivity.
            showEmojiDialog();
            ((RoomBottomPresenter) mPresenter).openTalkPage((RoomActivity) getActivity());
        }

    }

    void showEmojiDialog() {
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Any emoji fragment already present is removed in the same transaction, so only one is
        // shown.
        Fragment emojieFragment = fragmentManager.findFragmentByTag("RoomEmojiDialogFragment");
        if (emojieFragment != null) {
            fragmentTransaction.remove(emojieFragment);
        }

        // Placing the transaction on the back stack lets Back pop the dialog.
        fragmentTransaction.addToBackStack(null);
        // A failure to show is logged, not rethrown.
        try {
            RoomEmojiDialogFragment.newInstance().show(fragmentTransaction, "RoomEmojiDialogFragment");
        } catch (Exception e) {
            Logger.error("RoomOperationView", "show emojieDialog error " + e);
        }

    }

    @OnClick
    public void talkClicked(View view) {
        ((RoomBottomPresenter) mPresenter).requestStandUp();
    }

    @Override
    public void setUpMicTipVisibility(int visibility) {
        mUpMicTip.setVisibility(visibility);
    }

    @Override
    public void setMikeIconVisibility(int visibility) {
        this.mMikeIcon.setVisibility(visibility);
    }

    private void showOperateMicDialog(SupportActivity activity) {
        ((RoomBottomPresenter) mPresenter).incrementRoomClickCount();
        if (this.micDialog == null) {
            // Fetched once through ARouter by path and cast, so the path must resolve to an
            // OperateMicDialogFragment.
            this.micDialog = (OperateMicDialogFragment) ARouter.getInstance().build("/room/OperateMicDialogFragment").navigation();
        }
        // The isAdded check keeps the reused instance from being added a second time while it is
        // still in a FragmentManager.
        if (!micDialog.isAdded()) {
            this.micDialog.show(activity.getSupportFragmentManager(), OperateMicDialogFragment.class.getSimpleName());
        }
    }

    @Override
    public void setMikeEnabled(boolean isOn) {
        // The mic image reflects isOn only; visibility is set separately through
        // setMikeIconVisibility.
        mMikeIcon.setBackgroundResource(isOn ? R.drawable.room_microphone : R.drawable.room_ban_mic);
    }

    @Override
    public void setRankIconVisibility(int visibility) {
        // Managers and self-muted users get the room_ic_chair_set image and everyone else
        // room_line_microphone; the image is chosen again on every call, before visibility is
        // applied.
        if (((RoomBottomPresenter) mPresenter).isManager() || ((RoomBottomPresenter) mPresenter).isSelfMuted()) {
            mRankIcon.setBackgroundResource(R.drawable.room_ic_chair_set);
        } else {
            mRankIcon.setBackgroundResource(R.drawable.room_line_microphone);
        }
        mRankIcon.setVisibility(visibility);
    }

    @Override
    public void setOwnerRankVisibility(int visibility) {
        mOwnerRank.setBackgroundResource(R.drawable.room_microphone_nothing);
        mOwnerRank.setVisibility(visibility);
    }

    @Override
    public void setOwnerRankText(String text) {
        // Text is applied when chairs are not full, or when it is empty; a non-empty text is
        // ignored while chairs are full.
        if (!((RoomBottomPresenter) mPresenter).isChairFull() || TextUtils.isEmpty(text)) {
            if (!TextUtils.isEmpty(text) && text.contains("/")) {
                mOwnerRank.setText(text);
            } else {
                mOwnerRank.setText(text);
            }
        }
    }

    public void setMsgIconUnread(int unreadCount) {

        // Any positive count shows the unread image; zero or a negative count shows the plain one.
        if (unreadCount > 0) {
            mMsgIcon.setImageResource(R.drawable.room_msg_unread);
        } else {
            mMsgIcon.setImageResource(R.drawable.room_message);
        }
    }

    @Override
    @NonNull
    protected MvpPresenter createPresenter() {
        // Delegates to newPresenter, so every presenter cast in this class is a
        // RoomBottomPresenter.
        return newPresenter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Pending tasks are cancelled first, so none of them runs against the pop-ups released
        // below.
        removeCallbacks(this.dismissMicTipTask);
        removeCallbacks(this.showFirstRechargeTask);
        removeCallbacks(this.dismissRechargeTipTask);

        if (micTip != null) {
            micTip.dismiss();
            micTip = null;
        }

        if (micDialog != null) {
            // Calls the fragment's onDestroyView directly and then drops the reference, so a later
            // showOperateMicDialog fetches a new instance.
            this.micDialog.onDestroyView();
            this.micDialog = null;
        }

        if (rechargeTip != null) {
            rechargeTip.dismiss();
            rechargeTip = null;
        }

        if (firstRechargeDialog != null) {
            // dismissAllowingStateLoss avoids the exception a plain dismiss throws once the
            // activity has saved its state.
            if (firstRechargeDialog.isVisible()) {
                firstRechargeDialog.dismissAllowingStateLoss();
            }
            firstRechargeDialog = null;
        }
    }
}

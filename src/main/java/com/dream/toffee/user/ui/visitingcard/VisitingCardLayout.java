/*
 * Shows another user's visiting card as an MVP layout and turns its taps into profile, follow,
 * chat, gift, report, block and room-management actions. The host first supplies the player id,
 * the in-room and in-chat flags and a dismiss listener. onResumeView then asks the presenter and
 * services to load the profile, and the results come back through setPlayerView and showImages.
 * Those results fill playerInfo, fansNum, isMicBanned and imageList, which the click handlers read
 * later. Most actions end by calling visitListener.dismissDialog so the host can close the card.
 */
package com.dream.toffee.user.ui.visitingcard;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dream.toffee.activitys.webview.LiveApi;
import com.dream.toffee.common.LevelIcons;
import com.dream.toffee.common.util.TextLengthUtil;
import com.dream.toffee.image.ImageLoader2;
import com.dream.toffee.me.bean.ImageBean;
import com.dream.toffee.me.personal.ImagePagerActivity;
import com.dream.toffee.me.personal.OnPhotoRemoveListener;
import com.dream.toffee.modules.user.R;
import com.dream.toffee.room.entry.RoomEnterTypes;
import com.dream.toffee.widgets.dialog.ActionCallback2;
import com.dream.toffee.widgets.dialog.ConfirmCallback;
import com.dream.toffee.widgets.dialog.ContentDialog;
import com.dream.toffee.widgets.dialog.TipDialog;
import com.dream.toffee.widgets.dialog.ViewHolder;
import com.dream.toffee.widgets.toast.ToastUtils;
import com.dream.toffee.widgets.view.CircleImageView;
import com.lansabex.bridge.ArgList;
import com.lansabex.bridge.JSBridge;
import com.dalsarel.ResUtil;
import com.velrino.app.user.ui.supermanager.PlayerManagerDialog;
import com.dalvenix.core.EventBus;
import com.dalvenix.core.app.BaseApp;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.service.ServiceManager;
import com.dalvenix.core.ui.mvp.MvpBaseLayout;
import com.dalvenix.core.ui.mvp.MvpPresenter;
import com.galdador.xhx.serviceapi.app.ImageUrls;
import com.galdador.xhx.serviceapi.app.ServiceProvider;
import com.galdador.xhx.serviceapi.im.ImProvider;
import com.galdador.xhx.serviceapi.im.bean.FriendBean;
import com.galdador.xhx.serviceapi.room.RoomContext;
import com.galdador.xhx.serviceapi.user.UserComponent;
import com.galdador.xhx.serviceapi.user.UserProfile;

import app.proto2.ProtoMessages;
import app.proto2.ProtoMessages2;
import app.proto2.RoomProtos2;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the presenter's view, as the listener that MoreOperDialog calls back and as the
 * OnPhotoRemoveListener handed to ImagePagerActivity, so this same instance is passed to all of
 * them.
 */
public class VisitingCardLayout extends MvpBaseLayout implements OnPhotoRemoveListener, VisitingCardView, MoreOperDialog.OperationListener {

    /**
     * Subject of the card; setPlayerId must run before onResumeView, because every presenter load,
     * follow check and block check is keyed on this value.
     */
    private long playerId;
    /**
     * Null until the presenter calls setPlayerView; clickListener returns early while it is null,
     * so tap handlers never see it unset.
     */
    private UserProfile playerInfo;
    private TextView nameText;
    private TextView idText;

    private TextView followNumText;

    private CircleImageView avatarView;

    private ImageButton moreOperButton;

    private ImageView wealthLevelIcon;
    private ImageView charmLevelIcon;
    private TextView locationText;

    private LinearLayout privateChatLayout;
    private LinearLayout followLayout;
    private LinearLayout giftLayout;
    private TextView ageText;

    private View lineView;
    private View bottomLayout;

    private TextView followText;
    private TextView signatureText;
    private ImageView followIcon;
    private ImageButton managerButton;

    /**
     * Set by the host: inRoom gates the manager button, and inChat makes the private-chat action
     * only close the card.
     */
    private boolean inRoom;
    private boolean inChat;

    /**
     * Seeded from the room's chair info in refreshActionState and flipped by onMuteToggle;
     * showManagerDialog reads it to label the mute item.
     */
    private boolean isMicBanned;

    /**
     * Written only by setCardHeight from a bridge argument.
     */
    private int cardHeight;
    /**
     * Built on the first wealth-level tap and reused afterwards, so its layout is inflated only
     * once.
     */
    private ContentDialog meaningDialog;
    /**
     * Host callback used to close the card after an action; it may be null, and every call site
     * checks for that.
     */
    private VisitDialogListener visitListener;
    private int pendingCount = 0;
    /**
     * Local copy of the fan count, so onFollowChanged can adjust it by one without reloading the
     * profile.
     */
    private int fansNum = 0;
    private ImageView photo1stView;
    private ImageView photo2ndView;
    private ImageView photo3rdView;
    /**
     * Snapshot of the last non-empty image list; onPhotoClick hands it to the pager.
     */
    private List<ImageBean> imageList = new ArrayList<>();
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Delegates to createCardPresenter; any override must still return a VisitingPresenter,
     * because mPresenter is cast to that type throughout.
     */
    @NonNull
    @Override
    protected MvpPresenter createPresenter() {
        return createCardPresenter();
    }

    public void setVisitDialog(VisitDialogListener listener) {
        this.visitListener = listener;
    }

    public VisitingCardLayout(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void initViews() {
        JSBridge.registJSBridgeClient(LiveApi.class);

        // Each id must exist in user_view_visiting_card2; setListeners and the view updates below
        // dereference these fields without null checks.
        nameText = findViewById(R.id.player_name);
        idText = findViewById(R.id.player_id);
        followNumText = findViewById(R.id.follownum_txt);
        avatarView = findViewById(R.id.playerAvatar);
        moreOperButton = findViewById(R.id.tv_more_oper);
        wealthLevelIcon = findViewById(R.id.player_wealth_level);
        charmLevelIcon = findViewById(R.id.user_charm_level);
        giftLayout = findViewById(R.id.gift_layout);
        locationText = findViewById(R.id.player_location);
        privateChatLayout = findViewById(R.id.private_chat_layout);
        followLayout = findViewById(R.id.layout_follow_on);
        ageText = findViewById(R.id.player_age);
        lineView = findViewById(R.id.v_line);
        bottomLayout = findViewById(R.id.layout_card_bottom);
        managerButton = findViewById(R.id.tv_manager);
        photo1stView = findViewById(R.id.photo_img_1st);
        photo2ndView = findViewById(R.id.photo_img_2nd);
        photo3rdView = findViewById(R.id.photo_img_3rd);
        followText = findViewById(R.id.follow_on_tv);
        followIcon = findViewById(R.id.follow_iv);
        signatureText = findViewById(R.id.player_signature);
    }

    @NonNull
    protected VisitingPresenter createCardPresenter() {
        return new VisitingPresenter();
    }

    @Override
    public void setCardHeight(ArgList args) {
        // The first argument may arrive as an Integer or a Long; for example, 300L narrows to 300.
        // An empty list or any other type leaves cardHeight unchanged.
        if (args.size() > 0) {
            Object Arg = args.get(0).getValue();

            if (Arg instanceof Integer) {
                cardHeight = (int) Arg;
            }
            if (Arg instanceof Long) {
                cardHeight = (int) (long) Arg;
            }
        }
    }

    @Override
    public void showImages(List<ImageBean> imageUrls) {
        // An empty list leaves the thumbnails and imageList as they were. Each slot is filled only
        // if its index exists: with two images, slots one and two become visible and slot three
        // keeps its earlier visibility.
        if (!imageUrls.isEmpty()) {
            ImageLoader2.loadRectangle(getActivity(), ImageUrls.getSizedImageUrl(imageUrls.get(0).getImageUrl(), 0), photo1stView, false, 10);
            photo1stView.setVisibility(VISIBLE);
            if (imageUrls.size() > 1) {
                ImageLoader2.loadRectangle(getActivity(), ImageUrls.getSizedImageUrl(imageUrls.get(1).getImageUrl(), 0), photo2ndView, false, 5);
                photo2ndView.setVisibility(VISIBLE);
            }

            if (imageUrls.size() > 2) {
                ImageLoader2.loadRectangle(getActivity(), ImageUrls.getSizedImageUrl(imageUrls.get(2).getImageUrl(), 0), photo3rdView, false, 2);
                photo3rdView.setVisibility(VISIBLE);
            }

            // imageList is replaced only after the views are loaded, and only for a non-empty
            // list.
            imageList.clear();
            imageList.addAll(imageUrls);
        }
    }

    @Override
    public void onPhotoRemoved(long id, int limitCount) {

    }

    /**
     * Runs on every resume, so returning to the card reloads the profile and entrance page and
     * requests fresh image data for playerId.
     */
    @Override
    protected void onResumeView() {
        ((VisitingPresenter) mPresenter).loadUserInfo(playerId);
        ((VisitingPresenter) mPresenter).showEntrancePage(playerId);

        // The IM active state for playerId counts as followed here, in onFollowClick and in
        // refreshActionState, so the label can be set before the profile arrives.
        if (ServiceManager.getService(ImProvider.class).getIImBasicMgr().getBasicOps().isActive(playerId)) {
            followText.setText("已关注");
            followIcon.setImageResource(R.drawable.icon_unfocus_on);
        } else {
            followText.setText("关注Ta");
            followIcon.setImageResource(R.drawable.icon_follow_on);
        }

        ServiceManager.getService(UserComponent.class).getUserBasicMgr().getProfileManager().queryImageData(this.playerId);
    }

    @Override
    public int getContentViewId() {
        return R.layout.user_view_visiting_card2;
    }

    @Override
    public void onMessageReceived(String msgJson, long moveEnterSecond) {

    }

    @Override
    public long getPlayerId() {
        return this.playerId;
    }

    /**
     * Uses the top activity as the dialog context. Only the confirm button calls downFromMic, and
     * cancel closes the dialog explicitly.
     */
    @Override
    public void showKickDialog(long playerId) {
        final TipDialog dialog = new TipDialog(BaseApp.gStack.getTopActivity());
        dialog.setTitle("提示");
        dialog.setMessage("你确定踢出此人吗？");
        dialog.setSubmitText("确定");
        dialog.setCancelText("取消");
        dialog.setSubmitListener(new ConfirmCallback() {
            @Override
            public void run() {
                ((VisitingPresenter) mPresenter).downFromMic(playerId);
            }
        });
        dialog.setCancelListener(new ActionCallback2() {
            @Override
            public void run() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public void setPlayerId(long playerId) {
        this.playerId = playerId;
    }

    public void setIsInRoom(boolean isInRoom) {
        this.inRoom = isInRoom;
    }

    public void setIsInChat(boolean isInChat) {
        this.inChat = isInChat;
    }

    /**
     * Applies a loaded profile: it fills the fan count, id, avatar, level icons, location, age and
     * signature, then chooses between the own-card layout and the visitor layout.
     */
    @Override
    public void setPlayerView(UserProfile playerInfo) {
        this.playerInfo = playerInfo;

        // Resets the local counter from the server value, so later plus-or-minus-one updates start
        // from a fresh count.
        fansNum = this.playerInfo.getFansNum();
        setFansNumText(fansNum);

        refreshIdText();

        ImageLoader2.loadAvatar(BaseApp.getContext(), playerInfo.getIcon(), avatarView, true);

        wealthLevelIcon.setImageResource(LevelIcons.getWealthIcon(this.playerInfo.getWealthLevel()));
        // A level of zero or below hides the icon, even though an image resource was set on the
        // line before.
        wealthLevelIcon.setVisibility(this.playerInfo.getWealthLevel() > 0 ? VISIBLE : GONE);
        charmLevelIcon.setImageResource(LevelIcons.getCharmIcon(this.playerInfo.getCharmLevel()));
        charmLevelIcon.setVisibility(this.playerInfo.getCharmLevel() > 0 ? VISIBLE : GONE);

        if (playerInfo.getGiftRanks() != null && playerInfo.getGiftRanks().length > 0) {
            applyGiftRanks();
        }

        loadWeekRanks();
        applyBadges();

        checkBillCard();

        refreshLocation();
        refreshAge();
        if (ServiceManager.getService(ServiceProvider.class).getAppSession().hasPermission(60)) {
            applyBillInfo();
        }

        // On one's own card the more, manager and bottom action areas are hidden and the real name
        // is shown. For other players refreshActionState decides the name, which may be a friend
        // alias, and the action states.
        if (!((VisitingPresenter) mPresenter).isCurrentPlayer()) {
            refreshActionState();
            lineView.setVisibility(VISIBLE);
            bottomLayout.setVisibility(VISIBLE);
        } else {
            moreOperButton.setVisibility(GONE);
            String nameStr = this.playerInfo.getName();
            // Names longer than 10 units, as measured by TextLengthUtil, are ellipsized to 10;
            // shorter names are shown as they are.
            if (TextLengthUtil.getLength(nameStr) > 10) {
                nameText.setText(TextLengthUtil.ellipsize(nameStr, 10));
            } else {
                nameText.setText(nameStr);
            }
            managerButton.setVisibility(GONE);
            lineView.setVisibility(GONE);
            bottomLayout.setVisibility(GONE);
        }
        signatureText.setText(playerInfo.getSignature());
    }

    private void applyGiftRanks() {

    }

    private void applyBillInfo() {

    }

    private void applyBadges() {

    }

    private void loadWeekRanks() {
        this.playerInfo.getCharmWeekRank();
        this.playerInfo.getWeathWeekRank();
    }

    private void checkBillCard() {
        ProtoMessages.BillStatus status = playerInfo.getBillPlayerCard();
        if ((status != null) && (status.status == 0)) {

        }
    }

    private void refreshIdText() {
        ServiceManager.getService(ServiceProvider.class).getAppSession().hasPermission(28);

        // A positive Id2 takes priority; for example, Id2 = 0 falls back to getId.
        if (playerInfo.getId2() > 0) {
            setNiceId(playerInfo.getId2());
        } else {
            setNormalId(playerInfo.getId());
        }
    }

    private void setNormalId(long id) {
        idText.setText("ID: " + id);
    }

    private void setNiceId(long id) {
        idText.setText("ID: " + id);
    }

    /**
     * Sets the display name, preferring a non-empty friend alias over the profile name, refreshes
     * the follow state and shows the manager button only when the card is opened in a room and the
     * presenter confirms it is the current room.
     */
    private void refreshActionState() {
        if (TextUtils.isEmpty(playerInfo.getFriendAlias())) {
            String nameStr = playerInfo.getName();
            if (TextLengthUtil.getLength(nameStr) > 10) {
                nameText.setText(TextLengthUtil.ellipsize(nameStr, 10));
            } else {
                nameText.setText(nameStr);
            }
        } else {
            String friAlias = playerInfo.getFriendAlias();
            if (TextLengthUtil.getLength(friAlias) > 10) {
                nameText.setText(TextLengthUtil.ellipsize(friAlias, 10));
            } else {
                nameText.setText(friAlias);
            }
        }
        boolean isFollowed = ServiceManager.getService(ImProvider.class).getIImBasicMgr().getBasicOps().isActive(playerId);

        if (isFollowed) {
            setFollowText(true);
        } else {
            setFollowText(false);
        }

        if (!inRoom || !((VisitingPresenter) mPresenter).isInCurrentRoom()) {
            managerButton.setVisibility(GONE);
        } else {
            // A player missing from the chair info is treated as not mic-banned.
            RoomProtos2.MemberInfo member = ServiceManager.getService(RoomContext.class).getRoomSession().getChairsInfo().findPlayerById(playerId);
            if (member == null) {
                isMicBanned = false;
            } else {
                isMicBanned = member.chairBanSpeak;
            }
            setBanMicText(isMicBanned);
            // When isUserInRoomSeat is true, isMicBanned is reset after setBanMicText has already
            // used the chair value, so later menu labels and onMuteToggle start from false.
            boolean isInRoomSeat = ((VisitingPresenter) mPresenter).isUserInRoomSeat();
            if (isInRoomSeat) {
                isMicBanned = false;
            }
            managerButton.setVisibility(VISIBLE);
        }
    }

    private void setFansNumText(int fansNum) {
        // Formats the count into the fans_mun string resource.
        this.followNumText.setText(getActivity().getString(R.string.fans_mun, fansNum));
    }

    private void setFollowText(boolean isFollowed) {
    }

    public void setBanMicText(boolean isMicBanned) {
    }

    /**
     * Only the first photo thumbnail gets a listener; taps on the second and third thumbnails are
     * not handled here.
     */
    @Override
    protected void setListeners() {
        avatarView.setOnClickListener(clickListener);
        nameText.setOnClickListener(clickListener);
        moreOperButton.setOnClickListener(clickListener);
        idText.setOnClickListener(clickListener);
        wealthLevelIcon.setOnClickListener(clickListener);
        giftLayout.setOnClickListener(clickListener);
        privateChatLayout.setOnClickListener(clickListener);
        followLayout.setOnClickListener(clickListener);
        managerButton.setOnClickListener(clickListener);
        photo1stView.setOnClickListener(clickListener);
    }

    @Override
    public void onFollowSuccess() {
        setFollowText(true);
    }

    /**
     * Adjusts the cached count by one per change, for example 5 becomes 6 on follow or 4 on
     * unfollow, with no clamp at zero.
     */
    @Override
    public void onFollowChanged(boolean follow) {
        if (follow) {
            fansNum++;
        } else {
            fansNum--;
        }
        setFansNumText(fansNum);
        setFollowText(follow);
    }

    @Override
    public void onUnfollowed(boolean success) {
        setFollowText(false);
    }

    /**
     * Dispatches on view id through an if-else chain, which also works where resource ids are not
     * compile-time constants, as in library modules. Any id not listed is ignored.
     */
    private OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (playerInfo == null) {
                return;
            }

            int id = v.getId();
            if (id == R.id.private_chat_layout) {
                onPrivateChatClick();
            } else if (id == R.id.layout_follow_on) {
                onFollowClick();
            } else if (id == R.id.player_wealth_level) {
                onWealthLevelClick();
            } else if (id == R.id.tv_more_oper) {
                showMoreOperDialog();
            } else if (id == R.id.player_id) {
                onPlayerIdClick();
            } else if (id == R.id.gift_layout) {
                onGiftClick();
            } else if (id == R.id.playerAvatar) {
                onAvatarClick();
            } else if (id == R.id.tv_manager) {
                onManagerClick();
            } else if (id == R.id.photo_img_1st) {
                onPhotoClick();
            }
        }
    };

    @Override
    public void setPlayerEffect(ProtoMessages2.ItemId item) {
        // Only logs the item at verbose level.
        Logger.verbose("VisitingLayout", "setPlayerEffect %S", item.toString());
    }

    @Override
    public void onDestroyView2() {
        super.onDestroyView2();
        Logger.info(TAG, "onDestroyView()");
    }

    @Override
    public void onStop2() {
        super.onStop2();
        Logger.info(TAG, "onStop()");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.info(TAG, "onCreate()");
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.info(TAG, "onPause()");
    }

    /**
     * Positions the level-meaning dialog relative to the card's on-screen location, read with
     * getLocationOnScreen just before showing it.
     */
    private void showMeaningDialog() {
        int[] location = new int[2];
        getLocationOnScreen(location);
        Logger.debug(TAG, " view.w  = %d ,view.h = %d", location[0], location[1]);
        if (meaningDialog == null) {
            meaningDialog = new ContentDialog(getContext()) {
                @Override
                public int getLayoutId() {
                    return R.layout.user_visitingcard_showmeaning_dialog;
                }

                // Reads playerInfo at bind time, so the icons reflect whatever profile is loaded
                // when the dialog binds.
                @Override
                public void bindContent(ViewHolder holder) {
                    ImageView mWealthLevelIcon = (ImageView) holder.getView(R.id.show_mean_iv_wealthlevel);
                    ImageView mCharmLevelIcon = (ImageView) holder.getView(R.id.show_mean_iv_charmlevel);

                    mWealthLevelIcon.setImageResource(LevelIcons.getWealthIcon(playerInfo.getWealthLevel()));
                    mCharmLevelIcon.setImageResource(LevelIcons.getCharmIcon(playerInfo.getCharmLevel()));
                }
            };
        }
        meaningDialog.setCanceledOnTouchOutside(true);
        // FLAG_NOT_FOCUSABLE keeps the dialog window from taking input focus, and outside taps
        // cancel it.
        meaningDialog.getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        meaningDialog.getWindow().setDimAmount(0.75f);
        meaningDialog.showAtOffset(location[0], location[1] - 274);

    }

    public void onWealthLevelClick() {
        showMeaningDialog();
    }

    /**
     * An unfollow asks for confirmation before sending type 2, while a follow sends type 1 at
     * once. In both cases the current state comes from the IM active check.
     */
    public void onFollowClick() {
        boolean followed = ServiceManager.getService(ImProvider.class).getIImBasicMgr().getBasicOps().isActive(playerId);
        // 2: unfollow, 1: follow
        final int type = followed ? 2 : 1;
        if (type == 2) {
            TipDialog tipDialog = new TipDialog(getContext());
            tipDialog.setMessage(getContext().getString(R.string.user_unfollow_tip));
            tipDialog.setCancelText(ResUtil.getString(R.string.cancel));
            tipDialog.setSubmitText(ResUtil.getString(R.string.confirm));
            tipDialog.setSubmitListener(new ConfirmCallback() {
                @Override
                public void run() {
                    requestFollow(playerId, type);
                }
            });
            tipDialog.show();
        } else {
            requestFollow(playerId, type);
        }
    }

    /**
     * Closes the host card right after sending, without waiting for the result; the result arrives
     * through onFollowChanged or onUnfollowed.
     */
    private void requestFollow(long playerId, int type) {
        ((VisitingPresenter) mPresenter).sendFriendAction(playerId, type);
        if (visitListener != null) {
            visitListener.dismissDialog();
        }
    }

    /**
     * Inside a chat, tapping only closes the card. A blocked player gets a toast and the card
     * stays open.
     */
    public void onPrivateChatClick() {
        if (inChat) {
            if (visitListener != null) {
                visitListener.dismissDialog();
            }
            return;
        }

        boolean canChat = !ServiceManager.getService(ImProvider.class).getIImBasicMgr().getBasicOps().isBlocked(playerInfo.getId());
        if (!canChat) {
            ToastUtils.showToast(getResources().getString(com.dream.toffee.R.string.im_unable_chat_send));
            return;
        }

        FriendBean.SimpleBean friendBean = FriendBean.createSimpleBean(playerId, playerInfo.getIcon(), playerInfo.getName());
        // Falls back to the stack's current activity when the layout has no activity. If neither
        // exists, no chat opens but the card still closes.
        Activity activity = getActivity();
        if (activity == null) {
            activity = BaseApp.gStack.getCurrentActivity();
        }

        if (activity != null) {
            // Matches the activity by simple class name: in RoomActivity the chat opens as a
            // dialog fragment over the room, and anywhere else it opens as ChatActivity through
            // ARouter.
            if (activity.getClass().getSimpleName().equals("RoomActivity")) {
                FragmentActivity room = (FragmentActivity) activity;
                DialogFragment dialog = (DialogFragment) ARouter.getInstance().build("/im/ui/ChatDialog")
                        .withSerializable("FriendBean", friendBean).navigation();
                dialog.show(room.getSupportFragmentManager(), "ImDialogFragment");
            } else {
                ARouter.getInstance().build("/im/ui/ChatActivity").withSerializable("FriendBean", friendBean).navigation(activity);
            }
        }
        if (visitListener != null) {
            visitListener.dismissDialog();
        }
    }

    /**
     * Giving a gift posts a UserHolder event and closes the card, but only when the presenter says
     * the visited player is in the current room. Otherwise a toast is shown and the card stays
     * open.
     */
    public void onGiftClick() {
        if (((VisitingPresenter) mPresenter).isVisitingCurrentRoom()) {
            EventBus.post(new RoomEnterTypes.UserHolder(this.playerInfo));
            if (visitListener != null) {
                visitListener.dismissDialog();
            }
        } else {
            ToastUtils.showToast("在同一房间内才能打赏");
        }
    }

    /**
     * Toggles the seat: a seated player is removed from the mic, and anyone else is placed into an
     * empty seat.
     */
    public void onInviteMic() {
        boolean onSeat = ((VisitingPresenter) mPresenter).isOnSeat(playerId);
        if (onSeat) {
            ((VisitingPresenter) mPresenter).removeUserFromMic(playerId);
        } else {
            ((VisitingPresenter) mPresenter).takeEmptySeat(playerId);
        }
        if (visitListener != null) {
            visitListener.dismissDialog();
        }
    }

    /**
     * Flips the local flag before the request, so the label and the next menu show the requested
     * state without waiting for a reply. Off-seat players only get a toast.
     */
    public void onMuteToggle() {
        boolean onSeat = ((VisitingPresenter) mPresenter).isOnSeat(playerId);
        if (onSeat) {
            isMicBanned = !isMicBanned;
            ((VisitingPresenter) mPresenter).setMicMute(playerId, isMicBanned);
            setBanMicText(isMicBanned);
            if (visitListener != null) {
                visitListener.dismissDialog();
            }
        } else {
            ToastUtils.showToast("只能在坑位上操作");
        }
    }

    /**
     * Calls the presenter's muteUser for playerId, then closes the card.
     */
    public void onTakeDownMic() {
        ((VisitingPresenter) mPresenter).muteUser(playerId);
        if (visitListener != null) {
            visitListener.dismissDialog();
        }
    }

    /**
     * Hands playerId to the presenter's showSeatDialog, then closes the card.
     */
    public void onKickFromRoom() {
        ((VisitingPresenter) mPresenter).showSeatDialog(playerId);
        if (visitListener != null) {
            visitListener.dismissDialog();
        }
    }

    /**
     * Opens the MeowControl route with the profile id, the profile's room id and a room_type of 0.
     * navigation runs without an explicit activity.
     */
    public void onAvatarClick() {
        ARouter.getInstance()
                .build("/user/ui/MeowControl")
                .withLong("playerid", playerInfo.getId())
                .withLong("room_id", playerInfo.getRoomId())
                .withLong("room_type", 0L)
                .navigation();

        if (visitListener != null) {
            visitListener.dismissDialog();
        }
    }

    /**
     * The confirm action sends type 4 when the player is already blocked and type 3 otherwise. The
     * host card is closed right after the dialog is shown, so the dialog uses getContext and
     * outlives the card.
     */
    @Override
    public void onBlacklistClick() {
        final TipDialog dialog = new TipDialog(getContext());
        boolean isBlacklisted = ServiceManager.getService(ImProvider.class).getIImBasicMgr().getBasicOps().isBlocked(playerId);
        if (isBlacklisted) {
            dialog.setMessage("确定从黑名单中删除" + playerInfo.getName() + "吗？");
            dialog.setCancelText(ResUtil.getString(R.string.cancel));
            dialog.setSubmitText(ResUtil.getString(R.string.confirm));
            dialog.setSubmitListener(new ConfirmCallback() {
                @Override
                public void run() {
                    ((VisitingPresenter) mPresenter).sendFriendAction(playerId, 4);
                }
            });
        } else {
            dialog.setMessage("拉黑后对方不能与你私聊、进你房间\n可在设置-黑名单中解除拉黑");
            dialog.setCancelText(ResUtil.getString(R.string.cancel));
            dialog.setSubmitText(ResUtil.getString(R.string.confirm));
            dialog.setSubmitListener(new ConfirmCallback() {
                @Override
                public void run() {
                    ((VisitingPresenter) mPresenter).sendFriendAction(playerId, 3);
                }
            });
        }
        dialog.setCancelListener(new ActionCallback2() {
            @Override
            public void run() {
                dialog.dismiss();
            }
        });

        dialog.show();

        if (visitListener != null) {
            visitListener.dismissDialog();
        }
    }

    /**
     * Opens the report screen with the player's id and name. The card closes only if an activity
     * was found to navigate from.
     */
    @Override
    public void onReportClick() {
        Activity activity = getActivity();
        if (activity == null) {
            activity = BaseApp.gStack.getCurrentActivity();
        }

        if (activity != null) {
            ARouter.getInstance().build("/user/ui/visitingcard/ReportActivity")
                    .withLong("playerid", playerInfo.getId())
                    .withString("playerName", playerInfo.getName())
                    .navigation(activity);

            if (visitListener != null) {
                visitListener.dismissDialog();
            }
        }
    }

    /**
     * Asks the presenter to post the visiting event again.
     */
    @Override
    public void onRetry() {
        ((VisitingPresenter) mPresenter).postVisitingEvent();
    }

    @Override
    public void onVisitDialogAction() {
        if (visitListener != null) {
            visitListener.dismissDialog();
        }
    }

    /**
     * Anchors the dialog to the bottom of the top activity, raised by 20dp, with outside taps
     * dismissing it.
     */
    private void showMoreOperDialog() {
        MoreOperDialog moreDialog = new MoreOperDialog(BaseApp.gStack.getTopActivity());
        moreDialog.setPlayerId(playerId);
        moreDialog.setPlayerName(playerInfo.getName());
        moreDialog.setOperationListener((MoreOperDialog.OperationListener) this);
        moreDialog.setDismissOutside(true);
        moreDialog.setBackgroundAlpha(0.9f);
        moreDialog.showAt(Gravity.BOTTOM, 0, dpToPx(BaseApp.gContext, 20));
    }

    /**
     * Rounds to the nearest pixel for positive values; for example, 20dp at density 2.75 gives 55
     * + 0.5 = 55.5, which truncates to 55.
     */
    private int dpToPx(Context context, float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    /**
     * Seated players get the full menu, and everyone else gets the guest menu.
     */
    private void onManagerClick() {
        boolean onSeat = ((VisitingPresenter) mPresenter).isOnSeat(playerId);
        if (onSeat) {
            showManagerDialog();
        } else {
            showGuestManagerDialog();
        }
    }

    /**
     * The switch positions must match the order of actions: 0 leaves the mic, 1 toggles the mic
     * mute, 2 calls onTakeDownMic, 3 kicks, and 4 (cancel) falls to default. The dialog is
     * dismissed after any item.
     */
    private void showManagerDialog() {
        String micStr = isMicBanned ? "取消禁麦" : "禁麦";
        String[] actions = new String[]{"下麦旁听", micStr, "禁言", "踢出房间", "取消"};
        final PlayerManagerDialog dialog = new PlayerManagerDialog();
        dialog.setItems(actions);
        dialog.setItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        onInviteMic();
                        break;
                    case 1:
                        onMuteToggle();
                        break;
                    case 2:
                        onTakeDownMic();
                        break;
                    case 3:
                        onKickFromRoom();
                        break;
                    default:
                        break;
                }
                dialog.dismiss();
            }
        });
        dialog.show(getActivity().getSupportFragmentManager(), "PlayerManagerDialog");
    }

    private void showGuestManagerDialog() {
        // The positions differ from the seated menu: 0 invites to the mic, 1 calls onTakeDownMic,
        // 2 kicks, and 3 (cancel) does nothing. Reordering the labels means updating the switch
        // too.
        String[] actions = new String[]{"抱Ta上麦", "禁言", "踢出房间", "取消"};
        final PlayerManagerDialog dialog = new PlayerManagerDialog();
        dialog.setItems(actions);
        dialog.setItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        onInviteMic();
                        break;
                    case 1:
                        onTakeDownMic();
                        break;
                    case 2:
                        onKickFromRoom();
                        break;
                    default:
                        break;
                }
                dialog.dismiss();
            }
        });
        dialog.show(getActivity().getSupportFragmentManager(), "PlayerManagerDialog");
    }

    /**
     * Opens the pager at index 0 and passes the first thumbnail's measured size. imageList stays
     * empty until showImages has received a non-empty list.
     */
    private void onPhotoClick() {
        int width = photo1stView.getMeasuredWidth();
        int height = photo1stView.getMeasuredHeight();
        ImagePagerActivity.ImageSize imageSize = new ImagePagerActivity.ImageSize(width, height);
        ImagePagerActivity.start(getActivity(), imageList, 0, imageSize, playerId, this);
    }

    private void onPlayerIdClick() {
    }


    private void refreshLocation() {
        // An empty or null city falls back to the player_area_moon string.
        locationText.setText(TextUtils.isEmpty(playerInfo.getCity()) ? ResUtil.getString(R.string.player_area_moon) : playerInfo.getCity());
    }

    private void refreshAge() {
        // Sex code 2 selects the female label and background; any other value, including 0,
        // selects the male ones. For example, age 20 with sex 1 shows the age followed by the male
        // suffix.
        ageText.setText(playerInfo.getAge() + (playerInfo.getSex() == 2 ? "岁 · 女" : "岁 · 男"));
        ageText.setBackgroundResource(playerInfo.getSex() == 2 ? R.drawable.player_female_age_bg : R.drawable.player_male_age_bg);
    }

    /**
     * Acts only when nowId is this profile's id. A different, positive lastId is shown as the nice
     * id; for example, lastId 8888 with nowId 123 shows 8888. Otherwise the profile id is shown.
     */
    @Override
    public void onIdChanged(long lastId, long nowId) {
        if (playerInfo.getId() == nowId) {
            if (lastId != nowId) {
                if (lastId > 0) {
                    setNiceId(lastId);
                } else {
                    setNormalId(playerInfo.getId());
                }
            } else {
                setNormalId(playerInfo.getId());
            }
        }
    }

    /**
     * Recomputes the id text from the current profile; the isNice flag is not read.
     */
    @Override
    public void onRefreshId(boolean isNice) {
        refreshIdText();
    }
}

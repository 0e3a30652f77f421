/*
 * Shows another user's profile card as a bottom-anchored dialog inside a room and turns taps on it
 * into friend, blacklist, report, chat, room and seat-management actions. After setPlayerId and
 * setIsInRoom are called, setView asks VisitingPresenter to load the profile, and setPlayerView
 * then fills every widget and decides which button groups appear. It decides this by comparing the
 * shown player with the signed-in user, the IM friend and blacklist state, and the current room
 * session. The remaining view callbacks update parts of the card in place, such as follow state,
 * fan count, the special ID, an effect icon and an embedded web page. Most action handlers forward
 * to the presenter or a router and then dismiss the card.
 */
package com.dream.toffee.user.ui.visitingcard;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.talmero.view.WebViewLayout;
import com.dream.toffee.common.LevelData;
import com.dream.toffee.common.LevelIcons;
import com.dream.toffee.common.util.TextLengthUtil;
import com.dream.toffee.me.bean.ImageBean;
import com.dream.toffee.modules.user.R;
import com.dream.toffee.room.entry.RoomEnterService;
import com.dream.toffee.room.entry.RoomEnterTypes;
import com.dream.toffee.widgets.dialog.ActionCallback2;
import com.dream.toffee.widgets.dialog.ConfirmCallback;
import com.dream.toffee.widgets.dialog.ContentDialog;
import com.dream.toffee.widgets.dialog.TipDialog;
import com.dream.toffee.widgets.dialog.ViewHolder;
import com.dream.toffee.widgets.toast.ToastUtils;
import com.lansabex.bridge.ArgList;
import com.dalsarel.Kerry;
import com.dalsarel.util.CircleBorderTransform;
import com.dalvenix.core.EventBus;
import com.dalvenix.core.app.BaseApp;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.service.ServiceManager;
import com.dalvenix.core.ui.mvp.MVPBaseDialogFragment;
import com.dalvenix.core.ui.mvp.MvpPresenter;
import com.dalvenix.core.util.DensityUtil;
import com.galdador.xhx.serviceapi.app.ImageUrls;
import com.galdador.xhx.serviceapi.im.ImProvider;
import com.galdador.xhx.serviceapi.im.bean.FriendBean;
import com.galdador.xhx.serviceapi.room.RoomContext;
import com.galdador.xhx.serviceapi.user.UserComponent;
import com.galdador.xhx.serviceapi.user.UserProfile;

import app.proto2.ProtoMessages2;
import app.proto2.RoomProtos2;

import java.util.List;

/**
 * A single click listener is shared by most widgets, and friend-alias editing has its own state
 * machine driven by the pencil icon, the surrounding layout and the keyboard Done action.
 */
public class VisitingDialog extends MVPBaseDialogFragment implements VisitingCardView {
    LinearLayout mVLlPlayerLayout;
    LinearLayout mLlName;
    View mViewPlayer;
    LinearLayout mLlChatLayout;
    LinearLayout mLlFollowLayout;
    TextView mTxtBlackList;
    TextView mTxtAdmin;
    TextView mTxtOut;
    EditText mEdtName;
    ImageView mIvChangeName;
    LinearLayout mLlCatHome;
    TextView mTxtFollow;
    WebViewLayout mVWebView;
    ImageView mIvFace;
    ImageView mPlayerIcon;
    ImageView mSexImg;
    LinearLayout mLlReward;
    TextView mPlayerReport;
    TextView mPlayerSign;
    ImageView mLevelImg;
    ImageView mStarImg;
    TextView mFollowNum;
    ImageView mDevoteImg;
    TextView mPlayerId;
    ImageView mIvPlayerInRoom;
    ImageView mIvRoomEntrance;
    ImageView mIvFollow;
    TextView mTxtNoMessage;
    TextView mTxtNoOnStage;
    TextView mTxtMessage;
    LinearLayout mVLlOwnerPermission;
    LinearLayout mVLlOwnerPermissionAdmin;
    ImageView mIvPlayerIcon;
    View mViewSeparator;
    TextView mTxtAccompany;
    LinearLayout mLlAccompany;
    ImageView mIvChat;
    TextView mTxtChat;
    TextView mTxtChatButton;
    LinearLayout mLlChat;
    ImageView mIvLovely;
    ImageView mIvMoon;
    LinearLayout mLlContent;
    TextView mTxtPlayerChatPrice;
    LinearLayout mLlIconMeaning;
    ImageView ivHighQuality;
    ImageView mIvEvelvenIcon;
    RelativeLayout mVLayoutChangeName;
    private String tag = "VisitingDialog";


    /**
     * Id of the player whose card is shown; it must be set before setView runs, because the load
     * requests and every IM lookup use it.
     */
    private long playerId;
    /**
     * Profile received in setPlayerView; handlers that read it assume the profile has already
     * arrived.
     */
    private UserProfile playerInfo;
    /**
     * Whether the card was opened from inside a room; it gates the admin row and rewards.
     */
    private boolean isInRoom = false;
    private boolean chatHidden = false;
    private int tempCount = 0;
    /**
     * Local fan count, seeded from the profile and adjusted by ±1 on each follow change so the
     * number updates without a reload.
     */
    private int fansNum = 0;
    /**
     * Alias edit state: 0 means idle and the next icon tap starts editing, 1 means editing and the
     * next tap saves; saveFriendAlias resets it to 0.
     */
    private int remarkEditState = 0;
    /**
     * Mute state of the player's chair, read from the room's chair list and flipped locally by
     * toggleNoMic.
     */
    private boolean isMicBanned;
    /**
     * Created on first use and then reused for every later icon-info tap.
     */
    private ContentDialog iconInfoDialog;

    /**
     * Dispatches by view id to one handler per widget registered in setListener. The change_name
     * branch is empty because that icon gets its own listener in setupRemarkEditing.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.admin_txt) {
                onAdminClick();
            } else if (id == R.id.tv_player_report) {
                reportPlayer();
            } else if (id == R.id.blacklist_txt) {
                blacklistPlayer();
            } else if (id == R.id.playerAvatar) {
                openAvatarControl();
            } else if (id == R.id.out_txt) {
                kickOut();
            } else if (id == R.id.nochat_txt) {
                toggleNoChat();
            } else if (id == R.id.nomic_txt) {
                toggleNoMic();
            } else if (id == R.id.holdmic_txt) {
                toggleMicOnStage();
            } else if (id == R.id.linear_reward) {
                sendReward();
            } else if (id == R.id.linear_cat_home) {
                openControlPanel();
            } else if (id == R.id.llt_chat) {
                openChat();
            } else if (id == R.id.llt_follow) {
                toggleFollow();
            } else if (id == R.id.player_name) {
                focusNameField();
            } else if (id == R.id.iv_room_enter) {
                enterPlayerRoom();
            } else if (id == R.id.iv_player_in_room) {
                joinPlayerRoom();
            } else if (id == R.id.change_name) {
            } else if (id == R.id.llt_icon_meaning) {
                showIconInfo();
            }
        }
    };

    @Override
    protected MvpPresenter createPresenter() {
        return newPresenter();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Builds the dialog by hand with the bottom theme and a slide animation, inflating the
        // same layout id that getContentViewId reports.
        Dialog dialog = new Dialog(getActivity(), R.style.Visiting_Bottom_Theme);
        View baseView = LayoutInflater.from(getActivity()).inflate(getContentViewId(), null);
        dialog.getWindow().getAttributes().windowAnimations = R.style.visitingAnim;
        dialog.setContentView(baseView);
        // 设置 dialogTheme
        setStyle(R.style.Visiting_Bottom_Theme, R.style.Visiting_Bottom_Theme);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Resizes the window on every start: it is pinned to the bottom, lifted 60dp, and narrowed
        // by 30dp of total margin. For example, on a 1080px-wide screen where 30dp is 90px, the
        // card is 990px wide.
        Dialog dialog = getDialog();
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            BaseApp.gStack.getTopActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.y = Kerry.dip2px(60);
            params.width = dm.widthPixels - DensityUtil.dip2px(BaseApp.getContext(), 30f);
            dialog.getWindow().setAttributes(params);
        }
    }

    protected VisitingPresenter newPresenter() {
        return new VisitingPresenter();
    }

    @Override
    public int getContentViewId() {
        return R.layout.user_view_visiting_card;
    }

    @Override
    public void initBefore() {

    }

    @Override
    public void findView() {
        mPlayerReport = (TextView) findViewById(R.id.tv_player_report);
        mTxtBlackList = (TextView) findViewById(R.id.blacklist_txt);
        mTxtAdmin = (TextView) findViewById(R.id.admin_txt);
        mIvPlayerInRoom = (ImageView) findViewById(R.id.iv_player_in_room);
        mIvRoomEntrance = (ImageView) findViewById(R.id.iv_room_enter);
        mEdtName = (EditText) findViewById(R.id.player_name);
        mIvChangeName = (ImageView) findViewById(R.id.change_name);
        ivHighQuality = (ImageView) findViewById(R.id.iv_hight_quality);
        mLlName = (LinearLayout) findViewById(R.id.linear_name);
        mPlayerId = (TextView) findViewById(R.id.player_id);
        mPlayerSign = (TextView) findViewById(R.id.tv_player_sign_info);
        mLevelImg = (ImageView) findViewById(R.id.level_img);
        mStarImg = (ImageView) findViewById(R.id.star_img);
        mDevoteImg = (ImageView) findViewById(R.id.devote_img);
        mFollowNum = (TextView) findViewById(R.id.follownum_txt);
        mLlIconMeaning = (LinearLayout) findViewById(R.id.llt_icon_meaning);
        mVLayoutChangeName = (RelativeLayout) findViewById(R.id.change_name_relativelayout);

        //聊天价格
        mIvChat = (ImageView) findViewById(R.id.chat_iv);
        mTxtPlayerChatPrice = (TextView) findViewById(R.id.chatprice_text);
        mTxtChat = (TextView) findViewById(R.id.chat_text);
        mLlChat = (LinearLayout) findViewById(R.id.linear_chat);

        //陪玩
        mTxtAccompany = (TextView) findViewById(R.id.accompany_text);
        mLlAccompany = (LinearLayout) findViewById(R.id.linear_accompany);
        mViewSeparator = findViewById(R.id.accreditation_line);

        mIvFollow = (ImageView) findViewById(R.id.follow_iv);
        mTxtFollow = (TextView) findViewById(R.id.follow_txt);
        mLlFollowLayout = (LinearLayout) findViewById(R.id.llt_follow);
        mTxtChatButton = (TextView) findViewById(R.id.chat_txt);
        mLlChatLayout = (LinearLayout) findViewById(R.id.llt_chat);
        mViewPlayer = findViewById(R.id.player_view);
        mLlCatHome = (LinearLayout) findViewById(R.id.linear_cat_home);
        mLlReward = (LinearLayout) findViewById(R.id.linear_reward);
        mVLlOwnerPermission = (LinearLayout) findViewById(R.id.llt_owner_permission0);
        mTxtNoOnStage = (TextView) findViewById(R.id.holdmic_txt);
        mTxtMessage = (TextView) findViewById(R.id.nomic_txt);
        mTxtNoMessage = (TextView) findViewById(R.id.nochat_txt);
        mTxtOut = (TextView) findViewById(R.id.out_txt);
        mVLlOwnerPermissionAdmin = (LinearLayout) findViewById(R.id.llt_owner_permission1);
        mVLlPlayerLayout = (LinearLayout) findViewById(R.id.player_linearlayout);
        mLlContent = (LinearLayout) findViewById(R.id.close_linear);
        mIvMoon = (ImageView) findViewById(R.id.player_icon_moon);
        mIvPlayerIcon = (ImageView) findViewById(R.id.player_icon_imageview);
        mIvFace = (ImageView) findViewById(R.id.playerAvatar);
        mIvLovely = (ImageView) findViewById(R.id.player_iconlovely);
        mIvEvelvenIcon = (ImageView) findViewById(R.id.player_icon_double_evelven);
        mSexImg = (ImageView) findViewById(R.id.sex_img);
        mVWebView = (WebViewLayout) findViewById(R.id.web_progress);
    }

    @Override
    public void setView() {
        // Starts both presenter requests for playerId; if setPlayerId was never called, they are
        // made for id 0.
        mVLayoutChangeName.setBackgroundResource(R.drawable.user_personal_bg);
        ((VisitingPresenter) mPresenter).loadUserInfo(this.playerId);
        ((VisitingPresenter) mPresenter).showEntrancePage(playerId);
    }

    @Override
    public void showImages(List<ImageBean> bigCover) {

    }

    @Override
    public void setListener() {
        mTxtAdmin.setOnClickListener(clickListener);
        mPlayerReport.setOnClickListener(clickListener);
        mTxtBlackList.setOnClickListener(clickListener);
        mIvFace.setOnClickListener(clickListener);
        mTxtOut.setOnClickListener(clickListener);
        mTxtNoMessage.setOnClickListener(clickListener);
        mTxtMessage.setOnClickListener(clickListener);
        mTxtNoOnStage.setOnClickListener(clickListener);
        mLlReward.setOnClickListener(clickListener);
        mLlCatHome.setOnClickListener(clickListener);
        mLlChatLayout.setOnClickListener(clickListener);
        mLlFollowLayout.setOnClickListener(clickListener);
        mEdtName.setOnClickListener(clickListener);
        mIvRoomEntrance.setOnClickListener(clickListener);
        mIvPlayerInRoom.setOnClickListener(clickListener);
        mLlIconMeaning.setOnClickListener(clickListener);
    }

    @Override
    public void onRetry() {
    }

    @Override
    public long getPlayerId() {
        return playerId;
    }

    /**
     * Must be called before the dialog is shown, since setView reads this value.
     */
    public void setPlayerId(long playerId) {
        this.playerId = playerId;
    }

    /**
     * Tells the card whether the viewer is in a room; without it, the admin row and rewards stay
     * disabled.
     */
    public void setIsInRoom(boolean isInRoom) {
        this.isInRoom = isInRoom;
    }

    @Override
    public void onFollowSuccess() {
        mIvFollow.setImageResource(R.drawable.user_info_follow_iocn);
        mTxtFollow.setText("已关注");
        String addWelcomeMsg = "值得纪念的时刻，# 和 $  成为好友"
                .replace("#", ServiceManager.getService(UserComponent.class).getUserSession().getMyInfo().getName())
                .replace("$", playerInfo.getName());
    }


    @Override
    public void showKickDialog(long playerId) {
    }

    @Override
    public void setPlayerView(UserProfile memberInfo) {
        // Caches the profile and the fan count so later follow toggles and action handlers can use
        // them without reloading.
        playerInfo = memberInfo;
        fansNum = playerInfo.getFansNum();
        //用户名
        mEdtName.setText(playerInfo.getName());
        // A special ID is shown only when id2 is positive and differs from the real id. For
        // example, id 1001 with id2 8888 shows the card style, while id2 of 0 or 1001 shows the
        // plain "ID: 1001".
        if (playerInfo.getId2() > 0 && playerInfo.getId2() != playerInfo.getId()) {
            showCardId(playerInfo.getId2());
        } else {
            showPlainId();
        }
        // Loads a compressed avatar, clipped to a bordered circle, with a round default head as
        // the placeholder while it loads.
        Glide.with(Kerry.getContext()).load(ImageUrls.getCompressedImageUrl(playerInfo.getIcon(), 2))
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .placeholder(R.drawable.skin_ic_default_round_dark_head)
                .transform(new BitmapTransformation[]{new CircleBorderTransform()}).into(mIvFace);
        mPlayerSign.setText(playerInfo.getSignature());
        // A sex value of 2 picks the girl icon; every other value, including 0, picks the boy
        // icon.
        mSexImg.setImageResource(playerInfo.getSex() == 2 ? R.drawable.skin_ic_dark_girl : R.drawable.skin_ic_dark_boy);
        mLevelImg.setImageResource(LevelIcons.getWealthIcon(playerInfo.getWealthLevel()));
        mStarImg.setImageResource(LevelIcons.getCharmIcon(playerInfo.getCharmLevel()));
        // Experience is divided by 60 with integer division before the level lookup. For example,
        // an exp of 359 gives 5, the same as an exp of 300.
        mDevoteImg.setImageResource(LevelIcons.getDevoteIcon(LevelData.getDevoteLevel(playerInfo.getExp() / 60)));
        mFollowNum.setText(playerInfo.getFansNum() + "");

        //是否显示高颜值标签
        if (ServiceManager.getService(UserComponent.class).getUserSession().getRelation().isBlocked(playerInfo.getFlag(), 35L))
            ivHighQuality.setVisibility(View.VISIBLE);
        else
            ivHighQuality.setVisibility(View.GONE);

        //查看自己的个人资料，封配置上不显示某些东西
        if (playerId != ServiceManager.getService(UserComponent.class).getUserSession().getMyInfo().getId()) {

            // Only IM friends get an editable alias. The field shows the alias, or the plain name
            // when the alias is empty, and stays disabled until the pencil icon enables it.
            if (ServiceManager.getService(ImProvider.class).getIImSession().getFriendItems().containsKey(playerId)) {
                if (TextUtils.isEmpty(playerInfo.getFriendAlias())) {
                    mEdtName.setText(memberInfo.getName());
                } else {
                    mEdtName.setText(playerInfo.getFriendAlias());
                }
                setupRemarkEditing();
                mEdtName.setEnabled(false);
                mEdtName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        // Pressing Done leaves edit mode and saves. Returning false lets the
                        // editor's default Done handling still run.
                        if (actionId == EditorInfo.IME_ACTION_DONE) {
                            ((VisitingPresenter) mPresenter).setEditMode(mEdtName, false);
                            Logger.info("VisitingLayout", "点击空白区域保存", mEdtName.getText().toString().trim());
                            saveFriendAlias();
                            mIvChangeName.setImageResource(R.drawable.remark_ib);
                        }
                        return false;
                    }
                });
            }

            // The join-room icon appears only when the profile reports a positive room id.
            if (playerInfo.getRoomId() > 0) {
                mIvPlayerInRoom.setVisibility(View.VISIBLE);
            } else {
                mIvPlayerInRoom.setVisibility(View.GONE);
            }

            //拉黑
            if (ServiceManager.getService(ImProvider.class).getIImBasicMgr().getBasicOps().isBlocked(playerId)) {
                mTxtBlackList.setText("已拉黑");
            } else {
                mTxtBlackList.setText("拉黑");
            }
            //关注
            if (ServiceManager.getService(ImProvider.class).getIImBasicMgr().getBasicOps().isActive(playerId)) {
                // The follow button's label and icon come from the IM basic ops isActive check for
                // this player, and toggleFollow reads the same check.
                mTxtFollow.setText("已关注");
                mIvFollow.setImageResource(R.drawable.user_info_follow_iocn);
            } else {
                mTxtFollow.setText("关注");
                mIvFollow.setImageResource(R.drawable.mwo_icon_follow_no);
            }

            if (playerInfo.getRoomId() > 0) {
                mIvPlayerInRoom.setVisibility(View.VISIBLE);
            }
            //底部的几个按钮
            mVLlOwnerPermission.setVisibility(View.VISIBLE);
            if (chatHidden) {
                mLlChatLayout.setVisibility(View.GONE);
            }

            // The admin row appears only if all of these hold: the viewer is in a room, the viewer
            // is the room owner or has an admin role, the player is in this same room, and the
            // player's id differs from the current room id.
            if (isInRoom
                    && (ServiceManager.getService(RoomContext.class).getRoomSession().getRoomInfo().isOwner() || ServiceManager.getService(RoomContext.class).getRoomSession().getMyRoomerInfo().isAdminRole())
                    && memberInfo.getRoomId() == ServiceManager.getService(RoomContext.class).getRoomSession().getRoomBaseInfo().getRoomId()
                    && memberInfo.getId() != ServiceManager.getService(RoomContext.class).getRoomSession().getRoomBaseInfo().getRoomId()) {
                mVLlOwnerPermissionAdmin.setVisibility(View.VISIBLE);
                // Looks the player up in the room's chair list; a player not found on any chair is
                // treated as not mic-banned.
                RoomProtos2.MemberInfo member = ServiceManager.getService(RoomContext.class).getRoomSession().getChairsInfo().findPlayerById(memberInfo.getId());
                if (member == null) {
                    isMicBanned = false;
                } else {
                    isMicBanned = member.chairBanSpeak;
                }

                updateMicText(isMicBanned);
                if (((VisitingPresenter) mPresenter).isOnSeat(playerId)) {
                    mTxtNoOnStage.setText("移麦");
                } else {
                    mTxtNoOnStage.setText("抱Ta上麦");
                }
                // When the owner views an admin, the mute-chat, mic and kick buttons are greyed
                // out and made unclickable. isMicBanned is reset to false after the mic label was
                // already set from the chair state.
                if (ServiceManager.getService(RoomContext.class).getRoomSession().getRoomInfo().isOwner()) {
                    if (ServiceManager.getService(RoomContext.class).getRoomSession().getPlayersInfo().isAdmin(playerInfo.getId())) {
                        isMicBanned = false;
                        mTxtNoMessage.setTextColor(Kerry.getColor(R.color.text_gray1));
                        mTxtNoMessage.setClickable(false);
                        mTxtMessage.setTextColor(Kerry.getColor(R.color.text_gray1));
                        mTxtMessage.setClickable(false);
                        mTxtOut.setTextColor(Kerry.getColor(R.color.text_gray1));
                        mTxtOut.setClickable(false);
                    }
                }
            } else {
                mVLlOwnerPermissionAdmin.setVisibility(View.GONE);
            }

            // The admin entry's visibility follows the relation's isReady flag.
            if (ServiceManager.getService(UserComponent.class).getUserSession().getRelation().isReady()) {
                mTxtAdmin.setVisibility(View.VISIBLE);
            } else {
                mTxtAdmin.setVisibility(View.GONE);
            }
        } else {
            // The viewer is looking at their own card, so all action rows, report, blacklist and
            // admin entries are hidden.
            mVLlOwnerPermission.setVisibility(View.GONE);
            mVLlOwnerPermissionAdmin.setVisibility(View.GONE);
            mPlayerReport.setVisibility(View.GONE);
            mTxtBlackList.setVisibility(View.GONE);
            mTxtAdmin.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the mic button's label from the ban state; it is called after reading the chair and
     * again after each toggle.
     */
    public void updateMicText(boolean ban) {
        if (ban) {
            mTxtMessage.setText(Kerry.getString(R.string.player_mic));
        } else {
            mTxtMessage.setText(Kerry.getString(R.string.player_nomic));
        }
    }

    public void onAdminClick() {
    }

    /**
     * Shows the pencil icon and installs the two-step tap handler plus a length-limiting watcher
     * on the name field; it is only called for IM friends.
     */
    private void setupRemarkEditing() {
        mIvChangeName.setVisibility(View.VISIBLE);
        mIvChangeName.setImageResource(R.drawable.remark_ib);
        mIvChangeName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first tap enables editing, switches to the confirm icon, and makes a tap on
                // the surrounding layout also save; any later tap saves.
                if (remarkEditState == 0) {
                    remarkEditState = 1;
                    mIvChangeName.setImageResource(R.drawable.remark_ib_yes);
                    enableNameEditing();
                    ((VisitingPresenter) mPresenter).setEditMode(mEdtName, true);
                    mVLayoutChangeName.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            saveFriendAlias();
                        }
                    });
                } else {
                    saveFriendAlias();
                }
            }
        });

        // Caps the alias at 10 units as measured by TextLengthUtil, rolling back to the last
        // accepted text whenever an edit exceeds the cap.
        mEdtName.addTextChangedListener(new TextWatcher() {
            private String lastText = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text is skipped and lastText is left as it was, so clearing the field is
                // always allowed.
                if (TextUtils.isEmpty(mEdtName.getText())) {
                } else {
                    String newText = s.toString().trim();
                    int newTextLenght = TextLengthUtil.getLength(newText);
                    // If a paste makes the length 12, the field is reset to the previous text with
                    // the cursor at its end. That setText fires this watcher again, and the
                    // restored text, being within the limit, is accepted.
                    if (newTextLenght > 10) {
                        mEdtName.setText(lastText);
                        mEdtName.setSelection(lastText.length());
                    } else {
                        lastText = newText;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }


    protected void saveFriendAlias() {
        // Nothing is sent or reset when the trimmed text equals the current alias. Otherwise edit
        // mode is left, the icon and state are reset to idle, and setRemark is requested.
        if (!mEdtName.getText().toString().trim().equals(playerInfo.getFriendAlias())) {
            ((VisitingPresenter) mPresenter).setEditMode(mEdtName, false);
            mIvChangeName.setImageResource(R.drawable.remark_ib);
            remarkEditState = 0;
            String remark;
            // An empty field saves the player's real name as the remark instead of an empty
            // string.
            if (TextUtils.isEmpty(mEdtName.getText().toString())) {
                remark = playerInfo.getName();
            } else {
                remark = mEdtName.getText().toString().trim();
            }
            ((VisitingPresenter) mPresenter).setRemark(playerInfo.getId(), remark);
        }
    }

    @Override
    public void onFollowChanged(boolean followed) {
        // Adjusts the local fan count by one and redraws it. For example, with 10 fans, following
        // shows 11, and unfollowing afterwards shows 10 again.
        if (followed) {
            mIvFollow.setImageResource(R.drawable.user_info_follow_iocn);
            mTxtFollow.setText("已关注");
            fansNum++;
            mFollowNum.setText(fansNum + "");
        } else {
            mIvFollow.setImageResource(R.drawable.mwo_icon_follow_no);
            mTxtFollow.setText("关注");
            fansNum--;
            mFollowNum.setText(fansNum + "");
        }
    }

    @Override
    public void onUnfollowed(boolean blocked) {
        // Despite its name, this callback only updates the blacklist label, choosing it from the
        // blocked flag.
        if (blocked) {
            mTxtBlackList.setText("已拉黑");
        } else {
            mTxtBlackList.setText("拉黑");
        }
    }

    @Override
    public boolean isCanBackDrawView() {
        return false;
    }

    @Override
    public void setCardHeight(ArgList bundle) {
    }

    @Override
    public void setPlayerEffect(ProtoMessages2.ItemId effect) {
        // Makes the effect icon visible and loads the effect's image URL into it.
        Logger.debug("VisitingLayout", "setPlayerEffect %S", effect.toString());
        mIvEvelvenIcon.setVisibility(View.VISIBLE);
        Glide.with(BaseApp.getContext()).load(effect.url).into(mIvEvelvenIcon);
    }

    @Override
    public void onMessageReceived(String url, long playerid) {
        // A non-empty URL shows the embedded page, reloading only when the URL changed; an empty
        // or null URL hides it.
        if (!TextUtils.isEmpty(url)) {
            mVWebView.setVisibility(View.VISIBLE);
            mVWebView.loadUrlIfChanged(url, true);
        } else {
            mVWebView.setVisibility(View.GONE);
        }
    }


    public void enterRoom3(long roomId) {
        // Treats the player's id as a room id. If that equals the current room, only a toast is
        // shown; otherwise the room service enters it.
        if (ServiceManager.getService(RoomContext.class).getRoomSession().getRoomBaseInfo().getRoomId() == roomId) {
            ToastUtils.showToast("已在同一个房间");
        } else {
            ServiceManager.getService(RoomEnterService.class).enterRoom(roomId);
        }
    }

    private void enterRoomWithInfo(long roomId, long playerId, String name) {
        // Same check as enterRoom3, but passes the player id and name along with the room id.
        if (ServiceManager.getService(RoomContext.class).getRoomSession().getRoomBaseInfo().getRoomId() == roomId) {
            ToastUtils.showToast("已在同一个房间");
        } else {
            ServiceManager.getService(RoomEnterService.class).enterRoom(roomId, playerId, name);
        }
    }

    private void showIconInfoDialog() {
        // The content dialog is built once and then reused; its bindContent does nothing, so the
        // layout is shown as inflated.
        if (iconInfoDialog == null) {
            iconInfoDialog = new ContentDialog(getContext()) {
                @Override
                public int getLayoutId() {
                    return R.layout.user_icon_showing_info;
                }

                @Override
                public void bindContent(ViewHolder holder) {

                }
            };
        }
        // No dim behind it, and it takes 70% of the height ratio.
        iconInfoDialog.setDimBehind(false);
        iconInfoDialog.setHeightRatio(0.7f);
        iconInfoDialog.show();
    }


    public void showIconInfo() {
        showIconInfoDialog();
    }

    /**
     * 使备注可编辑
     */
    public void enableNameEditing() {
        // Turns the disabled name field into an active editor: white background, focus, a visible
        // cursor at the end of the text, and the soft keyboard.
        mEdtName.setBackgroundColor(Kerry.getColor(R.color.white));
        mEdtName.setEnabled(true);
        mEdtName.setFocusableInTouchMode(true);
        mEdtName.setFocusable(true);
        mEdtName.requestFocus();
        mEdtName.setCursorVisible(true);
        mEdtName.setSelection(mEdtName.getText().toString().length());
        // The keyboard is requested after requestFocus, since showSoftInput acts on the view that
        // should receive input.
        InputMethodManager imm = (InputMethodManager) mEdtName.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(mEdtName, 0);
    }

    /**
     * 加入玩家所在房间
     */
    public void joinPlayerRoom() {
        // Enters the room reported in the profile, then dismisses the card whether the entry
        // happened or only the same-room toast was shown.
        enterRoomWithInfo(playerInfo.getRoomId(), playerInfo.getId(), playerInfo.getName());
        if (getDialog() != null) {
            getDialog().dismiss();
        }
    }

    /**
     * 进入以用户id为房间号的房间
     */
    public void enterPlayerRoom() {
        // Does nothing until the profile has loaded; otherwise it enters the room whose id equals
        // the player id and closes the card.
        if (playerInfo != null) {
            enterRoom3(playerInfo.getId());
            if (getDialog() != null) {
                getDialog().dismiss();
            }
        }
    }

    public void focusNameField() {
        mEdtName.setFocusable(true);
    }

    public void toggleFollow() {
        int friendAction;
        // Sends action 2 when the player is already active in IM basic ops and action 1 otherwise,
        // then closes the card; the label changes later through onFollowChanged.
        if (ServiceManager.getService(ImProvider.class).getIImBasicMgr().getBasicOps().isActive(playerId)) {
            friendAction = 2;
        } else {
            friendAction = 1;
        }
        ((VisitingPresenter) mPresenter).sendFriendAction(playerId, friendAction);
        if (getDialog() != null) {
            getDialog().dismiss();
        }
    }

    /**
     * 跳转聊天页面
     */
    public void openChat() {
        // Opens the chat screen with a serializable bean holding the player's id, icon and name,
        // using the host activity as the navigation context.
        FriendBean.SimpleBean fbs = FriendBean.createSimpleBean(playerId, playerInfo.getIcon(), playerInfo.getName());
        ARouter.getInstance().build("/im/ui/ChatActivity")
                .withSerializable("FriendBean", fbs)
                .navigation(getActivity());

        if (getDialog() != null) {
            getDialog().dismiss();
        }
    }

    /**
     * 跳转到操控面板
     */
    public void openControlPanel() {
        // Routes to the control screen with the player id, the player's room id and a room type of
        // 0, then closes the card.
        ARouter.getInstance().build("/user/ui/MeowControl")
                .withLong("playerid", playerId)
                .withLong("room_id", playerInfo.getRoomId())
                .withLong("room_type", 0L)
                .navigation();

        if (getDialog() != null) {
            getDialog().dismiss();
        }
    }

    public void sendReward() {
        Logger.info(tag, "mIsInRoom=%b, playerRoomId=%d, selfRoomId=%d", isInRoom, playerInfo.getRoomId(), ServiceManager.getService(RoomContext.class).getRoomSession().getRoomBaseInfo().getRoomId());
        //判断是否是在同一房间内
        if (isInRoom && playerInfo.getRoomId() > 0 && playerInfo.getRoomId() == ServiceManager.getService(RoomContext.class).getRoomSession().getRoomBaseInfo().getRoomId()) {
            // Rewards are allowed only when the viewer is in a room and the player's room id is
            // positive and equal to the current room. A room id of 0 therefore always gets the
            // toast, even if the current room id is also 0.
            EventBus.post(new RoomEnterTypes.UserHolder(playerInfo));
            if (getDialog() != null) {
                getDialog().dismiss();
            }
        } else {
            ToastUtils.showToast("在同一房间内才能打赏");
        }
    }

    public void toggleMicOnStage() {
        // Removes the player from the mic if they are seated, otherwise places them on an empty
        // seat. The label is flipped right before the card closes.
        if (((VisitingPresenter) mPresenter).isOnSeat(playerId)) {
            ((VisitingPresenter) mPresenter).removeUserFromMic(playerId);
            mTxtNoOnStage.setText("抱Ta上麦");
        } else {
            ((VisitingPresenter) mPresenter).takeEmptySeat(playerId);
            mTxtNoOnStage.setText("移麦");
        }
        if (getDialog() != null) {
            getDialog().dismiss();
        }
    }

    public void toggleNoMic() {
        // Flips the local ban flag first and then sends it, so the request and the label both
        // carry the new value.
        isMicBanned = !isMicBanned;
        ((VisitingPresenter) mPresenter).setMicMute(playerId, isMicBanned);
        updateMicText(isMicBanned);

        if (getDialog() != null) {
            getDialog().dismiss();
        }
    }

    /**
     * Forwards a chat mute for this player to the presenter and closes the card, without changing
     * any label here.
     */
    public void toggleNoChat() {
        ((VisitingPresenter) mPresenter).muteUser(playerId);
        if (getDialog() != null) {
            getDialog().dismiss();
        }
    }

    /**
     * Hands the player id to the presenter's seat dialog and closes this card.
     */
    public void kickOut() {
        ((VisitingPresenter) mPresenter).showSeatDialog(playerId);
        if (getDialog() != null) {
            getDialog().dismiss();
        }
    }

    /**
     * Like openControlPanel, but takes the id from the loaded profile instead of the playerId
     * field.
     */
    public void openAvatarControl() {
        ARouter.getInstance().build("/user/ui/MeowControl")
                .withLong("playerid", playerInfo.getId())
                .withLong("room_id", playerInfo.getRoomId())
                .withLong("room_type", 0L)
                .navigation();
        if (getDialog() != null) {
            getDialog().dismiss();
        }
    }

    public void blacklistPlayer() {
        final TipDialog blacklistTipDialog = new TipDialog(getContext());
        // The confirmation's wording and action follow the current block state: action 4 if the
        // player is already blocked, action 3 if not.
        if (ServiceManager.getService(ImProvider.class).getIImBasicMgr().getBasicOps().isBlocked(playerId)) {
            blacklistTipDialog.setMessage("确定从黑名单中删除" + playerInfo.getName() + "吗？");
            blacklistTipDialog.setSubmitListener(new ConfirmCallback() {
                @Override
                public void run() {
                    ((VisitingPresenter) mPresenter).sendFriendAction(playerId, 4);
                }
            });
        } else {
            blacklistTipDialog.setMessage("确定拉黑" + playerInfo.getName() + "吗？");
            blacklistTipDialog.setSubmitListener(new ConfirmCallback() {
                @Override
                public void run() {
                    ((VisitingPresenter) mPresenter).sendFriendAction(playerId, 3);
                }
            });
        }
        // Cancel only closes the tip dialog.
        blacklistTipDialog.setCancelListener(new ActionCallback2() {
            @Override
            public void run() {
                blacklistTipDialog.dismiss();
            }
        });
        blacklistTipDialog.show();
        // The card is dismissed right after the tip dialog is shown, so the confirmation stays on
        // screen alone.
        if (getDialog() != null) {
            getDialog().dismiss();
        }
    }

    public void reportPlayer() {
        // Starts the report screen with the player's id and name as extras.
        Intent intent = new Intent(getActivity(), ReportActivity.class);
        intent.putExtra("mPlayerID", playerInfo.getId());
        intent.putExtra("mPlayerName", playerInfo.getName());
        getActivity().startActivity(intent);
        if (getDialog() != null) {
            getDialog().dismiss();
        }
    }

    /**
     * 显示纯数字的id
     */
    private void showPlainId() {
        // Clears the special-ID background and installs fresh wrap-content params, which removes
        // the 2dp bottom margin that showCardId adds.
        mPlayerId.setBackground(null);
        mPlayerId.setText("ID: " + playerInfo.getId());
        mPlayerId.setTextColor(BaseApp.getContext().getResources().getColor(R.color.color_575757));
        LinearLayout.LayoutParams idPlainTextParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPlayerId.setLayoutParams(idPlainTextParams);
    }

    /**
     * 显示靓号
     */
    private void showCardId(long cardId) {
        // Draws the special ID on its card background, with no "ID:" prefix, and adds a 2dp bottom
        // margin.
        mPlayerId.setBackgroundResource(R.drawable.nice_id_card);
        mPlayerId.setText(cardId + "");
        mPlayerId.setTextColor(BaseApp.getContext().getResources().getColor(R.color.color_fff897));
        setIdBottomMargin(2);
    }

    @Override
    public void onIdChanged(long cardId, long playerId) {
        // Ignores updates for other players and a card id of 0. A card id equal to the player's
        // own id falls back to the plain display.
        if (playerInfo.getId() == playerId && cardId != 0) {
            if (cardId != playerId) {
                showCardId(cardId);
            } else {
                showPlainId();
            }
        }
    }

    private void setIdBottomMargin(float bottomMarginDp) {
        // Replaces the layout params instead of editing them, which drops any other margins
        // previously set on the ID view.
        LinearLayout.LayoutParams idTextParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        idTextParams.bottomMargin = DensityUtil.dip2px(BaseApp.getContext(), bottomMarginDp);
        mPlayerId.setLayoutParams(idTextParams);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Destroys the embedded web view with the view hierarchy and drops the reference, so later
        // web callbacks must not touch this field.
        mVWebView.destroyWebView();
        mVWebView = null;
    }

    @Override
    public void onRefreshId(boolean visibility) {
    }
}

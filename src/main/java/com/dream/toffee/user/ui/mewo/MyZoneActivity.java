/*
 * Shows a player's profile page: identity, age, constellation, city, signature, level icons, room
 * links, medal and gift panels, plus follow, chat, block and report actions on other players'
 * pages. The injector fills the launch fields first. Each resume clears userBean, falls back to
 * the signed-in user's id when playerId is not positive, and asks MyZonePresenter for the profile
 * and visitor count. The reply arrives through showUserInfo, which fills the views once per
 * resume, while follow, relation, switch and wealth events redraw only their own parts. On the
 * owner's own page the right button edits the profile, the intimate-friends fragment is added and
 * the bottom action bar is hidden.
 */
package com.dream.toffee.user.ui.mewo;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.dream.toffee.common.LevelIcons;
import com.dream.toffee.common.util.TextLengthUtil;
import com.dream.toffee.im.ChatWindowManager;
import com.dream.toffee.modules.user.R;
import com.dream.toffee.room.entry.RoomEnterService;
import com.dream.toffee.user.ui.mewo.view.GiftWallView;
import com.dream.toffee.user.ui.mewo.intimate.IntimateFriendsFragment;
import com.dream.toffee.user.ui.mewo.view.MedalPanel;
import com.dream.toffee.user.ui.mewo.view.MwoWealthView;
import com.dream.toffee.user.ui.mewo.view.MyRoomInfoView;
import com.dream.toffee.user.ui.mewo.view.UserInRoomView;
import com.dream.toffee.user.ui.mewo.view.UserPhotoView;
import com.dream.toffee.user.ui.mewo.view.WhaleFloatingView;
import com.dream.toffee.user.ui.visitingcard.ReportActivity;
import com.dream.toffee.widgets.dialog.ConfirmCallback;
import com.dream.toffee.widgets.dialog.TipDialog;
import com.dream.toffee.widgets.view.AppFloatingGroup;
import com.lansabex.utils.StatusBarUtil;
import com.dalvenix.core.EventBus;
import com.dalvenix.core.app.BaseApp;
import com.dalvenix.core.service.ServiceManager;
import com.dalvenix.core.ui.mvp.MVPBaseActivity;
import com.dalvenix.core.ui.mvp.MvpPresenter;
import com.dalvenix.core.util.ClickFilter;
import com.galdador.xhx.serviceapi.app.ImageUrls;
import com.galdador.xhx.serviceapi.app.ServiceProvider;
import com.galdador.xhx.serviceapi.im.ImProvider;
import com.galdador.xhx.serviceapi.im.bean.FriendBean;
import com.galdador.xhx.serviceapi.room.RoomContext;
import com.galdador.xhx.serviceapi.user.UserComponent;
import com.galdador.xhx.serviceapi.user.UserProfile;
import com.galdador.xhx.serviceapi.user.model.LoginModels;

import app.proto2.ProtoMessages5;

import proto.client.Common;

/**
 * Opened through this ARouter path; the generated injector fills userBean, playerId, openType and
 * isOpenStore from the intent extras.
 */
@Route(path = "/user/ui/MeowControl")
public class MyZoneActivity extends MVPBaseActivity implements MyZoneView {
    private int maxOffset = 250;
    /**
     * Set by the injector and by showUserInfo, and cleared on resume so that the next profile
     * reply is accepted.
     */
    public UserProfile userBean;
    /**
     * Zero or negative means the signed-in user's page. Resume replaces it with the self id, and
     * the presenter drops profile replies whose id differs from it.
     */
    public long playerId;
    /**
     * Follow code: 2 when the player is followed, 1 otherwise. It comes from the launch extra,
     * refreshUserInfo and onFollowResult.
     */
    public int openType;
    private ImageView playerPhoto, rightFunctionButton, backButton;
    private TextView nameText, ageAndSexText, idText, placeText, birthConstellationText;
    private TextView signatureText;
    private TextView fansCountText;
    private View followButton, cancelFollowButton, chatButton, bottomBg;
    private LinearLayout bottomLinear, contentLayout;
    private NestedScrollView scrollView;
    private View topCover;
    private WhaleFloatingView whaleFloatView;
    /**
     * Read in findView and updated by presenter switch events; if either flag is set, the whale
     * float is shown.
     */
    private boolean isWhaleFloatEnabled = false;
    private boolean isWhaleNoticeEnabled = false;
    private AppFloatingGroup floatingGroup;
    private MyRoomInfoView roomInfoView;
    private MwoWealthView wealthView;
    private MedalPanel infoView;
    private GiftWallView giftWallView;
    private View bottomSpace;
    private UserInRoomView userInRoomView;
    private ImageView levelImage;
    private ImageView levelCharmImage;
    private UserPhotoView albumPhoto;
    /**
     * Filled from the is_open_store extra.
     */
    public boolean isOpenStore;
    /**
     * Rejects a repeat tap on the same button id within 1000 ms for follow and unfollow.
     */
    private ClickFilter clickThrottle;
    /**
     * Has thirteen entries so that index m works for late December dates; the first and last names
     * are the same sign.
     */
    private static final String[] constellationNames = {"摩羯座", "水瓶座", "双鱼座",
            "白羊座", "金牛座", "双子座", "巨蟹座",
            "狮子座", "处女座", "天秤座",
            "天蝎座", "射手座", "摩羯座"};
    // Day of each month on which the next constellation begins
    private static final int[] constellationDays = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};

    @NonNull
    @Override
    protected MvpPresenter createPresenter() {
        return createZonePresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The intimate title is queried only when the page is the signed-in user's own.
        if (isSelfZone()) {
            ((MyZonePresenter) mPresenter).queryIntimateTitle();
        }
        this.clickThrottle = new ClickFilter();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mPresenter != null) {
            // Cleared so showUserInfo takes the fresh profile; until it arrives, every click
            // except back does nothing.
            userBean = null;
            // The id must be set before the request because the presenter compares replies against
            // getPlayerId.
            if (playerId <= 0) {
                playerId = ((MyZonePresenter) mPresenter).getSelfUserId();
            }
            ((MyZonePresenter) mPresenter).requestPlayerInfo(playerId);
            ((MyZonePresenter) mPresenter).queryUserInfo(playerId);
        }
        // onPause hides the whale view, so this shows it again and restarts its animation when a
        // switch is on.
        if (whaleFloatView != null) {
            refreshWhaleFloat();
        }
        if (floatingGroup != null) {
            floatingGroup.updateRoomInfo();
        }
    }

    @NonNull
    protected MyZonePresenter createZonePresenter() {
        return new MyZonePresenter();
    }


    @Override
    protected int getContentViewId() {
        return R.layout.user_activity_homepage;
    }

    @SuppressLint("CutPasteId")
    @Override
    public void findView() {
        scrollView = (NestedScrollView) findViewById(R.id.scrollView);
        topCover = findViewById(R.id.top_cover);
        // Switch states are read once here; later changes arrive through setWhaleFloatEnabled and
        // setWhaleNoticeEnabled.
        isWhaleFloatEnabled = isWhaleFloatSwitchOn();
        isWhaleNoticeEnabled = isWhaleNoticeSwitchOn();
        playerPhoto = (ImageView) findViewById(R.id.player_photo);
        nameText = (TextView) findViewById(R.id.name_text);
        ageAndSexText = (TextView) findViewById(R.id.age_and_sex);
        idText = (TextView) findViewById(R.id.id_txt);
        placeText = (TextView) findViewById(R.id.place_txt);
        signatureText = (TextView) findViewById(R.id.signature_text);

        followButton = findViewById(R.id.follow_btn);
        cancelFollowButton = findViewById(R.id.cancel_follow);
        chatButton = findViewById(R.id.chat_btn);
        bottomLinear = (LinearLayout) findViewById(R.id.bottom_liner);
        bottomBg = findViewById(R.id.bottom_bg);
        contentLayout = (LinearLayout) findViewById(R.id.ll_content_view);
        whaleFloatView = (WhaleFloatingView) findViewById(R.id.whale_float_view);
        backButton = (ImageView) findViewById(R.id.btnBack);
        floatingGroup = (AppFloatingGroup) findViewById(R.id.float_view_zone);
        roomInfoView = (MyRoomInfoView) findViewById(R.id.room_info);
        rightFunctionButton = (ImageView) findViewById(R.id.right_function);
        fansCountText = (TextView) findViewById(R.id.fans_count_txt);
        userInRoomView = (UserInRoomView) findViewById(R.id.user_in_room);
        levelImage = (ImageView) findViewById(R.id.level_image);
        levelCharmImage = (ImageView) findViewById(R.id.level_charm_image);
        albumPhoto = (UserPhotoView) findViewById(R.id.album_photo);
        bottomSpace = findViewById(R.id.bottom_space);
        birthConstellationText = (TextView) findViewById(R.id.birth_constellation);
        wealthView = (MwoWealthView) findViewById(R.id.wealth_view);
        // Makes the status bar transparent (alpha 0) over the header image.
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
    }

    @Override
    public void setView() {
        setupContentViews();
    }

    /**
     * Creates infoView, which setListener later uses for its click handler, so this must run
     * before setListener.
     */
    private void setupContentViews() {
        if (infoView == null) {
            infoView = new MedalPanel(this);
        }
        // Panels are reused if they already exist, but they are added on every call.
        contentLayout.addView(infoView);

        if (giftWallView == null) {
            giftWallView = new GiftWallView(this);
        }
        contentLayout.addView(giftWallView);

        // Stays hidden until refreshVisitorViews gives the panels a player id.
        contentLayout.setVisibility(View.GONE);
        // the owner's intimate friends: relation, title, title change and dismiss
        if (isSelfZone() && getSupportFragmentManager().findFragmentById(R.id.zone_intimate) == null) {
            // The lookup stops a restored fragment from being added twice after recreation, and
            // commitAllowingStateLoss avoids an exception if state was already saved.
            getSupportFragmentManager().beginTransaction().add(R.id.zone_intimate, new IntimateFriendsFragment()).commitAllowingStateLoss();
        }

        rightFunctionButton.setImageResource(isSelfZone() ? R.drawable.edit_user_info_black : R.drawable.user_more_func);
        // Draws icons only when userBean is already set, for example from the userbean extra.
        refreshLevelIcons();
        albumPhoto.setPlayerId(playerId);
    }

    /**
     * A level of zero or below hides its icon; the image resource is set either way.
     */
    private void refreshLevelIcons() {
        if (userBean != null) {
            levelImage.setVisibility(userBean.getWealthLevel() > 0 ? View.VISIBLE : View.GONE);
            levelImage.setImageResource(LevelIcons.getWealthIcon(userBean.getWealthLevel()));

            levelCharmImage.setVisibility(userBean.getCharmLevel() > 0 ? View.VISIBLE : View.GONE);
            levelCharmImage.setImageResource(LevelIcons.getCharmIcon(userBean.getCharmLevel()));
        }
    }

    @Override
    public void setListener() {
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Shows the top cover once the scroll passes half the photo height; a 600 px photo
                // shows it from scrollY 300.
                if (Math.abs(scrollY) >= playerPhoto.getHeight() / 2) {
                    topCover.setVisibility(View.VISIBLE);
                } else {
                    topCover.setVisibility(View.GONE);
                }
            }
        });
        findViewById(R.id.copy_id_btn).setOnClickListener(clickListener);
        followButton.setOnClickListener(clickListener);
        cancelFollowButton.setOnClickListener(clickListener);
        chatButton.setOnClickListener(clickListener);
        backButton.setOnClickListener(clickListener);
        roomInfoView.setOnClickListener(clickListener);
        // The floating room bar re-enters the current session's room on tap and leaves that room
        // on close.
        floatingGroup.setOnFloatClickListener(new AppFloatingGroup.OnFloatClickListener() {
            @Override
            public void onContentClick() {
                ServiceManager.get(RoomEnterService.class).enterRoom(ServiceManager.get(RoomContext.class).getRoomSession().getRoomBaseInfo().getRoomId());
            }

            @Override
            public void onCloseClick() {
                ServiceManager.get(RoomEnterService.class).leaveRoom();
                if (isSelfZone()) {
                }
            }
        });

        rightFunctionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On the owner's page this opens profile editing on the top activity; otherwise it
                // opens the more-actions menu.
                if (isSelfZone()) {
                    ARouter.getInstance().build("/user/ui/personal/EditMyInfoActivity").navigation(BaseApp.gStack.getTopActivity());
                } else {
                    showMoreMenu();
                }
            }
        });
        userInRoomView.setOnClickListener(clickListener);
        // the player's effects panel opens his taillights
        infoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/user/ui/mewo/TaillightDetailActivity").withLong("playerid", playerId).navigation(BaseApp.gStack.getTopActivity());
            }
        });
    }

    public void reportUser() {
        // Does nothing before the profile loads; the report screen receives the profile id and
        // name.
        if (userBean == null) {
            return;
        }
        Intent intent = new Intent(this, ReportActivity.class);
        intent.putExtra("playerid", userBean.getId());
        intent.putExtra("playerName", userBean.getName());
        startActivity(intent);
    }

    /**
     * The dialog closes only through its own actions. Each action asks the presenter to change the
     * relation, then redraws the follow buttons from the current IM state, and relation-change
     * events redraw them again later.
     */
    private void showMoreMenu() {
        MoreFunctionDialog dialog = new MoreFunctionDialog(this, playerId);
        dialog.setListener(new MoreFunctionDialog.MoreActionListener() {
            @Override
            public void onReport(long mPlayerID) {
                reportUser();
            }

            @Override
            public void onBlock(long mPlayerID) {
                if (userBean == null) {
                    return;
                }
                // The blocked state picks the action code: 4 when the player is already blocked, 3
                // otherwise.
                boolean isBlack = ServiceManager.get(ImProvider.class).getIImBasicMgr().getBasicOps().isBlocked(userBean.getId());
                if (mPresenter != null) {
                    if (isBlack) {
                        ((MyZonePresenter) mPresenter).changeFollowState(userBean.getId(), 4);
                    } else {
                        ((MyZonePresenter) mPresenter).changeFollowState(userBean.getId(), 3);
                    }
                }
                refreshFollowState();
            }

            @Override
            public void onCancelFollow(long mPlayerID) {
                if (userBean != null) {
                    ((MyZonePresenter) mPresenter).changeFollowState(userBean.getId(), 2);
                    refreshFollowState();
                }
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    public boolean isCanBackDrawView() {
        return true;
    }

    @Override
    public void showUserInfo(UserProfile mUserBean) {
        // Accepts only the first non-null profile after resume cleared userBean, so duplicate
        // replies cause no redraw. refreshVisitorViews and refreshWealth read the userBean set
        // here, so it must be assigned first.
        if (userBean == null && mUserBean != null) {
            this.userBean = mUserBean;
            refreshUserInfo();
            refreshVisitorViews();
            refreshWhaleFloat();
            refreshWealth();
        }
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            // Back is handled before the profile check so that it works while the profile is
            // loading.
            if (id == R.id.btnBack) {
                finish();
                return;
            }
            if (userBean == null) {
                return;
            }
            if (id == R.id.cancel_follow) {
                TipDialog dialog = new TipDialog(MyZoneActivity.this);
                String content = getString(R.string.user_unfollow_tip);
                dialog.setMessage(content);
                dialog.setCancelText(getString(R.string.cancel));
                dialog.setSubmitText(getString(R.string.confirm));
                dialog.setSubmitListener(new ConfirmCallback() {
                    @Override
                    public void run() {
                        // Checked again when confirmed, with a 1000 ms throttle, and only for
                        // positive ids; action 2 requests the unfollow.
                        if (!clickThrottle.isFastClick(R.id.cancel_follow, 1000) && userBean.getId() > 0) {
                            ((MyZonePresenter) mPresenter).changeFollowState(userBean.getId(), 2);
                        }
                    }
                });
                dialog.show();
            } else if (id == R.id.follow_btn) {
                // Action 1 requests a follow; a repeat tap within 1000 ms or a non-positive id is
                // ignored.
                if (!clickThrottle.isFastClick(R.id.follow_btn, 1000) && userBean.getId() > 0) {
                    ((MyZonePresenter) mPresenter).changeFollowState(userBean.getId(), 1);
                }
            } else if (id == R.id.chat_btn) {
                FriendBean.SimpleBean simpleBean = FriendBean.createSimpleBean(userBean.getId() + "", userBean.getIcon(), userBean.getName());
                // Any open chat screen is closed first so that the chat opens fresh for this
                // player.
                ChatWindowManager.getInstance().closeChatActivity();
                ARouter.getInstance().build("/im/ui/ChatActivity").withSerializable("FriendBean", simpleBean).navigation(MyZoneActivity.this);
            } else if (id == R.id.user_in_room) {
                ((MyZonePresenter) mPresenter).enterRoomFromSite(userBean.getRoomId(), userBean.getId(), userBean.getName());
            } else if (id == R.id.room_info) {
                ((MyZonePresenter) mPresenter).enterRoomFromOwner(userBean.getSelfRoomId(), userBean.getId(), userBean.getName());
            } else if (id == R.id.copy_id_btn) {
                copyUserId();
            }
        }
    };


    /**
     * Hides the whale when both switches are off. Setup runs only while the view is hidden, so
     * calls made while it shows do not restart the animation; onPause hides it, so the next call
     * rebuilds it.
     */
    private void refreshWhaleFloat() {
        if (!isWhaleNoticeEnabled && !isWhaleFloatEnabled) {
            whaleFloatView.setVisibility(View.GONE);
            return;
        }
        if (whaleFloatView.getVisibility() == View.GONE) {
            whaleFloatView.setVisibility(View.VISIBLE);
            whaleFloatView.setmateFriendAnim("whale.svga");
            whaleFloatView.setOnFloatClickListener(new WhaleFloatingView.OnFloatClickListener() {
                @Override
                public void onFloatClick() {
                    // The notice text takes priority when both switches are on.
                    if (isWhaleNoticeEnabled) {
                        EventBus.post(new LoginModels.PasswordInfo(getString(R.string.user_zone_whale_toast_notice)));
                    } else if (isWhaleFloatEnabled) {
                        EventBus.post(new LoginModels.PasswordInfo(getString(R.string.user_zone_whale_toast_tips)));
                    }
                }
            });
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (whaleFloatView != null) {
            // Hiding here is what lets refreshWhaleFloat restart the animation on resume.
            whaleFloatView.setVisibility(View.GONE);
            whaleFloatView.stopAnim();
        }
        if (floatingGroup != null) {
            floatingGroup.clearAnimation();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    private void refreshUserInfo() {
        // TextLengthUtil shortens the name to a limit of 10.
        nameText.setText(TextLengthUtil.ellipsize(userBean.getName(), 10));
        // A non-zero second id is shown instead of the account id, and it is also what copyUserId
        // copies.
        if (userBean.getId2() != 0) {
            idText.setText(String.valueOf(userBean.getId2()));
        } else {
            idText.setText(String.valueOf(userBean.getId()));
        }
        String playerIcon = userBean.getIcon();
        // The icon value goes through ImageUrls.getFullUrl; the default header image shows while
        // loading and on error.
        playerIcon = ImageUrls.getFullUrl(playerIcon);
        Glide.with(this).load(playerIcon).error(R.drawable.zone_default_header_title).placeholder(R.drawable.zone_default_header_title).into(playerPhoto);
        // Uses the same codes as onFollowResult: 2 when followed, 1 otherwise.
        openType = ((MyZonePresenter) mPresenter).getFollowStatus(userBean.getId());

        int age = userBean.getAge();
        // Sex value 2 gets the female label and background; any other value gets the male one.
        if (userBean.getSex() == 2) {
            ageAndSexText.setText(age + "岁·女");
            ageAndSexText.setBackgroundResource(R.drawable.female_age_bg);
        } else {
            ageAndSexText.setText(age + "岁·男");
            ageAndSexText.setBackgroundResource(R.drawable.male_age_bg);
        }
        birthConstellationText.setText(getConstellation(userBean.getBirthday()));
        fansCountText.setText(String.valueOf(userBean.getFansNum()));
        // A null or empty city falls back to a string resource.
        String area = TextUtils.isEmpty(userBean.getCity()) ? getString(R.string.player_area_moon) : userBean.getCity();
        placeText.setText(area);

        boolean isSigne = !TextUtils.isEmpty(userBean.getSignature());
        String dec = isSigne ? userBean.getSignature() : getString(com.dream.toffee.R.string.player_dec);

        signatureText.setText(dec);
        // The in-room row shows only when the profile has a positive room id.
        if (userBean.getRoomId() > 0) {
            userInRoomView.setVisibility(View.VISIBLE);
            userInRoomView.setRoomName(userBean.getRoomName());
        } else {
            userInRoomView.setVisibility(View.GONE);
        }
        roomInfoView.bindRoomInfo(userBean);
        refreshFollowState();
        refreshLevelIcons();
        albumPhoto.setPlayerId(playerId);
    }

    /**
     * Splits a year-month-day string and picks the sign by comparing the day with the day the
     * month's next sign begins. Example: 1990-03-25 gives m=3 and d=25; 25 is not below
     * constellationDays[2]=21, so index 3 is used. December 25 reaches index 12, the repeated
     * first name. A null or malformed string, or a month outside 1 to 12, throws inside the try,
     * and the fallback text is returned.
     */
    private String getConstellation(String birthDate) {
        String constellationNames = "未知";
        try {
            String[] dateStr = birthDate.split("-");
            int m = Integer.parseInt(dateStr[1]);
            int d = Integer.parseInt(dateStr[2]);

            if (d < constellationDays[m - 1]) {
                constellationNames = MyZoneActivity.constellationNames[m - 1];
            } else {
                constellationNames = MyZoneActivity.constellationNames[m];
            }
        } catch (Exception e) {
            Log.d("", "CONSTELLATION ERROR " + e);
        }
        return constellationNames;
    }

    private void refreshFollowState() {
        // The bottom action bar is hidden on the owner's page.
        bottomBg.setVisibility(isSelfZone() ? View.GONE : View.VISIBLE);
        bottomLinear.setVisibility(isSelfZone() ? View.GONE : View.VISIBLE);
        bottomSpace.setVisibility(isSelfZone() ? View.GONE : View.VISIBLE);

        // Follow or unfollow is chosen from the IM active state queried with playerId.
        boolean isFollow = ServiceManager.get(ImProvider.class).getIImBasicMgr().getBasicOps().isActive(playerId);
        followButton.setVisibility(isFollow ? View.GONE : View.VISIBLE);
        cancelFollowButton.setVisibility(isFollow ? View.VISIBLE : View.GONE);
    }

    /**
     * Passes the profile id to the medal and gift panels, then reveals the content column that
     * setupContentViews hid.
     */
    private void refreshVisitorViews() {
        if (infoView != null) {
            infoView.setPlayerId(userBean.getId());
        }
        if (giftWallView != null) {
            giftWallView.setPlayerId(userBean.getId());
        }
        contentLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSwitchChanged() {

    }

    @Override
    public void onRelationChanged() {
        refreshFollowState();
    }

    @Override
    public long getPlayerId() {
        return playerId;
    }

    @Override
    public void refreshWealth() {
        // Wealth shows only on the owner's page with the wealth permission on and a profile
        // loaded; presenter gold updates also call this.
        if (isSelfZone() && isWealthEnabled() && wealthView != null && userBean != null) {
            wealthView.updateWealth(userBean.getId());
        }
    }

    @Override
    public void onRoomStatus(ProtoMessages5.VisitCount visitNum, long roomId) {

    }

    @Override
    public void onFollowResult(boolean isFollow) {
        // Keeps openType in the same 2/1 encoding as getFollowStatus.
        openType = isFollow ? 2 : 1;
        refreshFollowState();
    }

    @Override
    public void onBlackResult(boolean isBlack) {

    }

    @Override
    public void setWhaleFloatEnabled(boolean enabled) {
        // Called when the presenter sees switch 88; it redraws the whale at once.
        this.isWhaleFloatEnabled = enabled;
        refreshWhaleFloat();
    }

    @Override
    public void setWhaleNoticeEnabled(boolean enabled) {
        this.isWhaleNoticeEnabled = enabled;
        refreshWhaleFloat();
    }

    private boolean isSelfZone() {
        // A missing or non-positive id counts as the owner's zone. Otherwise it is compared
        // against the session's own id on every call.
        return playerId <= 0 || playerId == ServiceManager.get(UserComponent.class).getUserSession().getSelfInfo().getId();
    }

    private boolean isWealthEnabled() {
        // Checks the wealth feature in the app session's permissions by the MIWO_WEALTH switch
        // number.
        return ServiceManager.get(ServiceProvider.class).getAppSession().hasPermission(Common.OnOffType.MIWO_WEALTH.getNumber());
    }

    // Switch 88 controls the whale float tips
    private boolean isWhaleFloatSwitchOn() {
        return ServiceManager.get(ServiceProvider.class).getAppSession().hasPermission(88);
    }

    // Switch 89 controls the whale float notice
    private boolean isWhaleNoticeSwitchOn() {
        return ServiceManager.get(ServiceProvider.class).getAppSession().hasPermission(89);
    }

    /**
     * Copies the displayed id text, which may be the second id, and posts a message event with the
     * confirmation text; if there is no clipboard service, nothing happens.
     */
    private void copyUserId() {
        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        if (cmb != null) {
            cmb.setPrimaryClip(ClipData.newPlainText(null, idText.getText().toString()));
            EventBus.post(new LoginModels.PasswordInfo("已复制到粘贴板"));
        }
    }
}

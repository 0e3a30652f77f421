/*
 * Renders the room owner's seat as an MVP view. An OwnerChairPresenter, made by newPresenter,
 * pushes state in through the RoomOwnerMvpView setters, and most of them write to children of the
 * RoomOwnerHeadView looked up in initViews. User actions flow the other way: the head tap, the
 * leave-seat confirmation and the admin menu items call back into the presenter, cast from
 * mPresenter at each use. Once showRoot has revealed the root layout, every later layout posts a
 * task that publishes the avatar's screen position and a fixed screen point on the EventBus as
 * chair coordinate events.
 */
package com.dream.toffee.room.home.chair.ownerchair;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dream.toffee.image.ImageLoader2;
import com.dream.toffee.modules.room.R;
import com.dream.toffee.room.chair.ChairItems;
import com.dream.toffee.room.home.chair.ChairCharmView;
import com.dream.toffee.room.home.chair.userchair.ChairAdminDialog;
import com.dream.toffee.widgets.dialog.ActionCallback2;
import com.dream.toffee.widgets.dialog.ConfirmCallback;
import com.dream.toffee.widgets.dialog.TipDialog;
import com.dalsarel.Kerry;
import com.dalsarel.util.ImageFileSaver;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.dalvenix.core.EventBus;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.service.ServiceManager;
import com.dalvenix.core.ui.mvp.BaseMvpView;
import com.dalvenix.core.ui.mvp.MvpPresenter;
import com.dalvenix.core.util.ClickFilter;
import com.galdador.xhx.serviceapi.app.ImageUrls;
import com.galdador.xhx.serviceapi.intimate.IntimateService;
import com.galdador.xhx.serviceapi.room.bean.ChairCoordinateBean;
import com.galdador.xhx.serviceapi.room.bean.EmojiConfigData;

import java.net.MalformedURLException;
import java.net.URL;

import app.proto2.MvpGmodel;
import app.proto2.ProtoMessages2;
import app.proto2.RoomProtos2;

public class RoomOwnerView extends BaseMvpView implements RoomOwnerMvpView {
    /**
     * Static and animated forms of the intimate-friend badge. setIntimateFriendVisibility switches
     * both together, while showIntimateFriend hides the static icon and plays the animation.
     */
    public ImageView intimateFriendIcon;
    public SVGAImageView intimateFriendSvga;

    private RelativeLayout rootLayout;
    private RoomOwnerHeadView headView;
    /**
     * Shown only while the owner is offline; setLeaveStatus controls it.
     */
    private View leaveStatusView;
    private TextView ownerNameView;

    private ChairCharmView charmView;

    /**
     * updateSoundStatus checks this with 3000 before writing its log line, so only the log is
     * rate-limited; the icon and ripple updates run on every call.
     */
    private ClickFilter throttle = new ClickFilter();//频率过滤器


    // set once the layout is shown; coordinates are sent on every later layout
    private boolean visibleRequested = false;

    /**
     * newPresenter is protected, so a subclass can supply its own OwnerChairPresenter; every cast
     * of mPresenter below assumes that type.
     */
    @NonNull
    @Override
    protected MvpPresenter createPresenter() {
        return newPresenter();
    }

    public RoomOwnerView(@NonNull Context context) {
        super(context);
    }

    public RoomOwnerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RoomOwnerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getContentViewId() {
        return R.layout.room_view_room_owner_view;
    }

    public RoomOwnerHeadView getRoomOwnerHeadView() {
        return headView;
    }

    @NonNull
    protected OwnerChairPresenter newPresenter() {
        return new OwnerChairPresenter();
    }

    /**
     * The setters read these fields, which stay null until this lookup runs.
     */
    @Override
    protected void initViews() {
        rootLayout = findViewById(R.id.ll_layout);
        headView = findViewById(R.id.mhv_bg);
        leaveStatusView = findViewById(R.id.room_owner_leave_status);
        ownerNameView = findViewById(R.id.tv_owner_name);
        intimateFriendIcon = findViewById(R.id.iv_intimate_friend);
        intimateFriendSvga = findViewById(R.id.svga_intimate_friend);
        charmView = findViewById(R.id.view_owner_chair_charm);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void setListeners() {
        // A tap on the head goes to the room's pattern: the empty chair's menu, else the charm badge.
        headView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                ((OwnerChairPresenter) mPresenter).updateCharmView();
            }
        });
    }

    @Override
    public void showRoot() {
        showLayout();
    }

    @Override
    public void setHeadImageUrl(String headImageUrl) {
        headView.setOwnerAvatar(headImageUrl);
    }

    @Override
    public void setPlayerSex(int sex) {
        headView.setPlayerSex(sex);
    }

    /**
     * The icon setters from here to setWeekStarIconBackVisibility map interface names onto head
     * view children with other names: the love icon is placeholderView, the angel icon is
     * badgeView, the week-winner background is avatarView and the week-star icon is infoView.
     */
    @Override
    public void set520LoveIconBackgroundRes(int res) {
        headView.placeholderView.setBackgroundResource(res);
    }

    @Override
    public void set520LoveIconVisibility(int visibility) {
        headView.placeholderView.setVisibility(visibility);
    }

    @Override
    public void setAngelIconBackgroundRes(int res) {
        headView.badgeView.setBackgroundResource(res);
    }

    @Override
    public void setAngelIconLayoutParams(FrameLayout.LayoutParams params) {
        headView.badgeView.setLayoutParams(params);
    }

    @Override
    public void setAngelIconVisibility(int visibility) {
        headView.badgeView.setVisibility(visibility);
    }

    @Override
    public void setWeekWinnerBgVisibility(int visibility) {
        headView.avatarView.setVisibility(visibility);
    }

    @Override
    public void setWeekStarIconBackgroundRes(int res) {
        headView.infoView.setBackgroundResource(res);
    }

    @Override
    public void setWeekStarIconBackVisibility(int visibility) {
        headView.infoView.setVisibility(visibility);
    }

    @Override
    public void confirmLeaveChair(final int chairIndex, final long userId) {
        // The cast needs the view to be inflated with an Activity context, or it throws
        // ClassCastException. A finishing activity gets no dialog.
        final Activity activity = (Activity) getContext();
        if (activity.isFinishing()) {
            return;
        }
        final TipDialog dialog = new TipDialog(activity);
        dialog.setMessage("您确定要下麦吗？");
        dialog.setCancelListener(new ActionCallback2() {
            @Override public void run() {
                dialog.dismiss();
            }
        });
        dialog.setSubmitListener(new ConfirmCallback() {
            @Override public void run() {
                ((OwnerChairPresenter) mPresenter).confirmLeaveChair(chairIndex, userId);
            }
        });
        dialog.show();
    }

    /**
     * Position 0 (lock) calls the presenter with status 1 and ignores the incoming chairStatus.
     * Position 1 (take seat) asks the presenter to seat its own user id at chairIndex. Any other
     * position, including cancel, only dismisses the dialog.
     */
    @Override
    public void showChairAdminMenu(final int chairIndex, int chairStatus) {
        Activity activity = (Activity) getContext();
        if (!activity.isFinishing()) {
            final ChairAdminDialog adminDialog = new ChairAdminDialog();
            adminDialog.setItems(new String[] { "上锁", "上麦", "取消" });
            adminDialog.setItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    switch (position) {
                        case 0:    //上锁
                            ((OwnerChairPresenter) mPresenter).showChairAdminMenu(chairIndex, 1);
                            break;
                        case 1:    //上麦
                            ((OwnerChairPresenter) mPresenter).inviteToSeat(chairIndex, ((OwnerChairPresenter) mPresenter).getUserId());
                            break;
                        default:
                            break;
                    }
                    adminDialog.dismiss();
                }
            });
            adminDialog.show(getActivity().getSupportFragmentManager(), "ChairAdminDialog");
        }
    }

    @Override
    public void playEmoji(final EmojiConfigData.EmojiBean emoji, int type) {
        headView.emojiView.playEmoji(emoji, type);
    }

    @Override
    public void setBanMicVisibility(int visibility) {
        headView.setBanMicVisibility(visibility);
    }

    /**
     * Only VISIBLE starts the ripple and makes it visible. INVISIBLE and GONE both just stop it
     * and leave its visibility as it was.
     */
    @Override
    public void setSoundBgVisibility(int visibility) {
        if (visibility == View.VISIBLE) {
            headView.rippleBackground.start();
            headView.rippleBackground.setVisibility(visibility);
        } else {
            headView.rippleBackground.stop();
        }
    }

    @Override
    public void setLayoutAlpha(boolean isOnline) {
        // Online gives full opacity; offline dims the avatar icon to 0.2.
        ImageFileSaver.setAlpha(headView.iconView,isOnline ? 1.0f : 0.2f);
    }

    /**
     * Unlike setSoundBgVisibility, this starts or stops the ripple without ever changing its
     * visibility.
     */
    @Override
    public void setSpeakingState(boolean speaking) {
        if (speaking) {
            headView.rippleBackground.start();
        } else {
            headView.rippleBackground.stop();
        }
    }

    @Override
    public void stopSpeakingAnimation() {
        headView.rippleBackground.stop();
    }

    @Override
    public void stopAnimation() {
        headView.emojiView.stop();
    }

    @Override
    public void setIntimateFriendVisibility(int visibility) {
        intimateFriendIcon.setVisibility(visibility);
        intimateFriendSvga.setVisibility(visibility);
    }

    /**
     * setBackgroundRes and setBackgroundUrl both load into the same iconView, so whichever load is
     * requested last wins.
     */
    @Override
    public void setBackgroundRes(int resId) {
        ImageLoader2.loadResource(getContext(), resId, headView.iconView);
    }

    @Override
    public void setHeaderBgVisibility(int visibility) {
        headView.ownerBgImage.setVisibility(visibility);
    }

    @Override
    public void setBackgroundUrl(String url) {
        ImageLoader2.loadAvatarThumb(getContext(), url, headView.iconView, false);
    }

    @Override
    public void updateSoundStatus(RoomProtos2.Chair chairResp) {
        if (chairResp.player != null) {
            // throttle the sound status log
            if (!throttle.isTooFrequent(3000)) {
                // The logged chairAudio value is audio == 0, and chairPosition is always logged as
                // 0.
                Logger.info("RoomService_RoomSoundTag",
                        "RoomOwnerView--ownerSoundUpdate "
                                + "userId: %d, chairBanSpeak: %b , chairAudio: %b, "
                                + "chairSpeakOnoff: %b , soundOnoff: %b , accompanyOnoff: %b , "
                                + "chairPosition:  %d",
                        chairResp.player.id, chairResp.player.chairBanSpeak,
                        chairResp.audio == 0, chairResp.player.chairSpeakOnoff,
                        chairResp.player.soundOnoff, chairResp.player.accompanyOnoff,
                        0);
            }
            // The ban-mic icon shows when the player is banned from speaking on the chair or audio
            // equals 1.
            setBanMicVisibility(
                    (chairResp.player.chairBanSpeak || chairResp.audio == 1)
                            ? View.VISIBLE
                            : View.GONE);
            // The ripple runs only when the player is not banned, audio is not 1, soundOnoff is
            // true and either chairSpeakOnoff or accompanyOnoff is true. For example, ban false,
            // audio 0, chairSpeakOnoff false, accompanyOnoff true and soundOnoff true give icon
            // GONE and ripple VISIBLE.
            if (chairResp.player.chairBanSpeak || chairResp.audio == 1) {
                setSoundBgVisibility(View.GONE);
            } else {
                if (chairResp.player.chairSpeakOnoff) {
                    if (chairResp.player.soundOnoff) {
                        setSoundBgVisibility(View.VISIBLE);
                    } else {
                        setSoundBgVisibility(View.GONE);
                    }
                } else if (chairResp.player.accompanyOnoff) {
                    if (chairResp.player.soundOnoff) {
                        setSoundBgVisibility(View.VISIBLE);
                    } else {
                        setSoundBgVisibility(View.GONE);
                    }
                } else {
                    setSoundBgVisibility(View.GONE);
                }
            }
        } else {
            // With no player seated, the ripple stops and audio alone decides the ban-mic icon.
            setSoundBgVisibility(View.GONE);
            setBanMicVisibility((chairResp.audio == 1) ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Updates the leave marker, then the avatar alpha, then re-checks the charm badge. The badge's
     * own conditions read the presenter's isOwnerOnline, not this argument.
     */
    @Override
    public void setRoomOwnerOnline(boolean isOnline) {
        Logger.print("房主 离线测试 isonline:" + isOnline);
        setLeaveStatus(isOnline);
        setLayoutAlpha(isOnline);
        updateCharmView();
    }

    private void setLeaveStatus(boolean isOnline) {
        leaveStatusView.setVisibility(isOnline ? View.GONE : View.VISIBLE);
    }


    @Override
    public void showIntimateFriend(int intimateType) {
        // The animation slot is shown before the lookup. If the service returns no style or an
        // empty animationSourceUrl, the slot is hidden again, so both the icon and the animation
        // end up hidden.
        intimateFriendIcon.setVisibility(View.GONE);
        intimateFriendSvga.setVisibility(View.VISIBLE);
        MvpGmodel.TitleStyle intimate = ServiceManager.getService(IntimateService.class).getIntimateByType(intimateType);
        if (intimate == null || intimate.animationSourceUrl.isEmpty()) {
            intimateFriendSvga.setVisibility(View.GONE);
        } else {
            playSvgaAnimation(intimateFriendSvga, intimate.animationSourceUrl);
        }
    }

    /**
     * Switches all three effect layers together. GONE also cancels the head view's SVGA playback,
     * while INVISIBLE only hides the layers.
     */
    @Override
    public void setRoomOwnerEffectVisibility(int visibility) {
        if (headView != null) {
            headView.bgView.setVisibility(visibility);
            headView.secondSvgaView.setVisibility(visibility);
            headView.svgaView.setVisibility(visibility);
            if (visibility == GONE) {
                headView.cancelSvga();
            }
        }
    }

    @Override
    public void setOwnerInfo(ProtoMessages2.ItemId itemId, boolean showWinnerTop, boolean mic) {
        // The null check turns calls made before initViews into no-ops.
        if (headView != null) {
            headView.updateChairEffect(itemId, showWinnerTop, mic);
        }
    }

    @Override
    public void setRoomOWnerFlagVisibility(int visibility) {
    }

    @Override
    public void setTagVisibility(int visibility) {
        if (headView != null) {
            headView.pcAssistFlag.setVisibility(visibility);
        }
    }

    @Override
    public void setRoomOwnerViewVisibility(int visibility) {
        setVisibility(visibility);
    }

    @Override
    public void setGreeting(String greeting) {

    }

    @Override
    public void updateCharmView() {
        // The charm badge needs all three: a VIP room, a room type other than 20, and isOwnerOnline
        // true. Otherwise it is hidden.
        if (((OwnerChairPresenter) mPresenter).isRoomVip() && ((OwnerChairPresenter) mPresenter).getRoomType() != 20 && ((OwnerChairPresenter) mPresenter).isOwnerOnline()) {
            // getCurrentPlayer must return a player here, because its sex field is read directly.
            charmView.bindData(((OwnerChairPresenter) mPresenter).getRoomLevel(), ((OwnerChairPresenter) mPresenter).getCurrentPlayer().sex);
            charmView.setVisibility(View.VISIBLE);
        } else {
            charmView.setVisibility(View.GONE);
        }
    }

    /**
     * Resets the flag to GONE, then shows it if any entry equals 0; other values are ignored. For
     * example, {3, 0} shows the flag, while {3} or an empty array leaves it hidden. A null array
     * throws.
     */
    @Override
    public void setStatusIcons(int[] statusIcons) {
        headView.flagView.setVisibility(GONE);
        for (int icon : statusIcons) {
            switch (icon) {
                case 0:
                    headView.flagView.setVisibility(View.VISIBLE);
                    break;
                default:

            }
        }
    }

    /**
     * Only itemId 0 shows the ring, with hasDareGameItem choosing the selected drawable over the
     * current one. Any nonzero itemId hides the ring.
     */
    @Override
    public void setDareGameIcon(int itemId, boolean hasDareGameItem) {
        if (itemId == 0) {
            headView.ringView.setVisibility(View.VISIBLE);
            if (hasDareGameItem) {
                headView.ringView.setImageResource(R.drawable.room_ic_dare_game_selected);
            } else {
                headView.ringView.setImageResource(R.drawable.room_ic_dare_game_current);
            }
        } else {
            headView.ringView.setVisibility(View.GONE);
        }
    }

    /**
     * Turns the relative source into a full URL through ImageUrls.getFullUrl and parses it with
     * SVGAParser. When parsing completes, it installs and starts the animation. Parse errors do
     * nothing, and a malformed URL is only printed, so the view keeps whatever it showed before.
     */
    protected void playSvgaAnimation(final SVGAImageView svgaImageView, String emoji) {
        SVGAParser parser = new SVGAParser(svgaImageView.getContext());
        try {
            parser.parse(new URL(ImageUrls.getFullUrl(emoji)), new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity videoItem) {
                    svgaImageView.setVideoItem(videoItem);
                    svgaImageView.startAnimation();
                }

                @Override
                public void onError() {

                }
            });
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    /**
     * showRoot is the only caller, so coordinates are never published before the presenter asks
     * for the root to be shown.
     */
    private void showLayout() {
        visibleRequested = true;
        rootLayout.setVisibility(View.VISIBLE);
    }

    public void setTextColor(int color) {
    }

    @Override
    public void setRoomOwnerName(String name) {
        ownerNameView.setText(name);
    }

    /**
     * Posting to iconView's message queue delays the measurement until the current layout pass has
     * finished, so the screen rectangle reflects final positions. Nothing is posted if the head
     * view or its icon is missing.
     */
    private void postCoordinateUpdate() {
        if (this.headView != null && this.headView.iconView != null) {
            this.headView.iconView.post(new Runnable() {
                public void run() {
                    sendGiftCoordinate();
                    sendScreenCoordinate();
                }
            });
        }
    }

    /**
     * Publishes the top-left corner of the avatar icon's visible rectangle in screen coordinates
     * as a ChairCoordinateEntry.
     */
    private void sendGiftCoordinate() {
        Rect rect = new Rect();
        this.headView.iconView.getGlobalVisibleRect(rect);
        ChairCoordinateBean coordinateBean = new ChairCoordinateBean();
        coordinateBean.setX(rect.left);
        coordinateBean.setY(rect.top);
        Logger.debug("gift_event", "send RoomOwerCoordinateAction x = %d, y= %d", rect.left,
                rect.top);
        EventBus.post(new ChairItems.ChairCoordinateEntry(coordinateBean));
    }

    /**
     * Publishes a fixed point 60 left of the horizontal centre and two thirds of the way down the
     * screen. For example, a 1080 by 1920 screen gives x = 540 - 60 = 480 and y = 1280.
     */
    private void sendScreenCoordinate() {
        ChairCoordinateBean coordinateBean = new ChairCoordinateBean();
        coordinateBean.setX(Kerry.getScreenWidth(this.getContext()) / 2 - 60);
        coordinateBean.setY((int) (Kerry.getScreenHeight(this.getContext()) * 0.6666667f));
        Logger.info("gift_event", "send ScreenCoordinateAction");
        EventBus.post(new ChairItems.ChairCoordinateItem(coordinateBean));
    }

    /**
     * Cancels the same SVGA playback as setRoomOwnerEffectVisibility(GONE) but leaves the effect
     * layers' visibility unchanged.
     */
    public void resetEffects() {
        if (headView != null) {
            headView.cancelSvga();
        }
    }


    /**
     * Runs whether or not the bounds changed, so identical coordinate events can be posted
     * repeatedly.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        Logger.debug("RoomOwnerView", "onLayout changed=%b", changed);
        if (visibleRequested) {
            postCoordinateUpdate();
        }
    }
}

/*
 * Hides the regular user chair grid and the owner chair, and instead renders the first two chairs
 * in a dedicated two-seat view. updateIntimateChair binds each header through bindIntimateItem.
 * That method first applies bindPlayerState for the mic state, the ripple and online dimming, then
 * sets names, the lock or avatar image, the title SVGA chosen by intimate type, and the player's
 * effects. Both methods count the local user as online by the session's own flag and others by an
 * onlineState of at least 80. resolveBadgeType returns 1 unless chair 1 is locked.
 */
package com.dream.toffee.room.home.pattern;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dream.toffee.image.ImageLoader2;
import com.dream.toffee.modules.room.R;
import com.dream.toffee.room.RoomPresenter;
import com.dream.toffee.room.home.chair.intimatechair.RoomIntimateView;
import com.dream.toffee.room.home.chair.intimatechair.RoomIntimateViewPresenter;
import com.dream.toffee.room.home.chair.intimatechair.bgadapter.RoomIntimateItemView;
import com.dream.toffee.room.home.chair.ownerchair.OwnerChairPresenter;
import com.dream.toffee.room.home.chair.userchair.RoomChairItemView;
import com.dream.toffee.room.home.chair.userchair.UserChairPresenter;
import com.dream.toffee.room.home.operation.RoomBottomPresenter;
import com.dream.toffee.widgets.toast.ToastUtils;
import com.dalsarel.Kerry;
import com.dalsarel.util.ImageFileSaver;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.service.ServiceManager;
import com.galdador.xhx.serviceapi.app.ImageUrls;
import com.galdador.xhx.serviceapi.intimate.IntimateService;
import com.galdador.xhx.serviceapi.room.RoomContext;
import com.galdador.xhx.serviceapi.room.bean.ChairBean;

import java.util.Arrays;
import java.util.List;

import app.proto2.ItemProtos;
import app.proto2.ProtoMessages;
import app.proto2.RoomProtos;

public class IntimateChairPattern extends RoomViewBasePattern {

    /**
     * Tag for the per-chair warning log written in bindPlayerState.
     */
    private String logTag = "RoomViewIntimatePattern";

    @Override
    public void initOwnerChair(OwnerChairPresenter ownerChairInfoPresenter) {
    }

    @Override
    public void clearChair() {
    }

    @Override
    public void bindUserChair(UserChairPresenter userChairPresenter) {
        // The grid and its surrounding views are hidden; the two seats are drawn by
        // updateIntimateChair instead.
        userChairPresenter.setPlayersVisible(false);
        //隐藏约会成员和排麦按钮,空 View
        userChairPresenter.hideDatingViews();
    }

    /**
     * Empty, so taps on user chairs trigger nothing in this layout.
     */
    @Override
    public void bindUserChairAt(UserChairPresenter userChairPresenter, int chairPos) {
    }

    @Override
    public void bindChairItem(RoomChairItemView view, ChairBean data, int position) {
        //清除特效
        view.hideViews();
    }

    @Override
    public void bindOwnerChairState(OwnerChairPresenter ownerChairInfoPresenter) {
        // Every owner decoration and the owner view itself are hidden, and the base bind is not
        // called.
        ownerChairInfoPresenter.update520LoveIconVisibility(View.GONE);
        ownerChairInfoPresenter.updateWeekStarIconVisibility(View.GONE);
        ownerChairInfoPresenter.updateAngelIconVisibility(View.GONE);
        ownerChairInfoPresenter.updateIntimateFriendVisibility(View.GONE);
        ownerChairInfoPresenter.updateWeekWinnerBg(View.GONE);
        ownerChairInfoPresenter.updateRoomOwnerEffectVisibility(View.GONE);
        ownerChairInfoPresenter.updateOwnerViewVisibility(View.GONE);
    }

    @Override
    public void onIntimateChairToggled(RoomIntimateViewPresenter roomIntimateViewPresenter, boolean isShow) {
        // The first chair's player effects are shown only when toggled on and that player exists;
        // toggling off only updates the owner status. The close flag passed is always false.
        roomIntimateViewPresenter.setOwnerStatus(isShow);
        ChairBean chairInfo = roomIntimateViewPresenter.getFirstChair();
        boolean isClose = false;
        if (chairInfo != null) {
            RoomProtos.Chair chair = chairInfo.getChair();
            if (chair != null && chair.player != null && isShow) {
                roomIntimateViewPresenter.showIntimateImages(Arrays.asList(chair.player.effect), isClose);
            }
        }
    }

    @Override
    public int resolveBadgeType(long userId, RoomBottomPresenter roomBottomPresenter) {
        List<ChairBean> chairList = roomBottomPresenter.getChairList();
        // Reads chair 1 straight from the list. Status 1 (locked) shows a toast and returns -1,
        // and any other status returns 1, whoever the user is and whether or not the seat is
        // taken.
        RoomProtos.Chair chair = chairList.get(1).getChair();
        if (chair.status == 1) { // 1 上锁
            ToastUtils.showToast("已上锁");
            return -1;
        } else {
            return 1;
        }
    }

    @Override
    public void chairInit(RoomBottomPresenter roomBottomPresenter) {
        super.chairInit(roomBottomPresenter);
    }

    @Override
    public void applyEmojiToChair(String targetId, UserChairPresenter userChairPresenter) {
        super.applyEmojiToChair(targetId, userChairPresenter);
    }

    @Override
    public void applyUserEffect(OwnerChairPresenter ownerChairInfoPresenter, long targetId, ItemProtos.ItemId item) {
        if (ownerChairInfoPresenter != null) {
            ownerChairInfoPresenter.hideOwnerIcons();
        }
    }

    @Override
    public void updateIntimateChair(boolean isValid,
                                    RoomIntimateView roomIntimateView,
                                    RoomIntimateViewPresenter roomIntimateViewPresenter) {
        // The view is made visible first. The first chair is bound only when isValid is true,
        // while the second chair is bound whenever the presenter has one.
        roomIntimateViewPresenter.setIntimateVisibility(View.VISIBLE);
        ChairBean firstChair = roomIntimateViewPresenter.getFirstChair();
        if (firstChair != null) {
            if (isValid) {
                bindIntimateItem(true, roomIntimateView.mOwnerHeader,
                        firstChair, roomIntimateViewPresenter);
            }
        }
        ChairBean intimateChair = roomIntimateViewPresenter.getSecondChair();
        if (intimateChair != null) {
            bindIntimateItem(false, roomIntimateView.mIntimateHeader,
                    intimateChair, roomIntimateViewPresenter);
        }
    }

    @Override
    public void resetUserChair(UserChairPresenter userChairPresenter) {
    }

    private void bindIntimateItem(boolean isOwner,
                                  RoomIntimateItemView view,
                                  ChairBean data,
                                  RoomIntimateViewPresenter presenter) {
        if (view == null) {
            return;
        }
        //背景、名字、效果设置
        bindPlayerState(data.getChair(), view);
        RoomProtos.Chair chairBean = data.getChair();
        RoomProtos.MemberInfo player = chairBean.player;
        // An empty seat gets an empty item name, but the presenter labels differ: the owner header
        // receives an empty name and the second header a fixed placeholder text.
        view.nameView.setText(player != null ? player.name : "");
        if (isOwner) {
            presenter.showName(player != null ? player.name : "");
        } else {
            presenter.showIntimateName(player != null ? player.name : "挚友专属");
        }
        Logger.info("setIntimateDatas", " chair state isClsoe :%b", chairBean.status == 1);
        // A locked seat shows only the lock image and skips the title animation and avatar; the
        // effects below still run if a player is present.
        if (chairBean.status == 1) {
            ImageLoader2.loadResource(view.getContext(), R.drawable.seat_lock, view.iconView);
        } else {
            if (player != null) {
                view.bgImage.setVisibility(View.GONE);
                view.svgaEffect.setVisibility(View.VISIBLE);
                //内亲密加载svg
                app.proto2.ProtoMessages3.TitleStyle titleStyle = ServiceManager.getService(IntimateService.class)
                        .getIntimateByType(data.getIntimateType());
                // The title SVGA is looked up by the chair's intimate type and plays only when a
                // style with a non-empty animation URL exists; otherwise the effect view is hidden
                // again.
                if (null != titleStyle && !titleStyle.animationSourceUrl.isEmpty()) {
                    loadSvga(view.svgaEffect, titleStyle.animationSourceUrl);
                } else {
                    view.svgaEffect.setVisibility(View.GONE);
                }
                ImageLoader2.loadAvatar(view.getContext(), player.icon, view.iconView, false);
            } else {
                ImageLoader2.loadResource(view.getContext(), R.drawable.room_intimate_chair, view.iconView);
            }
        }
        // Effects are shown only for players counted online by the same rule as bindPlayerState;
        // an offline player's item has its extra views hidden.
        if (player != null) {
            //自己,全部显示,否则需要状态上线
            if ((isSelf(player.id) && ServiceManager.getService(RoomContext.class).getRoomSession().getSelfInfo().isOnline())
                    || (!isSelf(player.id) && player.onlineState >= 80)) {
                //显示在线、载入特效
                if (player.effect.length > 0 && findEffect(Arrays.asList(player.effect)) != null) {
                    // Reached only when the player has effects and findEffect matches one of them;
                    // otherwise the SVGA is cancelled and the flag badges are applied instead.
                    view.bgView.setVisibility(View.VISIBLE);
                    view.svgaView.setVisibility(View.VISIBLE);
                    view.showEffect(Arrays.asList(player.effect), false);
                } else {
                    //清除特效svg
                    view.cancelSvga();
                    applyUserIconBadge(view, player.flags, player.flags2);
                }
            } else {
                view.hideViews();
            }
        }

    }

    //内亲密获取flag
    public void bindPlayerState(RoomProtos.Chair chairBean, final RoomIntimateItemView view) {
        //注意，chair 可能有值，但 player 没值
        RoomProtos.MemberInfo player = chairBean.player;
        // A player counts as banned when the player's chairBanSpeak flag is set or the chair's
        // audio is 1; this shows the decor view and forces the ripple off.
        if (null != player) {
            //静麦字段
            boolean isMicBanSpeak = player.chairBanSpeak || chairBean.audio == 1;
            view.decorView.setVisibility(isMicBanSpeak ? View.VISIBLE : View.GONE);
            boolean isOnlineShow;
            if (isSelf(player.id)) {
                isOnlineShow = ServiceManager.getService(RoomContext.class).getRoomSession().getSelfInfo().isOnline();
            } else {
                isOnlineShow = player.onlineState >= 80;
            }
            // Online players are drawn at full opacity and others at 0.1; for example, a remote
            // player with onlineState 79 appears faded.
            ImageFileSaver.setAlpha(view.iconView, isOnlineShow ? 1f : 0.1f);
            Logger.warn(logTag, "itemId = " + chairBean.id + ", name = " + player.name + ", onlineState = " + player.onlineState + ", playerId = " + player.id);
            if (!isMicBanSpeak) {
                //玩家是否演奏中字段
                boolean isPlayerMusicMic = player.soundOnoff;
                // When not banned, the ripple and ring run only while soundOnoff is true and
                // either chairSpeakOnoff or accompanyOnoff is set; both branches behave the same.
                if (player.chairSpeakOnoff) {
                    if (isPlayerMusicMic) {
                        view.rippleBackground.start();
                        view.rippleBackground.setVisibility(View.VISIBLE);
                        view.ringImage.setVisibility(View.VISIBLE);
                    } else {
                        view.rippleBackground.stop();
                        view.ringImage.setVisibility(View.GONE);
                    }
                } else if (player.accompanyOnoff) {
                    if (isPlayerMusicMic) {
                        view.rippleBackground.start();
                        view.rippleBackground.setVisibility(View.VISIBLE);
                        view.ringImage.setVisibility(View.VISIBLE);
                    } else {
                        view.rippleBackground.stop();
                        view.ringImage.setVisibility(View.GONE);
                    }
                } else {
                    view.rippleBackground.stop();
                    view.ringImage.setVisibility(View.GONE);
                }
            } else {
                view.rippleBackground.stop();
                view.rippleBackground.setVisibility(View.GONE);
                view.ringImage.setVisibility(View.GONE);
            }
            // A player id of zero or below stops the emoji animation.
            if (player.id <= 0) {
                view.emojiView.stop();
            }
        } else {
            Logger.warn(this, "player is null.");
            // 显示麦状态
            view.decorView.setVisibility(chairBean.audio == 1 ? View.VISIBLE : View.GONE);
            view.rippleBackground.stop();
            view.rippleBackground.setVisibility(View.GONE);
            view.ringImage.setVisibility(View.GONE);

            ImageFileSaver.setAlpha(view.iconView, 1f);
            view.bgImage.setVisibility(View.GONE);
            view.svgaEffect.setVisibility(View.GONE);
            view.emojiView.stop();
            view.hideViews();
        }
    }

    /**
     * Compares the id against the local user's id in the current room session.
     */
    private boolean isSelf(long id) {
        return ServiceManager.getService(RoomContext.class).getRoomSession().getSelfInfo().getId() == id;
    }

    @Override
    public void loadRoomBackground(ImageView view, RoomPresenter presenter) {
        // The URL is built and logged before the check, but only a positive id loads it, with no
        // disk cache and a default placeholder; otherwise the base background is used.
        long bgId = presenter.getIntimateBgId();
        String intimateRoomBg = ImageUrls.getFriendBgUrlById(bgId);
        Logger.debug("intimateBg", "intimateRoomBg:%s", intimateRoomBg);
        if (bgId > 0) {
            view.clearColorFilter();
            Glide.with(Kerry.getContext())
                    .load(intimateRoomBg)
                    .dontAnimate()
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
                    .placeholder(R.drawable.room_load_bg_default)
                    .into(view);
        } else {
            super.loadRoomBackground(view, presenter);
        }
    }
}

/*
 * Binds room chair data to views: seat items and the owner chair get a host flag, mute decoration,
 * online dimming, charm and speaking marks from RoomProtos chair and member data. Badge helpers
 * walk fixed priority chains of flag positions, each tested through the user session's relation
 * service, and fall through to the next chain when nothing matches. Emoji strings of the form
 * id#target[#duration] are parsed and sent to a seat or to the owner chair. Background helpers
 * load a room or decoration image through Glide, the image loader or SVGA, with a bundled default
 * drawable. A lazily built PanelStateSelector is kept from chairInit until release.
 */
package com.dream.toffee.room.home.pattern;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dream.toffee.modules.room.R;
import com.dream.toffee.room.RoomPresenter;
import com.dream.toffee.room.home.chair.intimatechair.RoomIntimateView;
import com.dream.toffee.room.home.chair.intimatechair.RoomIntimateViewPresenter;
import com.dream.toffee.room.home.chair.ownerchair.OwnerChairPresenter;
import com.dream.toffee.room.home.chair.userchair.RoomChairItemView;
import com.dream.toffee.room.home.chair.userchair.UserChairPresenter;
import com.dream.toffee.room.home.chair.userchair.UserChairView;
import com.dream.toffee.room.home.operation.RoomBottomPresenter;
import com.dream.toffee.room.home.state.PanelStateSelector;
import com.dream.toffee.room.plugin.emoji.EmojiManager;
import com.dalsarel.ScreenUtils;
import com.dalsarel.image2.ImageLoaderProvider;
import com.dalsarel.utils.ViewUtils;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.dalvenix.core.app.BaseApp;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.service.ServiceManager;
import com.galdador.xhx.serviceapi.app.ImageUrls;
import com.galdador.xhx.serviceapi.effect.EffectProvider;
import com.galdador.xhx.serviceapi.room.RoomContext;
import com.galdador.xhx.serviceapi.room.bean.ChairBean;
import com.galdador.xhx.serviceapi.room.bean.EmojiConfigData;
import com.galdador.xhx.serviceapi.user.UserComponent;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;
import java.util.List;

import app.proto2.ProtoMessages;
import app.proto2.RoomProtos;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

/**
 * Abstract: concrete patterns must supply resolveBadgeType and the three ChairViewCallback
 * methods, and every other method here is a default they can override.
 */
public abstract class RoomViewBasePattern implements ChairViewCallback {


    /**
     * A tap on the host chair (chair 0): while it is empty, a manager or host gets its menu (lock,
     * go on mic, cancel); otherwise the charm badge is redrawn.
     */
    public void refreshCharm(OwnerChairPresenter ownerChairPresenter) {
        // getFirstChair may return null; in that case the menu is skipped and only the charm view
        // is refreshed, if a view is attached.
        RoomProtos.Chair chair = ownerChairPresenter.getFirstChair();
        if (chair != null && chair.player == null && (ownerChairPresenter.isManager() || ownerChairPresenter.isHostRole())) {
            ownerChairPresenter.showChairStat(0, chair.status);
        } else if (ownerChairPresenter.getView() != null) {
            ownerChairPresenter.getView().updateCharmView();
        }
    }

    public void initOwnerChair(OwnerChairPresenter ownerChairPresenter) {
        // The owner is bound by the room clan id, the same id that is later compared with player
        // ids and with emoji targets.
        ownerChairPresenter.bindOwner(ownerChairPresenter.getRoomClanId());
    }


    /**
     * Renders one seat item from its ChairBean; the bean's chair must be non-null, but its player
     * may be null for an empty seat, which takes the reset branch at the end.
     */
    public void bindChairItem(RoomChairItemView chairView, ChairBean chairBean, int position) {

        RoomProtos.Chair chair = chairBean.getChair();
        RoomProtos.MemberInfo player = chair.player;

        // The host flag can only appear at position 0, and only when that player has isPresenter
        // set; every other position always hides it.
        if (position == 0) {
            chairView.hostFlag.setVisibility(player != null && player.isPresenter ? VISIBLE : GONE);
        } else {
            chairView.hostFlag.setVisibility(GONE);
        }

        if (player != null) {

            // The mute decoration shows when the player is banned from speaking on the chair or
            // the chair's audio field equals 1; the same test later suppresses the speaking
            // ripple.
            chairView.decorView.setVisibility(player.chairBanSpeak || chair.audio == 1 ? View.VISIBLE : View.GONE);
            // An onlineState of 80 or more counts as online; anything lower draws the icon at 10%
            // alpha, e.g. 79 gives 0.1f and 80 gives 1.0f.
            boolean online = player.onlineState >= 80;

            ViewUtils.setAlpha(chairView.iconView, online ? 1.0f : 0.1f);
            Logger.info(this, "itemId = " + chair.id
                    + ", name = " + player.name
                    + ", onlineState = " + player.onlineState
                    + ", playerId = " + player.id);


            // Charm is shown only on the current user's own seat, and only while the room session
            // reports playing; every other seat hides it.
            if (player.id == ServiceManager
                    .getService(UserComponent.class).getUserSession().getUserInfo().getId()) {
                if (ServiceManager.getService(RoomContext.class)
                        .getRoomSession().isPlaying()) {
                    chairView.charmView.setVisibility(VISIBLE);
                } else {
                    chairView.charmView.setVisibility(GONE);
                }
            } else {
                chairView.charmView.setVisibility(GONE);
            }
            chairView.setPlayerSex(player.sex);

            // A banned or audio-1 chair stops and hides the ripple and ring. Otherwise the ripple
            // runs only if chairSpeakOnoff or accompanyOnoff is set and soundOnoff is true, e.g.
            // chairSpeakOnoff=false, accompanyOnoff=true and soundOnoff=true starts it.
            if (player.chairBanSpeak || chair.audio == 1) {
                chairView.rippleBackground.stop();
                chairView.rippleBackground.setVisibility(GONE);
                chairView.ringImage.setVisibility(GONE);
            } else {
                boolean microState = player.soundOnoff;
                if (player.chairSpeakOnoff) {
                    if (microState) {
                        chairView.rippleBackground.start();
                        chairView.rippleBackground.setVisibility(VISIBLE);
                        chairView.ringImage.setVisibility(View.VISIBLE);
                    } else {
                        chairView.rippleBackground.stop();
                        chairView.ringImage.setVisibility(GONE);
                    }

                } else if (player.accompanyOnoff) {
                    if (microState) {
                        chairView.rippleBackground.start();
                        chairView.rippleBackground.setVisibility(VISIBLE);
                        chairView.ringImage.setVisibility(View.VISIBLE);
                    } else {
                        chairView.rippleBackground.stop();
                        chairView.ringImage.setVisibility(GONE);
                    }
                } else {
                    chairView.rippleBackground.stop();
                    chairView.ringImage.setVisibility(GONE);
                }
            }

            // A player id of 0 or less still gets all the settings above, and then hideViews runs
            // last, which the empty-seat branch also calls.
            if (player.id <= 0L) {
                chairView.hideViews();
            }

        } else {
            // Empty seat: every player-specific part is reset, so a view that earlier showed a
            // player keeps no ripple, head wear, badge or charm; only the decoration still follows
            // chair.audio.
            Logger.info(this, "player is null.");

            chairView.decorView.setVisibility(chair.audio == 1 ? VISIBLE : GONE);
            chairView.rippleBackground.stop();
            chairView.rippleBackground.setVisibility(GONE);
            chairView.ringImage.setVisibility(GONE);
            ViewUtils.setAlpha(chairView.iconView, 1f);
            chairView.headWear.setVisibility(GONE);
            chairView.badgeView.setVisibility(GONE);
            chairView.hideViews();
            chairView.resetChairViews();
            chairView.charmView.setVisibility(GONE);
        }

    }

    /**
     * Refreshes the owner chair (the first chair) from its presenter's current chair and player,
     * following the same rules as bindChairItem for the mute background, room owner flag, charm
     * and sound background. The four setup calls before the null check run on every call, even
     * when the seat is empty.
     */
    public void bindOwnerChairState(OwnerChairPresenter ownerChairPresenter) {
        ownerChairPresenter.updateOwnerViewVisibility(VISIBLE);
        ownerChairPresenter.stopAnimation();
        ownerChairPresenter.setBackgroundUrl(ownerChairPresenter.getOwnerAvatar());
        ownerChairPresenter.showPlayerSex();

        RoomProtos.Chair chair = ownerChairPresenter.getFirstChair();
        RoomProtos.MemberInfo player = ownerChairPresenter.getFirstChairPlayer();

        if (chair != null && player != null) {
            ownerChairPresenter.setBackgroundRes(player.chairBanSpeak || chair.audio == 1 ? View.VISIBLE : View.GONE);
            // The room owner flag shows only when the seated player's id equals the room clan id.
            ownerChairPresenter.updateRoomOwnerFlag(
                    (ownerChairPresenter.getRoomClanId() == player.id) ? View.VISIBLE : View.GONE);

            if (player.id == ownerChairPresenter.getUserId()) {
                if (ownerChairPresenter.isRoomPlaying()) {
                    ownerChairPresenter.updateCharmVisibility(View.VISIBLE);
                } else {
                    ownerChairPresenter.updateCharmVisibility(View.GONE);
                }
            } else {
                ownerChairPresenter.updateCharmVisibility(View.GONE);
            }

            // The sound background follows the seat ripple rule: hidden when banned or when audio
            // is 1, otherwise visible only when soundOnoff is true and either chairSpeakOnoff or
            // accompanyOnoff is set.
            if (player.chairBanSpeak || chair.audio == 1) {
                ownerChairPresenter.updateSoundBgVisibility(View.GONE);
            } else {
                boolean microState = player.soundOnoff;
                if (player.chairSpeakOnoff) {
                    if (microState) {
                        ownerChairPresenter.updateSoundBgVisibility(View.VISIBLE);
                    } else {
                        ownerChairPresenter.updateSoundBgVisibility(View.GONE);
                    }
                } else if (player.accompanyOnoff) {
                    if (microState) {
                        ownerChairPresenter.updateSoundBgVisibility(View.VISIBLE);
                    } else {
                        ownerChairPresenter.updateSoundBgVisibility(View.GONE);
                    }
                } else {
                    ownerChairPresenter.updateSoundBgVisibility(View.GONE);
                }
            }
        } else {
            // Missing chair or player: the mute background depends only on chair.audio, a null
            // chair counts as not muted, and every player-linked mark is hidden.
            ownerChairPresenter.setBackgroundRes(chair != null && chair.audio == 1 ? View.VISIBLE : View.GONE);

            ownerChairPresenter.updateRoomOwnerFlag(View.GONE);
            ownerChairPresenter.updateSoundBgVisibility(View.GONE);
            ownerChairPresenter.updateCharmVisibility(View.GONE);
        }


    }

    /**
     * Shows the given effect on the owner chair if it belongs to the seated player,
     * otherwise falls back to the player's badges.
     */
    public void applyUserEffect(OwnerChairPresenter ownerChairPresenter, long playerId, ProtoMessages.ItemId assetItem) {
        // A null presenter, an empty first chair, or a playerId that does not match the seated
        // player makes the call do nothing.
        if (ownerChairPresenter != null) {
            RoomProtos.MemberInfo player = ownerChairPresenter.getFirstChairPlayer();
            if (player != null && playerId == player.id) {
                if (assetItem != null) {
                    // An effect takes the place of every badge kind: the 520 love, week star,
                    // angel and week winner icons are hidden before the effect is shown, and
                    // setOwnerInfo gets true and the owner's online state.
                    ownerChairPresenter.update520LoveIconVisibility(GONE);
                    ownerChairPresenter.updateWeekStarIconVisibility(GONE);
                    ownerChairPresenter.updateAngelIconVisibility(GONE);
                    ownerChairPresenter.updateWeekWinnerBg(GONE);
                    ownerChairPresenter.updateRoomOwnerEffectVisibility(VISIBLE);
                    ownerChairPresenter.setOwnerInfo(assetItem, true, ownerChairPresenter.isOwnerOnline());

                } else {
                    ownerChairPresenter.updateRoomOwnerEffectVisibility(GONE);
                    // With no effect item, the badge chains run from the seated player's own
                    // flags.
                    applyOwnerIconBadge(ownerChairPresenter, player.flags, player.flags2);

                }
            }
        }
    }

    /**
     * Makes the same choice as applyUserEffect but for any member info and with no player id
     * check; the effect item is picked from the member's effect array, and setOwnerInfo gets false
     * and true.
     */
    protected void applyEffect(OwnerChairPresenter ownerChairPresenter, RoomProtos.MemberInfo memberInfo) {
        if (memberInfo != null) {

            ProtoMessages.ItemId assetItem = findEffect(Arrays.asList(memberInfo.effect));
            if (memberInfo.effect != null && assetItem != null) {
                ownerChairPresenter.updateRoomOwnerEffectVisibility(VISIBLE);
                ownerChairPresenter.setOwnerInfo(assetItem, false, true);
            } else {
                ownerChairPresenter.updateRoomOwnerEffectVisibility(GONE);
                applyOwnerIconBadge(ownerChairPresenter, memberInfo.flags, memberInfo.flags2);
            }
        }
    }


    /**
     * Decodes an SVGA file from the full URL of effectUrl in the background and, once parsing
     * completes, sets it on the view and starts the animation; a malformed URL is only printed.
     */
    protected void loadSvga(SVGAImageView userEffectView, String effectUrl) {
        SVGAParser svgaParser = new SVGAParser(userEffectView.getContext());
        try {
            svgaParser.decodeFromURL(new URL(ImageUrls.getFullUrl(effectUrl)), new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity videoItem) {
                    userEffectView.setVideoItem(videoItem);
                    userEffectView.startAnimation();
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
     * Seat fallback when no icon badge applies: position 18 shows the avatar view and hides the
     * info view; otherwise positions 6, 7 and 8 pick top1, top2 and top3 in that order, and only
     * when none of them match does the angel chain run.
     */
    private void applyUserTopBadge(UserChairView userChairView, long flags) {
        if (hasUserPrivilege(flags, 18L)) {
            userChairView.avatarView.setVisibility(VISIBLE);
            userChairView.infoView.setVisibility(GONE);
        } else {
            userChairView.avatarView.setVisibility(GONE);
            boolean isTop1 = hasUserPrivilege(flags, 6L);
            boolean isTop2 = hasUserPrivilege(flags, 7L);
            boolean isTop3 = hasUserPrivilege(flags, 8L);

            if (isTop1) {
                userChairView.infoView.setBackgroundResource(R.drawable.room_top1);
                userChairView.infoView.setVisibility(VISIBLE);
            } else if (isTop2) {
                userChairView.infoView.setBackgroundResource(R.drawable.room_top2);
                userChairView.infoView.setVisibility(VISIBLE);
            } else if (isTop3) {
                userChairView.infoView.setBackgroundResource(R.drawable.room_top3);
                userChairView.infoView.setVisibility(VISIBLE);
            } else {
                userChairView.infoView.setVisibility(GONE);
                applyUserAngelBadge(userChairView, flags);
            }
        }
    }

    /**
     * Angel priority is 12, then 13, then 14, and each sets its drawable and a sized layout; e.g.
     * flags matching both 13 and 14 get angel_room2 with a width built from 200.
     */
    private void applyUserAngelBadge(UserChairView userChairView, long flags) {
        boolean isAngel1 = hasUserPrivilege(flags, 12L);
        boolean isAngel2 = hasUserPrivilege(flags, 13L);
        boolean isAngel3 = hasUserPrivilege(flags, 14L);
        if (isAngel1) {
            userChairView.badgeView.setBackgroundResource(R.drawable.angel_room1);
            userChairView.badgeView.setLayoutParams(createSmallBadgeParams(190));
            userChairView.badgeView.setVisibility(VISIBLE);
        } else if (isAngel2) {
            userChairView.badgeView.setBackgroundResource(R.drawable.angel_room2);
            userChairView.badgeView.setLayoutParams(createSmallBadgeParams(200));
            userChairView.badgeView.setVisibility(VISIBLE);
        } else if (isAngel3) {
            userChairView.badgeView.setBackgroundResource(R.drawable.angel_room3);
            userChairView.badgeView.setLayoutParams(createSmallBadgeParams(175));
            userChairView.badgeView.setVisibility(VISIBLE);
        } else {
            userChairView.badgeView.setVisibility(GONE);
        }
    }

    /**
     * Builds centered params 50 dp tall, with the width scaled by 50/155: an input of 190 gives
     * 190*50/155, about 61.3 dp, and 175 gives about 56.5 dp; both sizes go through dp2px.
     */
    private FrameLayout.LayoutParams createSmallBadgeParams(float width) {
        FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        frameLayoutParams.width = ScreenUtils.dp2px(width * 50 / 155);
        frameLayoutParams.height = ScreenUtils.dp2px(50);
        frameLayoutParams.gravity = Gravity.CENTER;
        frameLayoutParams.topMargin = ScreenUtils.dp2px(1);
        return frameLayoutParams;

    }

    /**
     * Owner top chain, which does nothing while the presenter has no view. Position 18 shows the
     * week winner background; otherwise 6, 7 and 8 pick top1 to top3 for the week star icon, and
     * if none match, the angel chain runs before the week star icon is hidden.
     */
    public void applyOwnerTopBadge(OwnerChairPresenter ownerChairPresenter, long flags2) {
        if (ownerChairPresenter.getView() != null) {
            boolean isTop1 = hasUserPrivilege(flags2, 6L);
            boolean isTop2 = hasUserPrivilege(flags2, 7L);
            boolean isTop3 = hasUserPrivilege(flags2, 8L);


            if (hasUserPrivilege(flags2, 18L)) {
                ownerChairPresenter.updateWeekWinnerBg(VISIBLE);
            } else {
                ownerChairPresenter.updateWeekWinnerBg(GONE);
                if (isTop1) {
                    ownerChairPresenter.updateWeekStarIconBg(R.drawable.room_top1);
                    ownerChairPresenter.updateWeekStarIconVisibility(VISIBLE);
                } else if (isTop2) {
                    ownerChairPresenter.updateWeekStarIconBg(R.drawable.room_top2);
                    ownerChairPresenter.updateWeekStarIconVisibility(VISIBLE);
                } else if (isTop3) {
                    ownerChairPresenter.updateWeekStarIconBg(R.drawable.room_top3);
                    ownerChairPresenter.updateWeekStarIconVisibility(VISIBLE);
                } else {
                    applyOwnerAngelBadge(ownerChairPresenter, flags2);
                    ownerChairPresenter.updateWeekStarIconVisibility(GONE);
                }
            }
        }
    }

    /**
     * Owner angel chain with the same 12, 13, 14 priority as the seat version, but with the larger
     * 63 dp layout.
     */
    private void applyOwnerAngelBadge(OwnerChairPresenter ownerChairPresenter, long flags2) {
        if (ownerChairPresenter.getView() != null) {
            boolean isAngel1 = hasUserPrivilege(flags2, 12L);
            boolean isAngel2 = hasUserPrivilege(flags2, 13L);
            boolean isAngel3 = hasUserPrivilege(flags2, 14L);

            if (isAngel1) {
                ownerChairPresenter.updateAngelIconBg(R.drawable.angel_room1);
                ownerChairPresenter.updateAngelIconLayout(createLargeBadgeParams(190));
                ownerChairPresenter.updateAngelIconVisibility(VISIBLE);
            } else if (isAngel2) {
                ownerChairPresenter.updateAngelIconBg(R.drawable.angel_room2);
                ownerChairPresenter.updateAngelIconLayout(createLargeBadgeParams(200));
                ownerChairPresenter.updateAngelIconVisibility(VISIBLE);
            } else if (isAngel3) {
                ownerChairPresenter.updateAngelIconBg(R.drawable.angel_room3);
                ownerChairPresenter.updateAngelIconLayout(createLargeBadgeParams(175));
                ownerChairPresenter.updateAngelIconVisibility(VISIBLE);
            } else {
                ownerChairPresenter.updateAngelIconVisibility(GONE);
            }
        }
    }


    /**
     * Start of the owner badge cascade used by applyUserEffect and applyEffect. The 520 love slot
     * takes the first match among flags2 positions 30, 28, 23 and 18 (through
     * hasUserPrivilegeBit), then flags positions 22 and 21 (through hasUserPrivilege). If none
     * match, the slot is hidden and applyOwnerTopBadge runs with flags. Example: flags2 matches 23
     * and flags matches 22, so lovely_icon wins.
     */
    public void applyOwnerIconBadge(OwnerChairPresenter ownerChairPresenter, long flags, long flags2) {
        if (ownerChairPresenter.getView() != null) {

            boolean is520Love = hasUserPrivilege(flags, 21L);
            boolean isRich = hasUserPrivilege(flags, 22L);
            boolean isEffect = hasUserPrivilegeBit(flags2, 18L);
            boolean isLovely = hasUserPrivilegeBit(flags2, 23L);
            boolean isDouble11 = hasUserPrivilegeBit(flags2, 28L);
            boolean isDoubleDenier = hasUserPrivilegeBit(flags2, 30L);

            if (isDoubleDenier) {
                ownerChairPresenter.update520LoveIconBg(R.drawable.chair_double_denier);
                ownerChairPresenter.update520LoveIconVisibility(VISIBLE);
            } else if (isDouble11) {
                ownerChairPresenter.update520LoveIconBg(R.drawable.double_eleven_value);
                ownerChairPresenter.update520LoveIconVisibility(VISIBLE);
            } else if (isLovely) {
                ownerChairPresenter.update520LoveIconBg(R.drawable.lovely_icon);
                ownerChairPresenter.update520LoveIconVisibility(VISIBLE);
            } else if (isEffect) {
                ownerChairPresenter.update520LoveIconBg(R.drawable.effect_icon);
                ownerChairPresenter.update520LoveIconVisibility(VISIBLE);
            } else if (isRich) {
                ownerChairPresenter.update520LoveIconBg(R.drawable.rich_icon);
                ownerChairPresenter.update520LoveIconVisibility(VISIBLE);
            } else if (is520Love) {
                ownerChairPresenter.update520LoveIconBg(R.drawable.love_520icon);
                ownerChairPresenter.update520LoveIconVisibility(VISIBLE);
            } else {
                ownerChairPresenter.update520LoveIconVisibility(GONE);
                applyOwnerTopBadge(ownerChairPresenter, flags);
            }

        }
    }

    /**
     * Seat counterpart of applyOwnerIconBadge, with the same priority order, drawn into
     * placeholderView.
     */
    public void applyUserIconBadge(UserChairView userChairView, long flags, long flags2) {
        boolean is520Love = hasUserPrivilege(flags, 21L);
        boolean isRich = hasUserPrivilege(flags, 22L);
        boolean isEffect = hasUserPrivilegeBit(flags2, 18L);
        boolean isLovely = hasUserPrivilegeBit(flags2, 23L);
        boolean isDouble11 = hasUserPrivilegeBit(flags2, 28L);

        boolean isDoubleDenier = hasUserPrivilegeBit(flags2, 30L);
        // Info and badge views are hidden first, so when an icon badge wins, no top or angel badge
        // from an earlier binding stays visible; only the fallback chain can show them again.
        userChairView.infoView.setVisibility(GONE);
        userChairView.badgeView.setVisibility(GONE);


        if (isDoubleDenier) {
            userChairView.placeholderView.setBackgroundResource(R.drawable.chair_double_denier);
            userChairView.placeholderView.setVisibility(VISIBLE);
        } else if (isDouble11) {
            userChairView.placeholderView.setBackgroundResource(R.drawable.double_eleven_value);
            userChairView.placeholderView.setVisibility(VISIBLE);
        } else if (isLovely) {
            userChairView.placeholderView.setBackgroundResource(R.drawable.lovely_icon);
            userChairView.placeholderView.setVisibility(VISIBLE);
        } else if (isEffect) {
            userChairView.placeholderView.setBackgroundResource(R.drawable.effect_icon);
            userChairView.placeholderView.setVisibility(VISIBLE);
        } else if (isRich) {
            userChairView.placeholderView.setBackgroundResource(R.drawable.rich_icon);
            userChairView.placeholderView.setVisibility(VISIBLE);
        } else if (is520Love) {
            userChairView.placeholderView.setBackgroundResource(R.drawable.love_520icon);
            userChairView.placeholderView.setVisibility(VISIBLE);
        } else {
            userChairView.placeholderView.setVisibility(GONE);
            applyUserTopBadge(userChairView, flags);
        }
    }

    /**
     * Same shape as createSmallBadgeParams at a height of 63 dp: an input of 190 gives 190*63/155,
     * about 77.2 dp.
     */
    private FrameLayout.LayoutParams createLargeBadgeParams(float width) {
        FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        frameLayoutParams.width = ScreenUtils.dp2px(width * 63 / 155);
        frameLayoutParams.height = ScreenUtils.dp2px(63);
        frameLayoutParams.gravity = Gravity.CENTER;
        frameLayoutParams.topMargin = ScreenUtils.dp2px(1);
        return frameLayoutParams;

    }

    /**
     * Subclasses map a flag word and the bottom panel presenter to a badge type.
     */
    public abstract int resolveBadgeType(long flags, RoomBottomPresenter roomBottomPresenter);


    /**
     * The result comes entirely from the session relation's isBlocked(flags, position); the code
     * here passes positions 6, 7, 8, 12, 13, 14, 18, 21 and 22.
     */
    public boolean hasUserPrivilege(long flags, long position) {
        return ServiceManager.getService(UserComponent.class)
                .getUserSession().getRelation().isBlocked(flags, position);
    }

    /**
     * Same shape, but through isFollowing(flags, position); it is used for flags2 positions 18,
     * 23, 28 and 30.
     */
    public boolean hasUserPrivilegeBit(long flags, long position) {
        return ServiceManager.getService(UserComponent.class)
                .getUserSession().getRelation().isFollowing(flags, position);
    }



    /**
     * Parses emojiId#chairId with an optional #duration, e.g. "5#1002#3000" gives emoji 5, chair
     * 1002 and duration 3000, and without the third part the duration is -1. Input without '#'
     * throws ArrayIndexOutOfBoundsException, and non-numeric parts throw NumberFormatException.
     */
    public void applyEmojiToChair(String itemIdInfo, UserChairPresenter userChairPresenter) {
        // emojiid#chair id
        String[] itemIds = itemIdInfo.split("#");
        int emojiId = Integer.parseInt(itemIds[0]);
        long chairId = Long.parseLong(itemIds[1]);
        int durationTime = -1;
        if (itemIds.length > 2) {
            durationTime = Integer.parseInt(itemIds[2]);
        }

        // An emoji id that EmojiManager does not know returns null, and nothing is shown.
        EmojiConfigData.EmojiBean emoji = EmojiManager.getInstance().getEmojiById(emojiId);
        if (emoji != null) {
            // The presenter's chair index is shifted down by one, and only results from 0 to 7 are
            // animated: index 1 maps to position 0, while an index below 1 or above 8 is ignored.
            int position = userChairPresenter.getChairIndex(chairId) - 1;
            if (position >= 0 && position <= 7) {

                userChairPresenter.showEmojiAnimation(emoji, durationTime, position);
            }
        }
    }

    /**
     * Asks EffectProvider to pick the effect item from the asset list, with the fixed argument 3;
     * callers treat a null result as no effect.
     */
    protected ProtoMessages.ItemId findEffect(List<ProtoMessages.AssetItem> assetItems) {
        return ServiceManager.getService(EffectProvider.class).getEffect(assetItems, 3);
    }

    /**
     * Created on the first chairInit and kept until release, so it stays tied to the first
     * presenter passed in.
     */
    private PanelStateSelector stateSelector;

    public void chairInit(RoomBottomPresenter presenter) {
        // Later calls with a different presenter reuse the selector built from the first one.
        if (stateSelector == null) {
            stateSelector = new PanelStateSelector(presenter);
        }
        // Admins and users on a chair get the full update of the selected state, and everyone else
        // gets only refreshIdle; selectState is called again on each call rather than being
        // cached.
        if (presenter.isRoomAdmin()
                ) {
            stateSelector.selectState().update();
        } else {
            if (presenter.isOnChair()) {
                stateSelector.selectState().update();
            } else {
                stateSelector.selectState().refreshIdle();
            }
        }
    }

    /** Drops the state selector with the presenter it holds. */
    public void release() {
        // The next chairInit then builds a fresh selector from the presenter it receives.
        stateSelector = null;
    }

    /**
     * Uses the same id#target[#duration] format as applyEmojiToChair, but the target is compared
     * with the room clan id, and the emoji plays on the owner chair only on an exact match; bad
     * input throws the same exceptions.
     */
    public void applyEmojiToOwner(String itemIdInfo, OwnerChairPresenter ownerChairPresenter) {
        // emojiid#chair id
        String[] itemIds = itemIdInfo.split("#");
        int emojiId = Integer.parseInt(itemIds[0]);
        long clanId = Long.parseLong(itemIds[1]);
        int durationTime = -1;
        if (itemIds.length > 2) {
            durationTime = Integer.parseInt(itemIds[2]);
        }

        EmojiConfigData.EmojiBean emoji = EmojiManager.getInstance().getEmojiById(emojiId);
        if (emoji != null) {
            if (clanId == ownerChairPresenter.getRoomClanId()) {
                ownerChairPresenter.playEmoji(emoji, durationTime);
            }
        }
    }

    /**
     * Only chair id 0 updates the owner sound status; any other chair is ignored here.
     */
    public void refreshEmptyChair(RoomProtos.Chair chair, OwnerChairPresenter ownerChairPresenter) {
        if (chair.id == 0) {
            ownerChairPresenter.updateSoundStatus(chair);
        }
    }




    /**
     * No-op by default; subclasses can override it to react when the owner chair is toggled.
     */
    public void onOwnerChairToggled(OwnerChairPresenter chairPresenter, boolean chair) {

    }

    /**
     * No-op by default hook for the intimate chair toggle.
     */
    public void onIntimateChairToggled(RoomIntimateViewPresenter intimatePresenter, boolean open) {

    }

    /**
     * Hides the intimate chair and refreshes it.
     */
    public void updateIntimateChair(boolean visible, RoomIntimateView roomIntimateView, RoomIntimateViewPresenter intimatePresenter) {
        intimatePresenter.setIntimateVisibility(View.GONE);
        intimatePresenter.refreshView();
    }

    public void resetUserChair(UserChairPresenter userChairPresenter) {
        userChairPresenter.showChairs();
    }


    /**
     * Public entry point that delegates to the protected loader, so subclasses can override either
     * one.
     */
    public void loadRoomBackground(ImageView decorateBgView, RoomPresenter roomPresenter) {
        loadRoomBackgroundImage(decorateBgView, roomPresenter);
    }

    protected void loadRoomBackgroundImage(ImageView decorateBgView, RoomPresenter roomPresenter) {
        // TextUtils.isEmpty treats null and the empty string alike, and both load the bundled
        // default drawable without animation. A real URL is loaded as a compressed image, with
        // that drawable as a placeholder, and DiskCacheStrategy.RESULT keeps the transformed
        // result on disk.
        String url = roomPresenter.getBgUrl();
        if (!TextUtils.isEmpty(url)) {
            Glide.with(decorateBgView.getContext())
                    .load(ImageUrls.getCompressedImageUrl(url, 0))
                    .diskCacheStrategy(DiskCacheStrategy.RESULT).placeholder(R.drawable.room_load_bg_default)
                    .into(decorateBgView);
        } else {
            Glide.with(decorateBgView.getContext())
                    .load(Integer.valueOf(R.drawable.room_load_bg_default))
                    .diskCacheStrategy(DiskCacheStrategy.RESULT).dontAnimate()
                    .into(decorateBgView);
        }
    }


    public void loadBackgroundOrDefault(ImageView picBg, RoomProtos.DecorateItem decoItem, RoomPresenter roomPresenter) {
        // A null decoration falls back to the room's own background; otherwise the decoration's
        // bgUrl is used as is, and loadBackgroundUrl deals with a null bgUrl.
        if (decoItem == null) {
            loadRoomBackgroundImage(picBg, roomPresenter);
        } else {
            String bgUrl = decoItem.bgUrl;
            loadBackgroundUrl(picBg, bgUrl);
        }
    }

    /**
     * A null URL is only logged, and the view keeps its image. A URL ending in svga plays as an
     * animation if the view is an SVGAImageView, and otherwise shows the default drawable. Any
     * other URL goes through the shared image loader, with the default drawable as a placeholder.
     */
    public void loadBackgroundUrl(final ImageView picBg, String bgUrl) {
        if (bgUrl == null) {
            Logger.error("RoomViewBasePattern", "bgUrl is null!");
        } else {
            // endsWith is case-sensitive, so a URL ending in "SVGA" takes the image loader path.
            if (bgUrl.endsWith("svga")) {
                if (picBg instanceof SVGAImageView) {
                    // The parser uses the application context rather than the view's context.
                    SVGAParser svgaParser = new SVGAParser(BaseApp.gContext);
                    try {
                        svgaParser.decodeFromURL(new URL(ImageUrls.getFullUrl(bgUrl)), new SVGAParser.ParseCompletion() {
                            @Override
                            public void onComplete(SVGAVideoEntity videoItem) {
                                ((SVGAImageView) picBg).setVideoItem(videoItem);
                                ((SVGAImageView) picBg).startAnimation();
                            }

                            @Override
                            public void onError() {
                                // A failed decode swaps in the same default drawable as the
                                // non-SVGA view case.
                                Logger.error("RoomViewBasePattern", "svga bgUrl decode error!");
                                Glide.with(picBg.getContext())
                                        .load(Integer.valueOf(R.drawable.room_load_bg_default))
                                        .diskCacheStrategy(DiskCacheStrategy.RESULT).dontAnimate()
                                        .into(picBg);
                            }
                        });

                    } catch (MalformedURLException e) {
                        // A malformed URL is only printed, and the view is left unchanged.
                        e.printStackTrace();
                    }
                } else {
                    Glide.with(picBg.getContext())
                            .load(Integer.valueOf(R.drawable.room_load_bg_default))
                            .diskCacheStrategy(DiskCacheStrategy.RESULT).dontAnimate()
                            .into(picBg);
                }

            } else {
                ImageLoaderProvider.getInstance().displayImage((View) picBg, ImageUrls.getFullUrl(bgUrl), R.drawable.room_load_bg_default);
            }
        }
    }
}

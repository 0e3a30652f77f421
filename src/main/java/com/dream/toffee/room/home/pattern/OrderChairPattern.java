/*
 * Renders the numbered-seat layout: each user chair shows its one-based number on a badge whose
 * background depends on sex, the player's name or a placeholder, and position 7 gets its own icon,
 * label and lock image. bindChairItem draws the lock, the avatar with its title SVGA, or an empty
 * seat through showEmptySeat, then the player's effects or flag badges. bindUserChairAt maps a tap
 * to a menu, a sound toggle, a seat action or a login prompt based on role, login and lock state.
 * The owner chair shows its effect and intimate flag, and resolveBadgeType returns the presenter's
 * online count.
 */
package com.dream.toffee.room.home.pattern;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.dream.toffee.image.ImageLoader2;
import com.dream.toffee.modules.room.R;
import com.dream.toffee.room.RoomPresenter;
import com.dream.toffee.room.home.chair.ownerchair.OwnerChairPresenter;
import com.dream.toffee.room.home.chair.userchair.RoomChairItemView;
import com.dream.toffee.room.home.chair.userchair.UserChairPresenter;
import com.dream.toffee.room.home.operation.RoomBottomPresenter;
import com.dalsarel.Kerry;
import com.dalvenix.core.app.BaseApp;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.service.ServiceManager;
import com.galdador.xhx.serviceapi.intimate.IntimateService;
import com.galdador.xhx.serviceapi.room.RoomContext;
import com.galdador.xhx.serviceapi.room.bean.ChairBean;
import com.dream.toffee.widgets.toast.ToastUtils;

import java.util.Arrays;

import app.proto2.ProtoMessages;
import app.proto2.RoomProtos;

public class OrderChairPattern extends RoomViewBasePattern {

    @Override
    public void initOwnerChair(OwnerChairPresenter ownerChairInfoPresenter) {
        super.initOwnerChair(ownerChairInfoPresenter);
    }

    @Override
    public void clearChair() {

    }

    @Override
    public void bindChairItem(RoomChairItemView view, ChairBean data, int position) {
        // These views are hidden before the base bind and the name styling is applied after it, so
        // these values override whatever the base set.
        view.dateSelectDesc.setVisibility(View.GONE);
        view.headWear.setVisibility(View.GONE);
        view.headPlaceholder.setVisibility(View.GONE);

        super.bindChairItem(view, data, position);
        RoomProtos.Chair chairBean = data.getChair();
        view.nameView.setBackgroundColor(Color.TRANSPARENT);
        view.nameView.setTextColor(Kerry.getColor(R.color.white_half));
        // The chair number is one-based, so position 0 reads 1.
        view.chairIndexView.setText(String.valueOf(position + 1));

        RoomProtos.MemberInfo player = chairBean.player;
        if (player != null) {
            view.nameView.setText(player.name);
            view.chairIndexView.setTextColor(Color.WHITE);
            // Sex 2 picks the female index background and every other value picks the male one.
            if (player.sex == 2) {
                view.chairIndexView.setBackgroundResource(R.drawable.chair_index_female_bg);
            } else {
                view.chairIndexView.setBackgroundResource(R.drawable.chair_index_male_bg);
            }
        } else {
            // For an empty seat, room flag 2 gives a numbered name; otherwise a fixed suffix label
            // and dimmed index styling are used.
            if (ServiceManager.getService(RoomContext.class).getRoomSession().getRoomInfo().hasFlag(2)) {
                view.nameView.setText(BaseApp.getContext().getString(R.string.room_chair_position_name, position + 1));
            } else {
                view.nameView.setText("号麦");
                view.chairIndexView.setTextColor(Color.parseColor("#96FFFFFF"));
                view.chairIndexView.setBackgroundResource(R.drawable.white_08_shape);
            }
            // Position 7, the eighth chair, replaces the name with its seat label, shows its own
            // icon and hides the number.
            if (position == 7) {
                ImageLoader2.loadResource(view.getContext(), R.drawable.room_order_seat_boss_icon, view.iconView);
                view.nameView.setText("老板位");
                view.chairIndexView.setVisibility(View.GONE);
            }
        }

        // Locked seats show a lock image, with a separate variant for position 7, and hide the
        // head background.
        if (chairBean.status == 1) {
            if (position == 7) {
                ImageLoader2.loadResource(view.getContext(), R.drawable.boss_seat_lock, view.iconView);
            } else {
                ImageLoader2.loadResource(view.getContext(), R.drawable.lock, view.iconView);
            }
            view.headBg.setVisibility(View.GONE);
        } else {
            if (player != null) {
                view.headBg.setVisibility(View.VISIBLE);
                view.bgImage.setVisibility(View.GONE);
                view.svgaEffect.setVisibility(View.VISIBLE);
                //内亲密加载svg
                app.proto2.ProtoMessages3.TitleStyle titleStyle = ServiceManager.getService(IntimateService.class)
                        .getIntimateByType(data.getIntimateType());
                // The title SVGA for the chair's intimate type plays only when its animation URL
                // is non-empty; otherwise the effect view is hidden again.
                if (null != titleStyle && !titleStyle.animationSourceUrl.isEmpty()) {
                    loadSvga(view.svgaEffect, titleStyle.animationSourceUrl);
                } else {
                    view.svgaEffect.setVisibility(View.GONE);
                }
                ImageLoader2.loadAvatar(view.getContext(), player.icon, view.iconView, false);
            } else {
                showEmptySeat(view, position);
            }
        }

        // Effects are drawn for any seated player with no online check, even on a locked seat; an
        // empty seat hides the extra views.
        if (player != null) {
            // 显示普通麦位特效
            if (player.effect.length > 0 && findEffect(Arrays.asList(player.effect)) != null) {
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

    /**
     * Shows the boss icon for position 7 and an add icon for every other position.
     */
    protected void showEmptySeat(RoomChairItemView view, int position) {
        if (position == 7) {
            ImageLoader2.loadResource(view.getContext(), R.drawable.room_order_seat_boss_icon, view.iconView);
        } else {
            ImageLoader2.loadResource(view.getContext(), R.drawable.room_add_icon, view.iconView);
        }
        view.headBg.setVisibility(View.GONE);
    }

    @Override
    public void bindOwnerChairState(OwnerChairPresenter ownerChairInfoPresenter) {
        super.bindOwnerChairState(ownerChairInfoPresenter);
        // Chair 0 holds the owner, and nothing changes if it is missing. The owner's effect is
        // applied only while online, and the intimate flag shows for any owner with a positive id.
        ChairBean ownerChair = ownerChairInfoPresenter.getChairAt(0);
        if (null != ownerChair) {
            RoomProtos.MemberInfo roomOwner = ownerChairInfoPresenter.getFirstChairPlayer();
            if (ownerChairInfoPresenter.isOwnerOnline()) {
                applyEffect(ownerChairInfoPresenter, roomOwner);
            }
            if (roomOwner != null && roomOwner.id > 0) {
                int intimateType = ownerChair.getIntimateType();
                Logger.debug("RoomService_ChairCtrlTag_chairLog", "setRoomOwnerHeadInfo intimateType: %d, playerId: %d",
                        intimateType, roomOwner.id);
                ownerChairInfoPresenter.updateIntimateFriendVisibility(View.VISIBLE);
                ownerChairInfoPresenter.showIconFlag(intimateType);
            } else {
                ownerChairInfoPresenter.updateIntimateFriendVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onOwnerChairToggled(OwnerChairPresenter ownerChairInfoPresenter, boolean isShow) {
        // When shown, the owner info is set from the effect matched by type; when hidden or when
        // there is no owner, the icons are hidden.
        ownerChairInfoPresenter.updateOwnerOnline(isShow);
        RoomProtos.MemberInfo owner = ownerChairInfoPresenter.getFirstChairPlayer();
        if (owner != null) {
            if (isShow) {
                ownerChairInfoPresenter.setOwnerInfo(ownerChairInfoPresenter.findEffectByType(Arrays.asList(owner.effect)), false, true);
            } else {
                ownerChairInfoPresenter.hideOwnerIcons();
            }
        } else {
            ownerChairInfoPresenter.hideOwnerIcons();
        }
    }

    @Override
    public void bindUserChair(UserChairPresenter userChairPresenter) {
        userChairPresenter.showChairs();

        //隐藏约会成员和排麦按钮,空 View
        userChairPresenter.hideDatingViews();
    }

    @Override
    public void bindUserChairAt(UserChairPresenter userChairPresenter, int chairPos) {
        // chairPos is shifted by one, so chairPos 0 acts on chair 1.
        int pos = chairPos + 1;
        ChairBean chairBean = userChairPresenter.getChairAt(pos);
        if (chairBean == null || chairBean.getChair() == null) {
            return;
        }
        RoomProtos.Chair chairBean2 = chairBean.getChair();
        RoomProtos.MemberInfo player = chairBean2.player;
        // Managers toggle sound on occupied chairs and open the lock menu on empty ones, flagged
        // by status 1.
        if (userChairPresenter.isManager()) {
            if (null != player) {
                userChairPresenter.updateSoundStatus(chairBean.getChair());
            } else {
                if (chairBean.getChair().status == 1) {
                    userChairPresenter.showChairLockMenu(true, pos);
                } else {
                    userChairPresenter.showChairLockMenu(false, pos);
                }
            }
        } else if (userChairPresenter.isLoggedIn()) {
            if (null != player) {
                if (userChairPresenter.isSelf(player.id)) {
                    userChairPresenter.showChairUserMenu(pos, player.id);
                } else {
                    userChairPresenter.updateSoundStatus(chairBean2);
                }
            } else {
                if (chairBean2.status == 1) {
                    if (userChairPresenter.isHostRole()) {
                        userChairPresenter.showChairMenu(true, pos, 1);
                    } else if (userChairPresenter.isOwnerOfRoom()) {
                        ToastUtils.showToast("房管已禁止排麦");
                    }
                } else {
                    // No chair is refused here. With the mic locked, non-hosts sit directly;
                    // otherwise they send a seat request with their own id. Hosts get the menu
                    // with mode 1 or 0 respectively.
                    if (userChairPresenter.isMicLocked()) {
                        if (userChairPresenter.isHostRole()) {
                            userChairPresenter.showChairMenu(false, pos, 1);
                        } else {
                            userChairPresenter.sitChair(pos);
                        }
                    } else {
                        if (userChairPresenter.isHostRole()) {
                            userChairPresenter.showChairMenu(false, pos, 0);
                        } else {
                            userChairPresenter.inviteToSeat(pos, userChairPresenter.getUserId());
                        }
                    }
                }
            }
        } else {
            // Users who are not logged in are sent to login whatever the chair's state.
            userChairPresenter.navigateToLogin();
        }
    }

    @Override
    public int resolveBadgeType(long userId, RoomBottomPresenter roomBottomPresenter) {
        // Returns the presenter's online count, not a chair index.
        return roomBottomPresenter.getOnlineCount();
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
    public void loadRoomBackground(ImageView view, RoomPresenter presenter) {
        // A non-empty decoration URL is loaded through loadBackgroundUrl after the color filter is
        // cleared; otherwise the base background is used.
        RoomProtos.DecorateInfo roomDecorateInfo = presenter.getRoomDecorate();
        if (null != roomDecorateInfo && !TextUtils.isEmpty(roomDecorateInfo.bgUrl)) {
            String roomTheme = roomDecorateInfo.bgUrl;
            Logger.debug("intimateBg", "roomTheme:%s", roomTheme);
            view.clearColorFilter();
            loadBackgroundUrl(view, roomTheme);
        } else {
            super.loadRoomBackground(view, presenter);
        }
    }
}

/*
 * Renders and handles the chair layout in which chair 0 is the host seat and every other chair
 * shows a selection badge, a name background chosen by sex and headwear chosen by gold level.
 * bindChairItem draws one chair item from its ChairBean. bindUserChairAt turns a tap on a user
 * chair into a menu, a toast, a seat action or a login prompt, based on the presenter's role,
 * login and lock state. resolveBadgeType scans the presenter's chair list for the first free,
 * unlocked chair the user may take, with extra role rules for chair 1.
 */
package com.dream.toffee.room.home.pattern;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dream.toffee.image.ImageLoader2;
import com.dream.toffee.modules.room.R;
import com.dream.toffee.room.RoomPresenter;
import com.dream.toffee.room.home.chair.ownerchair.OwnerChairPresenter;
import com.dream.toffee.room.home.chair.userchair.RoomChairItemView;
import com.dream.toffee.room.home.chair.userchair.UserChairPresenter;
import com.dream.toffee.room.home.operation.RoomBottomPresenter;
import com.dream.toffee.widgets.toast.ToastUtils;
import com.dalsarel.Kerry;
import com.dalsarel.image2.ImageLoaderProvider;
import com.dalvenix.core.app.BaseApp;
import com.dalvenix.core.service.ServiceManager;
import com.galdador.xhx.serviceapi.app.ImageUrls;
import com.galdador.xhx.serviceapi.room.RoomContext;
import com.galdador.xhx.serviceapi.room.bean.ChairBean;

import java.util.ArrayList;
import java.util.List;

import app.proto2.ItemProtos;
import app.proto2.RoomProtos;

public class DefaultChairPattern extends RoomViewBasePattern {

    /**
     * Six headwear drawables used when the player's sex is 1; getHatResId indexes this array with
     * goldLevel - 1, so gold level 1 maps to the first entry.
     */
    int[] hatResIds = {
            R.drawable.date_headwear_caomao,
            R.drawable.date_headwear_bangqiu,
            R.drawable.date_headwear_maoer,
            R.drawable.date_headwear_limao,
            R.drawable.date_headwear_huangguan,
            R.drawable.date_headwear_xinlang
    };

    /**
     * Used instead of hatResIds for any sex other than 1; bindChairItem only looks up headwear
     * when goldLevel fits both arrays, so the shorter array caps the usable levels.
     */
    int[] headResIds = {
            R.drawable.date_head_caomao,
            R.drawable.date_head_bangqiu,
            R.drawable.date_head_maoer,
            R.drawable.date_head_limao,
            R.drawable.date_head_huangguan,
            R.drawable.date_head_xinniang
    };

    @Override
    public void clearChair() {
    }

    @Override
    public void bindUserChairAt(UserChairPresenter userChairPresenter, int chairPos) {
        // chairPos counts user chairs starting after chair 0, so it is shifted by one before
        // lookup and every later call uses the shifted value; for example, chairPos 2 acts on
        // chair 3.
        int pos = chairPos + 1;
        ChairBean chairBean = userChairPresenter.getChairAt(pos);
        if (chairBean == null || chairBean.getChair() == null) {
            return;
        }
        RoomProtos.MemberInfo player = chairBean.getChair().player;
        // Managers never sit from here: an occupied chair toggles its sound state and an empty one
        // opens the lock menu, flagged true for status 1, the status this layout draws with the
        // lock image.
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
            // For a logged-in non-manager, a tap on their own chair opens the user menu for that
            // seat, and a tap on anyone else's chair toggles its sound state.
            if (null != player) {
                if (userChairPresenter.isSelf(player.id)) {
                    userChairPresenter.showChairUserMenu(pos, player.id);
                } else {
                    userChairPresenter.updateSoundStatus(chairBean.getChair());
                }
            } else {
                // An empty locked chair opens the menu in locked mode for host-role users; room
                // owners without host role get a toast, and other users get no response.
                if (chairBean.getChair().status == 1) {
                    if (userChairPresenter.isHostRole()) {
                        userChairPresenter.showChairMenu(true, pos, 1);
                    } else if (userChairPresenter.isOwnerOfRoom()) {
                        ToastUtils.showToast("房管已禁止排麦");
                    }
                } else {
                    // When the mic is locked, host-role users get the seat menu with mode 1.
                    // Everyone else sits directly, except on chair 1, which non-hosts are refused
                    // with a toast.
                    if (userChairPresenter.isMicLocked()) {
                        if (pos == 1) {
                            if (userChairPresenter.isHostRole()) {
                                userChairPresenter.showChairMenu(false, pos, 1);
                            } else {
                                ToastUtils.showToast("您不是管理员，不能上此麦");
                            }
                        } else {
                            if (userChairPresenter.isHostRole()) {
                                userChairPresenter.showChairMenu(false, pos, 1);
                            } else {
                                userChairPresenter.sitChair(pos);
                            }
                        }
                    } else {
                        // With the mic unlocked, host-role users get the menu with mode 0; other
                        // users are refused chair 1 and send a seat request for any other chair.
                        if (userChairPresenter.isHostRole()) {
                            userChairPresenter.showChairMenu(false, pos, 0);
                        } else {
                            if (pos == 1) {
                                ToastUtils.showToast("您不是管理员，不能上此麦");
                            } else {
                                // Example: a logged-in non-host taps chairPos 2 with the mic
                                // unlocked, so pos is 3 and a request for chair 3 is sent with the
                                // user's own id.
                                userChairPresenter.inviteToSeat(pos, userChairPresenter.getUserId());
                            }
                        }
                    }
                }
            }
        } else {
            userChairPresenter.navigateToLogin();
        }

    }

    @Override
    public void bindChairItem(RoomChairItemView view, ChairBean data, int position) {
        // Headwear, badge and placeholder are reset before the base bind, so state from an earlier
        // bind of this view does not carry over; the branches below show them again where needed.
        view.headWear.setVisibility(View.INVISIBLE);
        view.dateSelectDesc.setVisibility(View.VISIBLE);
        view.headPlaceholder.setVisibility(View.INVISIBLE);
        view.hideViews();
        super.bindChairItem(view, data, position);
        // Set after the base bind, so the background image and SVGA effect stay hidden whatever
        // the base call set.
        view.bgImage.setVisibility(View.GONE);
        view.svgaEffect.setVisibility(View.GONE);
        view.nameView.setTextColor(Kerry.getColor(R.color.white));
        RoomProtos.Chair chairBean = data.getChair();
        RoomProtos.MemberInfo player = chairBean.player;
        // 主持显示主持名字
        if( position == 0){
            // An empty chair 0 shows a placeholder host label; other empty chairs get an empty
            // name, which may be replaced by a numbered label further down.
            view.nameView.setText(player != null ? player.name: "暂无主持");
        }else {
            view.nameView.setText(player != null ? player.name: "");
        }
        // For a locked chair, only the lock image is drawn, and the badge, name background and
        // head background are hidden.
        if (chairBean.status == 1) {
            ImageLoader2.loadResource(view.getContext(), R.drawable.room_date_lock, view.iconView);
            view.dateSelectDesc.setVisibility(View.GONE);
            view.nameView.setBackgroundColor(Color.TRANSPARENT);
            view.headBg.setVisibility(View.GONE);
        } else {
            if (player != null) {
                view.headBg.setVisibility(View.VISIBLE);
                // The target id drives the badge: 1 or more shows the number on the selected
                // background (target 3 shows "3"), -1 hides the badge, and any other value shows
                // an empty badge on the unselected background.
                if(data.getTargetId()>=1){
                    view.dateSelectDesc.setVisibility(View.VISIBLE);
                    view.dateSelectDesc.setBackgroundResource(R.drawable.room_date_result_selected_bg);
                    view.dateSelectDesc.setText(data.getTargetId()+"");
                }else if(data.getTargetId()==-1){
                    view.dateSelectDesc.setVisibility(View.GONE);
                }else {
                    view.dateSelectDesc.setVisibility(View.VISIBLE);
                    view.dateSelectDesc.setBackgroundResource(R.drawable.room_date_result_unselected_bg);
                    view.dateSelectDesc.setText("");
                }
                if (player.sex == 1) {
                    view.nameView.setBackgroundResource(R.drawable.datingroom_mail_name_bg);
                } else {
                    view.nameView.setBackgroundResource(R.drawable.datingroom_femail_name_bg);
                }
                // Headwear appears only for gold levels from 1 up to the array length (six
                // entries). Level 0, negative levels and levels above the length hide it, which
                // keeps getHatResId's goldLevel - 1 index in range.
                if (chairBean.goldLevel > 0 && chairBean.goldLevel <= hatResIds.length
                        && chairBean.goldLevel <= headResIds.length) {
                    int hatres = getHatResId(player.sex, chairBean.goldLevel);
                    view.headWear.setVisibility(View.VISIBLE);
                    view.headWear.setBackgroundResource(hatres);
                } else {
                    view.headWear.setVisibility(View.INVISIBLE);
                    view.headWear.setBackgroundResource(0);
                }
                ImageLoader2.loadAvatar(view.getContext(), player.icon, view.iconView, false);
            } else {
                view.headBg.setVisibility(View.GONE);
                view.dateSelectDesc.setVisibility(View.GONE);
                view.dateSelectDesc.setVisibility(View.GONE);
                view.headWear.setVisibility(View.INVISIBLE);
                // An empty unlocked chair shows the mic image on chair 0 and the empty-seat image
                // elsewhere. When the room has flag 2, other chairs are labelled with position +
                // 1, so position 4 reads as chair 5.
                if (position == 0) {
                    ImageLoader2.loadResource(view.getContext(), R.drawable.room_date_host_chair_mic_bg, view.iconView);
                } else {
                    ImageLoader2.loadResource(view.getContext(), R.drawable.room_date_chair_bg, view.iconView);
                    if (ServiceManager.getService(RoomContext.class).getRoomSession().getRoomInfo().hasFlag(2)) {
                        view.nameView.setText(BaseApp.getContext().getString(R.string.room_chair_position_name, position + 1));
                    }
                }
                view.nameView.setBackgroundColor(Color.TRANSPARENT);
            }
        }

    }

    /**
     * Callers must first check that 1 <= goldLevel <= the array length. Example: sex 2 with level
     * 3 returns headResIds[2].
     */
    private int getHatResId(int sex, int goldLevel) {
        if (sex == 1) {
            return hatResIds[goldLevel - 1];
        } else {
            return headResIds[goldLevel - 1];
        }
    }

    @Override
    public void bindOwnerChairState(OwnerChairPresenter ownerChairInfoPresenter) {
        // The base state is applied first and these six owner decorations are then hidden, so none
        // of them shows in this layout even if the base turned it on.
        super.bindOwnerChairState(ownerChairInfoPresenter);
        ownerChairInfoPresenter.update520LoveIconVisibility(View.GONE);
        ownerChairInfoPresenter.updateWeekStarIconVisibility(View.GONE);
        ownerChairInfoPresenter.updateAngelIconVisibility(View.GONE);
        ownerChairInfoPresenter.updateIntimateFriendVisibility(View.GONE);
        ownerChairInfoPresenter.updateWeekWinnerBg(View.GONE);
        ownerChairInfoPresenter.updateRoomOwnerEffectVisibility(View.GONE);
    }

    @Override
    public void bindUserChair(UserChairPresenter userChairPresenter) {
        userChairPresenter.showChairs();
        userChairPresenter.updateDatingViews();
    }

    @Override
    public void onOwnerChairToggled(OwnerChairPresenter ownerChairInfoPresenter, boolean isShow) {
        // The owner's online state is still passed on, but the owner icons are hidden in both the
        // show and the hide case.
        ownerChairInfoPresenter.updateOwnerOnline(isShow);
        ownerChairInfoPresenter.hideOwnerIcons();
    }

    @Override
    public void chairInit(RoomBottomPresenter roomBottomPresenter) {
        super.chairInit(roomBottomPresenter);
    }

    @Override
    public int resolveBadgeType(long userId, RoomBottomPresenter roomBottomPresenter) {
        // Returns the index of the first chair the user could take, or -1 if there is none. Chair
        // 0 is never offered; for example, an ordinary user with chairs 1 and 2 taken and chair 3
        // empty and unlocked gets 3.
        int invalidIndex = -1;
        List<ChairBean> chairList = roomBottomPresenter.getChairList();
        // The scan walks a separate list filled from the presenter's list, so changes to that list
        // during the loop do not affect it.
        List<ChairBean> copy = new ArrayList<>();
        copy.addAll(chairList);
        for (int i = 0; i < copy.size(); i++) {
            ChairBean chairBean = copy.get(i);
            RoomProtos.Chair chair = chairBean.getChair();
            if (i == 0) {
                continue;
            } else if (i == 1) {
                // 1号麦：房主跳过；房管需开启自由模式；其他用户需 adminType 为 20
                if (userId == roomBottomPresenter.getOwnerId()) {
                    // The room owner is never offered chair 1, so the scan moves on to chair 2.
                    continue;
                } else if (userId == roomBottomPresenter.getMasterId()) {
                    // The master id gets chair 1 only when free mode is on and the chair is empty
                    // with status 0; otherwise the scan continues.
                    boolean isSuper = roomBottomPresenter.isFreeModeEnabled();
                    if (isSuper) {
                        RoomProtos.MemberInfo memberInfo = chair.player;
                        if (memberInfo == null && chair.status == 0) {
                            return 1;
                        }
                    }
                } else {
                    // Anyone else needs a member record with adminType 20 and an empty, status-0
                    // chair 1; with no member record, chair 1 is skipped.
                    RoomProtos.MemberInfo memberInfo = roomBottomPresenter.getMember(userId);
                    if (memberInfo != null && memberInfo.adminType == 20) {
                        if (chair.player == null && chair.status == 0) {
                            return 1;
                        }
                    }
                }
            } else {
                // From chair 2 on, the first chair with no player and status 0 wins, so an empty
                // but locked chair is passed over.
                if (chair.player == null && chair.status == 0) {
                    return i;
                }
            }
        }
        return invalidIndex;
    }

    @Override
    public void applyEmojiToChair(String targetId, UserChairPresenter userChairPresenter) {
        super.applyEmojiToChair(targetId, userChairPresenter);
    }

    @Override
    public void applyUserEffect(OwnerChairPresenter ownerChairInfoPresenter, long targetId, ItemProtos.ItemId item) {
        // Target and item are ignored; only the owner icons are hidden, and a null presenter is
        // tolerated.
        if (ownerChairInfoPresenter != null) {
            ownerChairInfoPresenter.hideOwnerIcons();
        }
    }

    @Override
    public void loadRoomBackground(ImageView view, RoomPresenter presenter) {
        view.clearColorFilter();
        RoomProtos.DecorateInfo roomDecorateInfo = presenter.getRoomDecorate();
        if (null != roomDecorateInfo && !TextUtils.isEmpty(roomDecorateInfo.bgUrl)) {
            // A non-empty decoration bgUrl is expanded to a full URL and loaded with room_date_bg
            // as the fallback image; otherwise the bundled room_date_bg is shown.
            String url = ImageUrls.getFullUrl(roomDecorateInfo.bgUrl);
            ImageLoaderProvider.getInstance().displayImage((View) view, url, R.drawable.room_date_bg);
        } else {
            Glide.with(view.getContext())
                    .load(R.drawable.room_date_bg)
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESULT)
                    .placeholder(R.drawable.room_date_bg)
                    .dontAnimate()
                    .into(view);
            String url = null;
            ImageLoaderProvider.getInstance().displayImage((View) view, url, R.drawable.room_date_bg);
        }
    }

    @Override
    public void initOwnerChair(OwnerChairPresenter ownerChairInfoPresenter) {
        super.initOwnerChair(ownerChairInfoPresenter);
    }
}

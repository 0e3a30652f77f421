/*
 * Shows the room's chair grid and the dating-poll controls, and turns user taps into calls on the
 * UserChairPresenter it creates as its MVP presenter. Grid cells are bound by a BaseListAdapter
 * whose bind step asks the presenter for charm, chair data and dare-mic flags. Other updates reach
 * single cells through the grid's child index: some methods convert a 1-based chair number to a
 * 0-based position, while others take the position directly, and cells that are not laid out are
 * skipped. The dating poll keeps one DatingDialog and a screen location taken from a placeholder
 * view, shared by the countdown tap, hideCountdown and showPollDialog. After onEnterRoomSuccess,
 * each layout pass schedules a report of the chair icon positions on the EventBus.
 */
package com.dream.toffee.room.home.chair.userchair;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import com.dream.toffee.modules.room.R;
import com.dream.toffee.room.chair.ChairItems;
import com.dream.toffee.room.home.chair.HoldUserSitChairDialog;
import com.dream.toffee.room.home.chair.userchair.dating.DatingDialog;
import com.dream.toffee.room.plugin.emoji.EmojiView;
import com.dream.toffee.user.model.UserModels;
import com.dream.toffee.utils.PermissionUtil;
import com.dream.toffee.widgets.adapter.BaseListAdapter;
import com.dream.toffee.widgets.adapter.CommonViewHolder;
import com.dream.toffee.widgets.dialog.ConfirmCallback;
import com.dream.toffee.widgets.dialog.TipDialog;
import com.dream.toffee.widgets.toast.ToastUtils;
import com.dalsarel.Kerry;
import com.dalvenix.core.EventBus;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.ui.mvp.MvpFrameLayout;
import com.dalvenix.core.ui.mvp.MvpPresenter;
import com.dalvenix.core.util.ClickFilter;
import com.galdador.xhx.serviceapi.room.bean.ChairBean;
import com.galdador.xhx.serviceapi.room.bean.ChairCoordinateBean;
import com.galdador.xhx.serviceapi.room.bean.EmojiConfigData;

import java.util.List;

import app.proto2.ProtoMessages2;
import app.proto2.RoomProtos2;
import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class RoomChairsView extends MvpFrameLayout implements ChairsViewCallback {

    /**
     * Tapping this container toggles the poll dialog; resetDating hides it.
     */
    private FrameLayout countDownContainer;
    private GridView playerGrid;
    private View startSelectIcon;
    private View positionPlaceholder;
    /**
     * Set to true by onEnterRoomSuccess and never reset in this class; onLayout reports chair
     * positions only once it is true.
     */
    private boolean enterRoomSuccess = false;
    /**
     * Screen x and y of the placeholder view, filled by getLocationOnScreen and passed to every
     * DatingDialog.show call. An x of 0 is read as not yet measured.
     */
    private int[] chairLocation = new int[2];
    /**
     * Created on the first countdown tap or replaced by showPollDialog; onDestroyView dismisses it
     * and sets it to null.
     */
    private DatingDialog pollDialog;
    private TipDialog tipDialog;
    /**
     * Assigned in setView and shared by the grid and start-icon listeners, each keyed by its own
     * view id with its own interval.
     */
    private ClickFilter clickGuard;
    /**
     * Log tag used by updateChairEffect.
     */
    String logTag = "RoomProcessLog";

    private TextView countDownText;
    /**
     * The large countdown shown by showCountdown, separate from countDownText inside the
     * container.
     */
    private TextView largeCountDownText;
    private BaseListAdapter<ChairBean> chairAdapter;
    /**
     * Only limits how often updateChairSound writes its debug line; the view updates in that
     * method run on every call.
     */
    private ClickFilter soundGuard = new ClickFilter();

    /**
     * holdDialogShowing and holdSitDialog are cleared together by resetHoldDialog when the view is
     * destroyed.
     */
    private boolean holdDialogShowing;
    private HoldUserSitChairDialog holdSitDialog;

    @Override
    @NonNull
    protected MvpPresenter createPresenter() {
        // Delegates to newPresenter so a subclass can supply another UserChairPresenter; every
        // cast of mPresenter in this class assumes that type.
        return newPresenter();
    }

    @NonNull
    protected UserChairPresenter newPresenter() {
        return new UserChairPresenter();
    }


    public RoomChairsView(@NonNull Context context) {
        super(context);
    }

    public RoomChairsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RoomChairsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getContentViewId() {
        return R.layout.room_view_chairs_view;
    }

    @Override
    protected void findView() {
        // These ids come from room_view_chairs_view, the layout returned by getContentViewId.
        playerGrid = (GridView) findViewById(R.id.gv_player_list);
        startSelectIcon = findViewById(R.id.date_start_select_icon);
        positionPlaceholder = findViewById(R.id.mate_dialog_position_placehoder);
        countDownContainer = (FrameLayout) findViewById(R.id.flt_dating_countDown);
        countDownText = (TextView) findViewById(R.id.tv_dating_countDown);
        largeCountDownText = (TextView) findViewById(R.id.tv_dating_large_countdown);
        // The audio permission is requested as soon as the views are found.
        applyAudioPermission();
    }

    @Override
    protected void setView() {
        // The grid starts with the presenter's seat list without the host, the same list
        // resetDating restores.
        setupChairAdapter(((UserChairPresenter) mPresenter).getSeatsWithoutHost(), R.layout.room_chair_gridview_item);
        clickGuard = new ClickFilter();
    }

    @Override
    protected void setListener() {
        playerGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int index, long l) {
                // Taps on the grid closer together than 600 ms are dropped; the 0-based grid
                // position goes to the presenter unchanged.
                if (!clickGuard.isFastClick(R.id.gv_player_list, 600)) {
                    ((UserChairPresenter) mPresenter).showChairMenu(index);
                    ((UserChairPresenter) mPresenter).incrementRoomClickCount();
                }
            }
        });
        startSelectIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                // A 2000 ms guard stops repeated taps from starting or publishing the date choice
                // twice.
                if (!clickGuard.isFastClick(R.id.date_start_select_icon, 2000)) {
                    // Measure the placeholder here only if the delayed capture in
                    // onEnterRoomSuccess has not filled x yet, so the dialog has a position to
                    // use.
                    if (chairLocation[0] == 0) {
                        positionPlaceholder.getLocationOnScreen(chairLocation);

                    }
                    ((UserChairPresenter) mPresenter).startOrPublishDateChoice();
                }
            }
        });

        countDownContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // One dialog is kept: a tap hides it if it is showing, shows it otherwise, and
                // creates it on the first tap.
                if (pollDialog != null) {
                    if (pollDialog.isShowing()) {
                        pollDialog.dismiss();
                    } else {
                        // Countdown, choice count and date id are read from the presenter on each
                        // show, so the dialog gets current values.
                        pollDialog.show(((UserChairPresenter) mPresenter)
                                        .getDateCountdown(), ((UserChairPresenter) mPresenter).getDateChoiceCount(),
                                ((UserChairPresenter) mPresenter).getDateId(), chairLocation);
                    }
                } else {
                    pollDialog = new DatingDialog(getContext(), (UserChairPresenter) mPresenter);
                    Logger.log(" 互选   3s 后弹出对话框--");
                    pollDialog.show(((UserChairPresenter) mPresenter).getDateCountdown(),
                            ((UserChairPresenter) mPresenter).getDateChoiceCount(),
                            ((UserChairPresenter) mPresenter).getDateId(), chairLocation);

                }
            }
        });
    }

    @Override
    public void onEnterRoomSuccess() {
        // The location is read after a 500 ms delay, while the flag below is set at once, so
        // onLayout may report chair positions before chairLocation is filled.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                positionPlaceholder.getLocationOnScreen(chairLocation);
            }
        }, 500);
        enterRoomSuccess = true;
    }


    @Override
    public void onChairsRefresh(boolean drawableReset) {
        // Every refresh redraws all grid cells through the adapter.
        notifyChairsChanged();
    }

    @Override
    public void updateChairs(List<ChairBean> items) {
        // Does nothing until setView has built the adapter.
        if (chairAdapter != null) {
            chairAdapter.replaceItems(items);
        }
    }

    private void setupChairAdapter(List<ChairBean> chairList2, int itemId) {
        // The adapter is built once; later calls only reattach it to the grid with the items it
        // already holds, and chairList2 is not applied then.
        if (chairAdapter == null) {
            chairAdapter = new BaseListAdapter<ChairBean>(getContext(), itemId, chairList2) {

                @Override
                public void bind(CommonViewHolder holder, ChairBean item, int position) {
                    // The cast requires the root of the item layout to be a RoomChairItemView.
                    RoomChairItemView itemView = (RoomChairItemView) holder.getItemView();
                    // Charm is set before the presenter binds the rest of the cell.
                    updateCharm(itemView, position);
                    ((UserChairPresenter) mPresenter).bindChairItem(itemView, item, position);
                    // Reset first because grid item views are reused. Any chair number in
                    // getDareMicChairIds then turns the flag back on; e.g. {2, 5} flags positions 1 and
                    // 4.
                    itemView.flagView.setVisibility(GONE);
                    // chair numbers are 1-based, grid positions 0-based
                    int[] data = ((UserChairPresenter) mPresenter).getDareMicChairIds();
                    for (int index : data) {
                        if (index == (position + 1)) {
                            itemView.flagView.setVisibility(VISIBLE);
                        }
                    }
                }
            };
        }
        playerGrid.setAdapter(chairAdapter);
    }

    @Override
    public void resetDating() {
        // Closes the poll dialog but keeps the instance for the next show.
        if (this.pollDialog != null) {
            if (this.pollDialog.isShowing()) {
                this.pollDialog.dismiss();
            }
        }

        this.countDownContainer.setVisibility(View.GONE);
        this.countDownText.setVisibility(GONE);
        // Puts back the default start icon that showDatePublishResult replaced, then refills the
        // grid from the presenter's list.
        this.startSelectIcon.setBackgroundResource(R.drawable.date_startselect_icon);
        updateChairs(((UserChairPresenter) mPresenter).getSeatsWithoutHost());
    }

    @Override
    public void onPollResult(RoomProtos2.MatchDetail matchDetail) {
        if (pollDialog != null) {
            // Only an existing dialog is told to initWindow.
            pollDialog.initWindow();
        }
    }

    @Override
    public void showCountdown(long seconds) {
        // While counting, the large countdown is shown and clickable; hideCountdown reverses both
        // and then opens the poll dialog.
        this.largeCountDownText.setVisibility(VISIBLE);
        this.largeCountDownText.setClickable(true);
        this.largeCountDownText.setText(String.valueOf(seconds));
    }

    @Override
    public void hideCountdown() {
        this.largeCountDownText.setClickable(false);
        this.largeCountDownText.setVisibility(GONE);
        // When the large countdown ends, a new poll dialog is opened.
        showPollDialog();
    }

    @Override
    public void showDatingCountdown(long seconds) {
        countDownContainer.setVisibility(VISIBLE);
        countDownText.setVisibility(VISIBLE);
        // The text comes from the presenter's date countdown.
        String dateCountdown = String.valueOf(((UserChairPresenter) mPresenter).getDateCountdown());
        countDownText.setText(dateCountdown);
    }

    public void showPollDialog() {
        // Nothing is shown while the activity is finishing.
        if (!getActivity().isFinishing()) {
            // Any dialog already showing is dismissed and replaced by a new one built from the
            // presenter's current values.
            if (pollDialog != null && pollDialog.isShowing()) {
                pollDialog.dismiss();
            }
            pollDialog = new DatingDialog(getContext(), (UserChairPresenter) mPresenter);
            Logger.debug("RoomService_mateLog", " pollDatingDialog------");

            pollDialog.show(((UserChairPresenter) mPresenter).getDateCountdown(),
                    ((UserChairPresenter) mPresenter).getDateChoiceCount(),
                    ((UserChairPresenter) mPresenter).getDateId(), chairLocation);
        }
    }


    @Override
    public void showChairMenu(boolean isOwnChair, int currentChair, int playerCount) {
        // The context must be an Activity, or this cast throws.
        final Activity context = (Activity) getContext();
        if (context.isFinishing()) {
            return;
        }
        // A true flag gets the unlock menu and false gets the sit-and-lock menu.
        if (isOwnChair) {
            showLockedChairMenu(currentChair, context);
        } else {
            showOwnerChairMenu(currentChair, playerCount, context);
        }
    }

    private void showOwnerChairMenu(int currentChair, int playerCount, Activity context) {
        final String[] selections = {"上麦", "上锁", "一键全锁", "取消"};
        final ChairAdminDialog soundDialog = new ChairAdminDialog();
        soundDialog.setItems(selections);
        soundDialog.setItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // Item positions follow the labels: 0 sits or invites, 1 locks this chair, 2 locks
                // all chairs, and 3 (cancel) only closes.
                switch (arg2) {
                    case 0://上麦
                        // With a player count of 1 the user sits directly; otherwise an invite to
                        // this chair is sent with the user's own id.
                        if (playerCount == 1) {
                            ((UserChairPresenter) mPresenter).sitChair(currentChair);
                        } else {
                            ((UserChairPresenter) mPresenter).inviteToSeat(currentChair,
                                    ((UserChairPresenter) mPresenter).getUserId());
                        }
                        break;
                    // The second argument to showChairAdminMenu is 1 for lock and 0 for unlock, as
                    // in showChairLockMenu.
                    case 1://上锁
                        ((UserChairPresenter) mPresenter).showChairAdminMenu(currentChair, 1);
                        break;
                    case 2://一键全锁
                        ((UserChairPresenter) mPresenter).lockAllChairs();
                        break;
                    default:
                        break;
                }
                // The dialog closes after any item, including cancel.
                soundDialog.dismiss();
            }
        });
        soundDialog.show(getActivity().getSupportFragmentManager(), "ChairAdminDialog");
    }

    private void showLockedChairMenu(int currentChair, Activity context) {
        final String[] selections = {"解锁", "一键全开", "取消"};
        final ChairAdminDialog soundDialog = new ChairAdminDialog();
        soundDialog.setItems(selections);
        soundDialog.setItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // Position 0 unlocks this chair, 1 unlocks all chairs, and 2 (cancel) only closes.
                switch (arg2) {
                    case 0://解锁
                        ((UserChairPresenter) mPresenter).showChairAdminMenu(currentChair, 0);
                        break;
                    case 1://一键全开
                        ((UserChairPresenter) mPresenter).unlockAllChairs();
                        break;
                    default:
                        break;
                }
                soundDialog.dismiss();
            }
        });
        soundDialog.show(getActivity().getSupportFragmentManager(), "ChairAdminDialog");
    }

    @Override
    public void showKickedNotice(final int currentChair, final long userId) {
        //当前activity处于不可用状态
        if (getActivity().isFinishing()) {
            return;
        }
        // The negative button and a cancel both call inviteToChair with this chair and user; the
        // positive button calls resetChairMic for the user.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setTitle("提示")
                .setMessage("您已被抱上麦")
                .setNegativeButton("下麦", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ((UserChairPresenter) mPresenter).inviteToChair(currentChair, userId);
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(Kerry.getString(R.string.dialog_yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ((UserChairPresenter) mPresenter).resetChairMic(userId);
                        dialog.dismiss();
                    }
                });
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                ((UserChairPresenter) mPresenter).inviteToChair(currentChair, userId);
            }
        });
        // Back and outside taps do not close the dialog, so the user has to pick one of the two
        // buttons.
        builder.setCancelable(false);
        builder.show();
    }


    @Override
    public void playEmoji(EmojiConfigData.EmojiBean emoji, int times, int index) {
        // Here index is a 0-based grid position, and only 0 to 7 is accepted; a cell that is not
        // laid out returns null and is skipped.
        if (playerGrid != null && index >= 0 && index <= 7) {
            View selectedView = playerGrid.getChildAt(index);
            if (selectedView != null) {
                // The cell must hold an EmojiView with id emojiImage for this cast to work.
                EmojiView imgAnim = (EmojiView) selectedView.findViewById(R.id.emojiImage);
                imgAnim.playEmoji(emoji, times);
            }
        }
    }

    /**
     * Request code 448 links this method to the permission result, so EasyPermissions calls it
     * again once RECORD_AUDIO is granted.
     */
    @AfterPermissionGranted(448)
    public void applyAudioPermission() {
        // Runtime permissions start at API 23 (M); below that nothing is requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] perms = {Manifest.permission.RECORD_AUDIO};
            if (!EasyPermissions.hasPermissions(getContext(), perms)) {
                PermissionUtil.requestPermissions((Activity) getContext(), "需要申请音频", 448,
                        perms);
            }
        }
    }

    @Override
    public void setGvPlayersVisibility(boolean visible) {
        if (visible) {
            // Visibility is set only when it differs from the current value, so repeated calls
            // change nothing.
            if (playerGrid.getVisibility() != VISIBLE) {
                playerGrid.setVisibility(VISIBLE);
            }
        } else if (playerGrid.getVisibility() == VISIBLE) {
            playerGrid.setVisibility(GONE);
        }
    }

    @Override
    public void setDatingStartIconVisibility(int visibility) {
        this.startSelectIcon.setVisibility(visibility);
    }

    @Override
    public void setDatingStartIconClickble(boolean clickable) {
        this.startSelectIcon.setClickable(clickable);
    }

    @Override
    public void setDatingStartIconBackground(int backgroundID) {
        this.startSelectIcon.setBackgroundResource(backgroundID);
    }

    @Override
    public void setDatingContainerVisibility(int visibility) {
        this.countDownContainer.setVisibility(visibility);
    }

    @Override
    public void setTvDatingCountVisibility(int visibility) {
        this.countDownText.setVisibility(visibility);
    }

    @Override
    public void updateChairsIfVisible(List<ChairBean> chairList) {
        // Unlike updateChairs, a hidden grid keeps its old items here.
        if (playerGrid.getVisibility() == View.VISIBLE && chairAdapter != null) {
            chairAdapter.replaceItems(chairList);
            Logger.error("chairsDebug", "justUpdateGvChairs run");
        }
    }

    @Override
    public void showDatePublishResult() {
        // Swaps the start icon's background; resetDating sets it back.
        this.startSelectIcon.setBackgroundResource(R.drawable.date_publish_result);
    }

    @Override
    public void updateChairSound(RoomProtos2.Chair sound) {
        RoomProtos2.MemberInfo chairPlayer = sound.player;
        if (playerGrid != null) {
            // Chair ids are 1-based, so id 1 is grid position 0.
            int index = sound.id - 1;
            RoomChairItemView selectedView = (RoomChairItemView) playerGrid.getChildAt(index);
            if (selectedView != null) {
                if (chairPlayer != null) {
                    // Only the log line is throttled here.
                    if (!soundGuard.isTooFrequent(3000)) {
                        Logger.debug("RoomService_RoomSoundTag", "RoomChairsView--chairSoundUpdate userId: %d, chairBanSpeak: %b , chairAudio: %b, chairSpeakOnoff: %b , soundOnoff: %b , accompanyOnoff: %b , chairPosition:  %d", chairPlayer.id, sound.player.chairBanSpeak, sound.audio == 0, sound.player.chairSpeakOnoff, sound.player.soundOnoff, sound.player.accompanyOnoff, index);
                    }
                    // audio state 1 marks a closed chair microphone
                    selectedView.decorView.setVisibility(sound.player.chairBanSpeak || sound.audio == 1 ? View.VISIBLE : View.GONE);
                    // Ripple and ring show only when the chair is neither banned nor closed, the
                    // player has speaking or accompaniment on, and sound is on. For example,
                    // chairSpeakOnoff false, accompanyOnoff true and soundOnoff true still starts
                    // the ripple.
                    if (!sound.player.chairBanSpeak && sound.audio != 1) {
                        boolean soundOnOff = chairPlayer.soundOnoff;
                        if (chairPlayer.chairSpeakOnoff) {
                            if (soundOnOff) {
                                selectedView.rippleBackground.start();
                                selectedView.rippleBackground.setVisibility(View.VISIBLE);
                                selectedView.ringImage.setVisibility(View.VISIBLE);
                            } else {
                                selectedView.rippleBackground.stop();
                                selectedView.rippleBackground.setVisibility(View.GONE);
                                selectedView.ringImage.setVisibility(View.GONE);
                            }
                        } else if (chairPlayer.accompanyOnoff) {
                            if (soundOnOff) {
                                selectedView.rippleBackground.start();
                                selectedView.rippleBackground.setVisibility(View.VISIBLE);
                                selectedView.ringImage.setVisibility(View.VISIBLE);
                            } else {
                                selectedView.rippleBackground.stop();
                                selectedView.rippleBackground.setVisibility(View.GONE);
                                selectedView.ringImage.setVisibility(View.GONE);
                            }
                        } else {
                            // With speaking and accompaniment both off, the ripple is cleared
                            // whatever the sound flag says.
                            selectedView.rippleBackground.stop();
                            selectedView.rippleBackground.setVisibility(View.GONE);
                            selectedView.ringImage.setVisibility(View.GONE);
                        }
                    } else {
                        // A banned or closed chair never shows the ripple.
                        selectedView.rippleBackground.stop();
                        selectedView.rippleBackground.setVisibility(View.GONE);
                        selectedView.ringImage.setVisibility(View.GONE);
                    }
                } else {
                    // On an empty chair the decor follows only the audio state, and the ripple is
                    // cleared.
                    selectedView.decorView.setVisibility(sound.audio == 1 ? View.VISIBLE : View.GONE);
                    selectedView.rippleBackground.stop();
                    selectedView.rippleBackground.setVisibility(View.GONE);
                    selectedView.ringImage.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void updateChairEffect(long playerId, List<ProtoMessages2.AssetItem> assets, int chairId) {
        Logger.info(logTag, "svg刷新 updateChairEffect playerId " + playerId + " chairPosition = " + chairId);
        // Here chairId is a 0-based grid position limited to 0 to 7; cells of any other type are
        // skipped.
        if (playerGrid != null && chairId >= 0 && chairId <= 7) {
            View selectedView = playerGrid.getChildAt(chairId);
            if (selectedView instanceof RoomChairItemView) {
                RoomChairItemView roomChairItemView = (RoomChairItemView) selectedView;
                roomChairItemView.showEffect(assets, true);
            }
        }
    }

    @Override
    public void refreshChair(int chairIndex, boolean last) {
        // chairIndex is the 1-based chair number: the presenter returns chair chairIndex and the
        // cell at chairIndex - 1 is rebound, so chair 3 rebinds position 2.
        ChairBean chairBean = ((UserChairPresenter) mPresenter).getChairAt(chairIndex);
        int index = chairIndex - 1;
        if (playerGrid != null && index >= 0 && index <= 7) {
            View curChair = playerGrid.getChildAt(index);
            if (curChair instanceof RoomChairItemView) {
                RoomChairItemView roomChairItemView = (RoomChairItemView) curChair;
                ((UserChairPresenter) mPresenter).bindChairItem(roomChairItemView, chairBean, index);
            }
        }
    }

    @Override
    public void showChairLockMenu(boolean isRoomOwner, int index) {
        // A true flag offers unlock items and false offers lock items. The first item passes 0 or
        // 1 to showChairAdminMenu to match, and the second item unlocks or locks all chairs.
        if (!((Activity) getContext()).isFinishing()) {
            String[] selections;
            final ChairAdminDialog dialog = new ChairAdminDialog();
            if (isRoomOwner) {
                selections = new String[]{"解锁", "一键全开", "取消"};
            } else {
                selections = new String[]{"上锁", "一键全锁", "取消"};
            }
            dialog.setItems(selections);
            dialog.setItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    switch (position) {
                        case 0:
                            ((UserChairPresenter) mPresenter).showChairAdminMenu(index, isRoomOwner ? 0 : 1);
                            break;
                        case 1:
                            if (isRoomOwner) {
                                ((UserChairPresenter) mPresenter).unlockAllChairs();
                            } else {
                                ((UserChairPresenter) mPresenter).lockAllChairs();
                            }
                            break;
                        default:
                            break;
                    }
                    dialog.dismiss();
                }
            });
            dialog.show(getActivity().getSupportFragmentManager(), "ChairAdminDialog");
        }
    }

    @Override
    public void notifyChairsChanged() {
        if (playerGrid != null) {
            chairAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void refreshChairCharm(int chair) {
        // Converts the 1-based chair to a 0-based position, bounded by the cells currently laid
        // out rather than a fixed 8.
        int pos = chair - 1;
        if (playerGrid != null && pos < playerGrid.getChildCount() && pos >= 0) {
            View curChair = playerGrid.getChildAt(pos);
            // Only VIP rooms refresh a single cell's charm here; in other rooms the charm is
            // hidden when the adapter rebinds the cell.
            if (((UserChairPresenter) mPresenter).isRoomVip()) {
                if (curChair != null && curChair instanceof RoomChairItemView) {
                    RoomChairItemView item = (RoomChairItemView) curChair;
                    updateCharm(item, pos);
                }
            }
        }
    }

    @Override
    public void highlightChairs(int[] data) {
        if (playerGrid != null) {
            // Clears the flag on positions 0 to 7, then sets it wherever data holds the matching
            // 1-based number; data {1, 8} flags positions 0 and 7.
            for (int i = 0; i <= 7; i++) {
                View view = playerGrid.getChildAt(i);
                if (view instanceof RoomChairItemView) {
                    RoomChairItemView item = (RoomChairItemView) view;
                    item.flagView.setVisibility(GONE);
                    for (int index : data) {
                        if (index == (i + 1)) {
                            item.flagView.setVisibility(VISIBLE);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void showDareGameMark(int index, boolean isStart) {
        if (playerGrid != null) {
            for (int i = 0; i <= 7; i++) {
                View view = playerGrid.getChildAt(i);
                if (view instanceof RoomChairItemView) {
                    RoomChairItemView item = (RoomChairItemView) view;
                    // Only the cell for the 1-based index shows the ring, with an image chosen by
                    // isStart, and every other cell hides it. An index outside 1 to 8 hides all
                    // rings.
                    if (index == (i + 1)) {
                        item.ringView.setVisibility(VISIBLE);
                        if (isStart) {
                            item.ringView.setImageResource(R.drawable.room_ic_dare_game_selected);
                        } else {
                            item.ringView.setImageResource(R.drawable.room_ic_dare_game_current);
                        }
                    } else {
                        item.ringView.setVisibility(GONE);
                    }
                }
            }
        }
    }

    /**
     * There are three states. In a VIP room with a seated player, the chair's charm value and the
     * player's sex are shown. In a VIP room with no player, INVISIBLE keeps the space. In a
     * non-VIP room, GONE removes it.
     */
    private void updateCharm(RoomChairItemView itemView, int position) {
        if (((UserChairPresenter) mPresenter).isRoomVip()) {
            // position is 0-based, so chair position + 1 is looked up.
            ChairBean item = ((UserChairPresenter) mPresenter).getChairAt(position + 1);
            if (item != null && item.getChair() != null && item.getChair().player != null) {
                itemView.charmView.setVisibility(VISIBLE);
                itemView.charmView.bindData(item.getChair().chairCharm, item.getChair().player.sex);
            } else {
                itemView.charmView.setVisibility(INVISIBLE);
            }
        } else {
            itemView.charmView.setVisibility(GONE);
        }
    }

    @Override
    public void setChairMicState(boolean enabled, int index) {
        // index is a 0-based grid position; a disabled mic shows the decor view, as a closed mic
        // does in updateChairSound.
        if (playerGrid != null && index >= 0 && index <= 7) {
            View selectedView = playerGrid.getChildAt(index);
            if (selectedView instanceof RoomChairItemView) {
                RoomChairItemView item = (RoomChairItemView) selectedView;
                item.decorView.setVisibility(enabled ? GONE : VISIBLE);
            }
        }
    }

    @Override
    public void showChairUserMenu(final int chairIndex, final long userId) {
        if (!((Activity) getContext()).isFinishing()) {
            String[] selections = {"下麦", "名片", "取消"};
            final ChairAdminDialog dialog = new ChairAdminDialog();
            dialog.setItems(selections);
            dialog.setItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Position 0 asks the presenter to confirm leaving the chair, 1 posts a
                    // UserFlags event for this user on the EventBus, and 2 (cancel) only closes.
                    switch (position) {
                        case 0:
                            ((UserChairPresenter) mPresenter).confirmLeaveChair(chairIndex, userId);
                            break;
                        case 1:
                            EventBus.post(new UserModels.UserFlags(userId, true));
                            break;
                        default:
                            break;
                    }
                    dialog.dismiss();
                }
            });
            dialog.show(getActivity().getSupportFragmentManager(), "ChairAdminDialog");
        }
    }

    /** The chairs are redrawn by notifyChairsChanged, which the presenter calls next. */
    @Override
    public void updateRoomSetting(RoomProtos2.RoomAction settings) {
    }

    /** Shows the assist flag on the user's own chair (0-based) while the mode is on. */
    @Override
    public void updateAssistMode(int mode, int chairIndex) {
        // A null grid or a missing cell gives null, which fails the instanceof check, so nothing
        // changes.
        View chair = playerGrid == null ? null : playerGrid.getChildAt(chairIndex);
        // Any non-zero mode counts as on; a mode of 2 also shows the flag.
        if (chair instanceof RoomChairItemView) {
            ((RoomChairItemView) chair).setAssistModeVisible(mode != 0);
        }
    }

    /** The game info has no fields to show; the chairs are redrawn. */
    @Override
    public void showMicGame(RoomProtos2.MicGameInfo gameInfo) {
        notifyChairsChanged();
    }

    /** The limit message has no fields; the user is told sitting is limited. */
    @Override
    public void setSitChairLimit(RoomProtos2.ErrorResponse limit) {
        ToastUtils.showToast("当前不能上麦");
    }

    @Override
    public void showTipDialog(String msg) {
        // Built on the first call only. Button text and callback are set then, and later calls
        // reuse the same dialog with the message of each call.
        if (this.tipDialog == null) {
            this.tipDialog = new TipDialog(getContext());
            this.tipDialog.setSubmitText("确认");
            this.tipDialog.setHideCancel(true);
            this.tipDialog.setSubmitListener(new ConfirmCallback() {
                @Override
                public void run() {
                    tipDialog.dismiss();
                }
            });
        }
        this.tipDialog.setMessage(msg);
        // The dialog is shown only while the activity is alive and the dialog is not already up; a
        // call while it shows only replaces the message.
        if (!getActivity().isActivityDestroyed() && !this.tipDialog.isShowing()) {
            this.tipDialog.show();
        }
    }

    @Override
    public void setPollStep(int step) {
        if (this.pollDialog != null) {
            // The step becomes the dialog's confirmed count; with no dialog yet, nothing changes.
            this.pollDialog.setConfirmedCount(step);
        }
    }

    @Override
    public void onDestroyView() {
        // The dialog is dismissed and set to null, so a later tap or showPollDialog builds a new
        // one.
        super.onDestroyView();
        if (pollDialog != null) {
            pollDialog.dismiss();
            pollDialog = null;
        }
        resetHoldDialog();
    }

    private void resetHoldDialog() {
        // Both hold-dialog fields are cleared together only when a dialog was stored.
        if (holdSitDialog != null) {
            holdDialogShowing = false;
            holdSitDialog = null;
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        Logger.verbose("RoomChairsView", "onLayout changed=%b, mIsEnterRoomSuccess=%b", changed, enterRoomSuccess);
        // No positions are reported before entering the room has succeeded.
        if (!enterRoomSuccess) return;
        // Positions are reported 200 ms after layout; each layout pass posts its own runnable.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                reportChairPositions();
            }
        }, 200);
    }

    private void reportChairPositions() {
        if (playerGrid != null) {
            // Covers grid positions 0 to 7, and the event carries the 0-based position i, not a
            // 1-based chair number.
            for (int i = 0; i < 8; i++) {
                View view = playerGrid.getChildAt(i);
                if (view != null && view instanceof RoomChairItemView) {
                    RoomChairItemView chairItemView = (RoomChairItemView) view;
                    View icon = chairItemView.iconView;
                    Rect r = new Rect();
                    icon.getGlobalVisibleRect(r);
                    ChairCoordinateBean coordinate = new ChairCoordinateBean();
                    // The reported x is the icon's visible left edge less Kerry.dip2px(4); with a
                    // left of 100 and a result of 8, x is 92.
                    int chairX = r.left - Kerry.dip2px(4);
                    int chairY = r.top;
                    // A zero or negative coordinate, such as an empty rect gives, skips the post
                    // for that chair.
                    if (chairX > 0 && chairY > 0) {
                        coordinate.setX(chairX);
                        coordinate.setY(chairY);
                        EventBus.post(new ChairItems.ChairPosition(i, coordinate));
                        Logger.verbose("RoomChairsView", " onLayout %d, x=%d, y=%d", i, chairX, chairY);
                    }
                }
            }
        }
    }
}

/*
 * Builds and drives the bottom vote dialog of a room. The constructor registers this object on the
 * event bus, and the first showVoteDialog inflates the dialog and the candidate grid and keeps its
 * views in fields that the bus handlers later update. setVoteInfo fills the grid from a server
 * reply and starts a countdown when a vote is running. Each tick event updates the time label and
 * asks VoteApi for fresh info on every fifth tick. Grid taps keep the chosen candidate in
 * selectedPos, and the vote button either submits that choice or publishes the vote, depending on
 * its current text. Dismissing the dialog cancels the countdown and the refresh animation, and
 * unregisterEventBus detaches this object from the bus.
 */
package com.dream.toffee.room.plugin.vote;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.dream.serviceapi.hall.wrapper.BroadcastHolder;
import com.dream.toffee.countdown.TickTimer;
import com.dream.toffee.modules.room.R;
import com.dream.toffee.common.ConfirmDialog;
import com.dream.toffee.widgets.adapter.BaseListAdapter;
import com.dream.toffee.widgets.adapter.CommonViewHolder;
import com.dream.toffee.widgets.dialog.HolderDialog;
import com.dream.toffee.widgets.dialog.ViewHolder;
import com.dream.toffee.widgets.toast.ToastUtils;
import com.dalsarel.Kerry;
import com.dalsarel.data.SharedData;
import com.dalsarel.util.CircleBorderTransform;
import com.dalsarel.util.DateFormatter;
import com.dalvenix.core.EventBus;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.service.ServiceManager;
import com.dalvenix.core.util.ClickFilter;
import com.galdador.xhx.serviceapi.app.ImageUrls;
import com.galdador.xhx.serviceapi.room.RoomContext;
import com.galdador.xhx.serviceapi.user.UserComponent;
import com.galdador.xhx.serviceapi.vote.VoteApi;
import com.galdador.xhx.serviceapi.vote.VoteBeans;

import app.proto2.RoomProtos2;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VoteDialogManager {


    /**
     * Created on the first refresh tap and reused after that; dismissal cancels it and drops it,
     * so the next refresh builds a new one.
     */
    private RotateAnimation refreshAnim;
    /**
     * These view fields stay null until the dialog's bindContent runs, so the bus handlers
     * null-check them before touching the UI.
     */
    private TextView voteButton, ownRoomTip, titleText, timeText;
    private ImageView refreshBtn;
    private Activity activity;
    private BaseListAdapter<RoomProtos2.VoteOption> gridAdapter;
    private VoteGridView playerGrid;
    /**
     * Set to true by showVoteDialog and back to false by the dismiss listener.
     */
    private boolean dialogShowing;
    /**
     * Non-null while a countdown started by setVoteInfo is running. setVoteInfo starts one only
     * when this is null, and dismissal cancels it and clears it.
     */
    private TickTimer countdownTimer;
    private LinearLayout timeLayout;
    private HolderDialog voteDialog;
    /**
     * Counts tick events and goes back to zero when it reaches 5, which triggers a re-fetch of the
     * vote info.
     */
    private int secondCounter = 0;   //秒计数器
    private ConfirmDialog deleteDialog;

    /**
     * Id of the last vote received; added to the user id to form the marker stored after a
     * successful vote.
     */
    private long voteId;

    /**
     * Grid positions, where -1 means none: selectedPos is the candidate to vote for, deletePos is
     * the item drawn with a delete flag, and ownPos is the fallback selection restored by taps
     * that miss the items.
     */
    private int deletePos = -1, selectedPos = -1, ownPos = -1;


    /**
     * Registration happens right away, so the owner must call unregisterEventBus when done, or
     * events keep reaching this instance.
     */
    public VoteDialogManager(Activity mActivity) {
        EventBus.register(this);
        activity = mActivity;
    }


    /**
     * 修改显示的时的时间
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStartTime(BroadcastHolder.LongHolder longHolder) {

        if (timeText != null) {
            // The holder carries seconds, and multiplying by 1000 gives the milliseconds the mm:ss
            // formatter takes; for example, 75 becomes 75000 and shows as 01:15.
            timeText.setText(DateFormatter.formatMillis("mm:ss", longHolder.getValue() * 1000L));
            secondCounter++;

            // The counter runs 1 to 5 and then resets, so getVoteInfo is requested once every five
            // ticks and the vote counts on the grid stay current while the countdown runs.
            if (secondCounter >= 5) {
                secondCounter = 0;
                ServiceManager.get(VoteApi.class).getVoteInfo();
            }
        }

        if (timeLayout != null) {
            // Any tick shows the time row again, undoing the INVISIBLE that onEndTime sets.
            timeLayout.setVisibility(View.VISIBLE);
        }
        Logger.debug("记时 返回-------value=----" + longHolder.getValue() * 1000L);
    }

    /**
     * 投票结束了
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEndTime(BroadcastHolder.EmptyHolderI emptyHolder) {
        if (timeLayout != null) {
            // INVISIBLE hides the row but keeps its space in the layout.
            timeLayout.setVisibility(View.INVISIBLE);
        }
        if (voteButton != null) {
            // If the room's vote is open or ended, the button becomes the clickable result button;
            // otherwise it shows the vote text, greyed out and unclickable. The click handler
            // chooses its action from this text, so switching the text also switches what a tap
            // does.
            if (ServiceManager.get(RoomContext.class).getRoomSession().getVote().isOpen() || ServiceManager.get(RoomContext.class).getRoomSession().getVote().isEnded()) {
                voteButton.setText(Kerry.getString(R.string.vote_result_button));
                voteButton.setBackgroundResource(R.drawable.app_btn_style_2);
                voteButton.setClickable(true);
            } else {
                voteButton.setText(Kerry.getString(R.string.vote_button));
                voteButton.setBackgroundResource(R.drawable.ok_noclick_bg);
                voteButton.setClickable(false);
            }
        }
    }

    /**
     * 投没投票成功
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStartTime(VoteBeans.VoteState voteState) {
        // A success is recorded only when the button is bound: the button is disabled, and the sum
        // of voteId and the user id is stored. For example, vote 10 by user 5 stores 15, and
        // setVoteInfo compares that value later to keep the button disabled.
        if (voteState.getFlag()) {
            if (voteButton != null) {
                voteButton.setBackgroundResource(R.drawable.ok_noclick_bg);
                voteButton.setClickable(false);
                SharedData.getInstance().putLong("room_vote_id", voteId + ServiceManager.get(UserComponent.class).getUserSession().getUserInfo().getId());
                // If a candidate is selected, its player id is also stored, or 0 when the adapter
                // returns no item at that position.
                if (selectedPos != -1) {
                    if (gridAdapter != null) {
                        RoomProtos2.VoteOption item = gridAdapter.getItem(selectedPos);
                        SharedData.getInstance().putLong("room_vote_playerId;", gridAdapter != null && item != null ? item.playerId : 0L);
                    }
                }
                ToastUtils.showToast("投票成功");
            }
        } else {
            ToastUtils.showToast("投票失败");
        }
    }


    /**
     * 投票信息: the name, the candidates with their counts, and the countdown of a running vote
     */
    public void setVoteInfo(RoomProtos2.VoteReply info) {
        // gridAdapter exists only after the dialog has been bound, so a reply that arrives before
        // the first show is dropped, and every view used below is already set.
        if (gridAdapter == null) {
            return;
        }
        voteId = info.voteId;
        titleText.setText(info.voteName);
        // The options array is wrapped in a new ArrayList before it replaces the grid contents.
        gridAdapter.replaceItems(new java.util.ArrayList<>(java.util.Arrays.asList(info.options)));
        // A countdown starts only when ret is 1, limitAt is positive and no timer is already
        // running. limitAt seconds become a TickTimer of limitAt * 1000 ms with 1000 ms steps; for
        // example, 90 gives 90000 ms.
        if (info.ret == 1 && info.limitAt > 0 && countdownTimer == null) {
            countdownTimer = new TickTimer(info.limitAt * 1000L, 1000L);
            countdownTimer.start();
            // voted already: the id stored by onStartTime(VoteState)
            boolean voted = SharedData.getInstance().getLong("room_vote_id", 0L) == voteId + ServiceManager.get(UserComponent.class).getUserSession().getUserInfo().getId();
            voteButton.setText(Kerry.getString(R.string.vote_button));
            // If the stored marker matches this vote and user, the vote button stays greyed and
            // unclickable, so the same user cannot vote twice after reopening the dialog.
            voteButton.setBackgroundResource(voted ? R.drawable.ok_noclick_bg : R.drawable.app_btn_style_2);
            voteButton.setClickable(!voted);
        } else if (countdownTimer == null) {
            onEndTime(null);
        }
    }

    /**
     * 弹出投票的弹窗
     */
    public void showVoteDialog() {
        // The dialog object is created only on the first call. The null checks inside bindContent
        // limit each view lookup and listener setup to the first binding, while initGrid runs on
        // every binding.
        dialogShowing = true;
        if (voteDialog == null) {
            voteDialog = new HolderDialog(activity) {
                @Override
                public int getLayoutId() {
                    return R.layout.vote_dialog;
                }

                @Override
                public void bindContent(ViewHolder holder) {

                    // Taps on the vote area outside the grid clear the delete flag and, if nothing
                    // is selected, fall back to ownPos. This happens only while the vote is open
                    // or ended.
                    holder.getView(R.id.ll_vote).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (ServiceManager.get(RoomContext.class).getRoomSession().getVote().isOpen() || ServiceManager.get(RoomContext.class).getRoomSession().getVote().isEnded()) {
                                if (selectedPos == -1) {
                                    selectedPos = ownPos;
                                }
                                deletePos = -1;
                                gridAdapter.notifyDataSetChanged();
                            }
                        }
                    });

                    if (titleText == null) {
                        titleText = (TextView) holder.getView(R.id.txtTitle);
                    }
                    if (refreshBtn == null) {
                        refreshBtn = (ImageView) holder.getView(R.id.menu_img);
                        refreshBtn.setImageResource(R.drawable.vote_refresh);
                        refreshBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Refresh spins the icon and requests the vote info again, but
                                // only when clickThrottle, keyed on this listener with 1000, does
                                // not report the tap as throttled.
                                if (!clickThrottle.isThrottled(this, 1000)) {
                                    startRefreshAnim();
                                    ServiceManager.get(VoteApi.class).getVoteInfo();
                                }
                            }
                        });

                    }

                    if (playerGrid == null) {
                        playerGrid = (VoteGridView) holder.getView(R.id.gv_player_list);
                    }

                    if (voteButton == null) {
                        voteButton = (TextView) holder.getView(R.id.tv_vote);
                        voteButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!clickThrottle.isThrottled(this, 1000)) {
                                    // The button's own text picks the action: the vote text
                                    // submits the selected candidate, and any other text, such as
                                    // the result text set by onEndTime, publishes the vote and
                                    // closes the dialog.
                                    if (Kerry.getString(R.string.vote_button).equals(voteButton.getText())) {
                                        submitVote();
                                    } else {
                                        ServiceManager.get(VoteApi.class).publishVote();
                                        voteDialog.cancel();
                                    }

                                }
                            }
                        });
                    }

                    if (ownRoomTip == null) {
                        ownRoomTip = (TextView) holder.getView(R.id.tv_own_room_tip);
                    }

                    if (timeLayout == null) {
                        timeLayout = (LinearLayout) holder.getView(R.id.ll_vote_time);
                    }

                    if (timeText == null) {
                        timeText = (TextView) holder.getView(R.id.tv_vote_time);
                    }

                    // Runs last because it needs playerGrid to be bound already. It reattaches the
                    // grid listeners each time it runs.
                    initGrid();
                }
            };

            voteDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Clearing the timer lets the next setVoteInfo start a new countdown after the
                    // dialog is shown again.
                    if (countdownTimer != null) {
                        countdownTimer.cancel();
                        countdownTimer = null;
                    }

                    if (refreshAnim != null) {
                        refreshAnim.cancel();
                        refreshAnim = null;
                    }
                    dialogShowing = false;
                }
            });
        }

        voteDialog.setWrapContent(true);
        voteDialog.setWidthRatio(0.9f);
        voteDialog.setDimBehind(false);
        // Settings are reapplied on every show, so the dialog opens at the bottom, nine tenths of
        // the width, with no dimming.
        voteDialog.showWithGravity(Gravity.BOTTOM, 0, 500);
    }

    /**
     * 提交投票
     */
    private void submitVote() {
        if (gridAdapter != null) {
            // Any index outside 0 to count - 1, including the -1 that means no selection, shows
            // the pick-one tip instead of sending a vote.
            if (gridAdapter.getCount() <= selectedPos || selectedPos < 0) {
                ToastUtils.showToast(Kerry.getString(R.string.vote_selected_one_tip));
            } else {
                RoomProtos2.VoteOption item = gridAdapter.getItem(selectedPos);
                if (item != null) {
                    ServiceManager.get(VoteApi.class).vote(item.playerId);
                }
            }
        }
    }

    /**
     * 开始刷新动画
     */
    public void startRefreshAnim() {
        if (refreshAnim == null) {
            // The icon turns two full turns, 0 to 720 degrees, around its own centre in 1000 ms.
            // refreshBtn must already be bound, which is true once the dialog has been shown.
            refreshAnim = new RotateAnimation(0, 360 * 2, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            refreshAnim.setDuration(1000);
        }

        refreshBtn.startAnimation(refreshAnim);
    }

    /**
     * 初始化网格界面
     */
    private void initGrid() {
        if (gridAdapter == null) {
            // The adapter is created once and kept across dialog bindings; bindPlayerItem draws
            // each cell.
            gridAdapter = new BaseListAdapter<RoomProtos2.VoteOption>(activity, R.layout.vote_chair_gv_item) {
                @Override
                public void bind(CommonViewHolder holder, RoomProtos2.VoteOption item, final int position) {
                    View rootView = holder.getItemView();
                    bindPlayerItem(rootView, item, position);
                }
            };
        }

        playerGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping the flagged item asks whether to remove it. Any other tap toggles the
                // selection, so tapping position 2 twice selects it and then clears it. Toggling
                // works only while the button is clickable and shows the vote text, so the choice
                // is frozen after voting or once results are shown.
                if (deletePos == position) {
                    showDeleteDialog();
                } else {
                    if (voteButton.isClickable() && Kerry.getString(R.string.vote_button).equals(voteButton.getText())) {
                        if (selectedPos == position) {
                            selectedPos = -1;
                        } else {
                            selectedPos = position;
                        }
                        gridAdapter.notifyDataSetChanged();
                    }
                }
            }
        });

        playerGrid.setOnTouchInvalidPositionListener(new VoteGridView.OnTouchInvalidPositionListener() {
            @Override
            public boolean onTouchInvalidPosition(int motionEvent) {
                // Touches on empty grid space restore the fallback selection and clear the delete
                // flag, but only while the vote is open or ended.
                if (ServiceManager.get(RoomContext.class).getRoomSession().getVote().isOpen() || ServiceManager.get(RoomContext.class).getRoomSession().getVote().isEnded()) {
                    if (selectedPos == -1) {
                        selectedPos = ownPos;
                    }
                    deletePos = -1;
                    gridAdapter.notifyDataSetChanged();
                }
                return false;
            }
        });

        playerGrid.setAdapter(gridAdapter);
    }

    /**
     * 显示删除的弹窗
     */
    private void showDeleteDialog() {
        if (deleteDialog == null) {
            // Built once and reused. Both buttons dismiss it if it is showing, and Cancel also
            // restores the fallback selection and clears the delete flag.
            deleteDialog = new ConfirmDialog(activity, new ConfirmDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                    // A deletePos outside the grid shows a choose-a-target toast before the dialog
                    // closes.
                    if (gridAdapter.getCount() <= deletePos || deletePos < 0) {
                        ToastUtils.showToast("请选择一个目标删除");
                    }

                    if (deleteDialog != null && deleteDialog.isShowing()) {
                        deleteDialog.dismiss();
                    }
                }

                @Override
                public void onCancel() {
                    if (selectedPos == -1) {
                        selectedPos = ownPos;
                    }
                    deletePos = -1;
                    gridAdapter.notifyDataSetChanged();

                    if (deleteDialog != null && deleteDialog.isShowing()) {
                        deleteDialog.dismiss();
                    }
                }
            });
        }

        deleteDialog.setContent((CharSequence) "要将其从投票中移除吗?");
        deleteDialog.setCanceledOnTouchOutside(false);
        deleteDialog.show();
    }

    /**
     * 绑定viewholder
     */
    public void bindPlayerItem(final View rootView, RoomProtos2.VoteOption playerBean, final int position) {
        TextView nickNameText = (TextView) rootView.findViewById(R.id.tv_gv_head_name);
        TextView voteNumText = (TextView) rootView.findViewById(R.id.tv_vote_num);
        ImageView iconImg = (ImageView) rootView.findViewById(R.id.civ_gv_head_img);
        ImageView bgRingImg = (ImageView) rootView.findViewById(R.id.vote_select_bg_ring);
        ImageView selectFlagImg = (ImageView) rootView.findViewById(R.id.iv_vote_select_flag);
        ImageView deleteFlagImg = (ImageView) rootView.findViewById(R.id.iv_vote_delete_flag);

        nickNameText.setText(playerBean.nickName);
        voteNumText.setVisibility(View.VISIBLE);
        voteNumText.setText(playerBean.vote + "票");

        // The selection ring and tick appear only for the selected position when it is not also
        // flagged for deletion, so the delete flag wins when both point at the same item.
        if (selectedPos == position && deletePos != position) {
            selectFlagImg.setVisibility(View.VISIBLE);
            bgRingImg.setVisibility(View.VISIBLE);
        } else {
            selectFlagImg.setVisibility(View.GONE);
            bgRingImg.setVisibility(View.GONE);
        }

        if (deletePos == position) {
            deleteFlagImg.setVisibility(View.VISIBLE);
        } else {
            deleteFlagImg.setVisibility(View.GONE);
        }

        // Glide.with rejects a destroyed activity, so images load only while the activity is
        // neither finishing nor destroyed.
        if (!isActivityGone()) {
            // A non-empty icon loads a compressed URL, with the light default head as placeholder
            // and error image. An empty icon shows the dark default head. Both paths skip the disk
            // cache and crop the image to a bordered circle.
            if (!TextUtils.isEmpty(playerBean.icon)) {
                Glide.with(activity)
                        .load(ImageUrls.getCompressedImageUrl(playerBean.icon, 0))
                        .dontAnimate()
                        .error(R.drawable.skin_ic_default_round_light_head)
                        .placeholder(R.drawable.skin_ic_default_round_light_head)
                        .priority(Priority.IMMEDIATE)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .transform(new BitmapTransformation[]{new CircleBorderTransform()})
                        .into(iconImg);
            } else {
                Glide.with(activity)
                        .load(Integer.valueOf(R.drawable.skin_ic_default_round_dark_head))
                        .dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .transform(new BitmapTransformation[]{new CircleBorderTransform()})
                        .into(iconImg);
            }

        }
    }

    private ClickFilter clickThrottle = new ClickFilter();


    /**
     * A missing activity counts as gone. isDestroyed exists only from JELLY_BEAN_MR1, so older
     * versions check isFinishing alone.
     */
    private boolean isActivityGone() {
        if (activity != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                return activity.isFinishing() || activity.isDestroyed();
            } else {
                return activity.isFinishing();
            }
        }
        return true;
    }

    /**
     * Counterpart of the registration in the constructor; call it when the owner is finished with
     * this manager.
     */
    public void unregisterEventBus() {
        EventBus.unregister(this);
    }
}

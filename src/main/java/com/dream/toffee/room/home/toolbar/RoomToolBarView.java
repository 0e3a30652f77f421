/*
 * A room toolbar layout showing the room name, id, lock icon, online count, a top-rank strip and
 * an owner-only settings button. It renders whatever RoomToolBarPresenter pushes through
 * RoomToolBarMvpView. Views are looked up in initViews and the close button is bound through
 * ButterKnife, so initViews must run before any update method touches a field. onCreateData asks
 * the room service for the top rank, and the answer returns through the presenter to showRankList.
 * The share helper and rank fragment are created on first use and then reused; the share helper is
 * released in onDestroy.
 */
package com.dream.toffee.room.home.toolbar;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dream.toffee.modules.room.R;
import com.dream.toffee.room.rank.RoomRankFragment;
import com.dream.toffee.room.setting.dialog.RoomSettingDialog;
import com.dream.toffee.share.ShareDialogManager;
import com.dream.toffee.widgets.ThreeProfileView;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.service.ServiceManager;
import com.dalvenix.core.ui.mvp.MVPBaseLayout;
import com.galdador.xhx.serviceapi.room.RoomContext;

import app.proto2.RoomProtos2;

public class RoomToolBarView extends MVPBaseLayout<RoomToolBarPresenter> implements RoomToolBarMvpView {

	protected static final String TAG = RoomToolBarView.class.getSimpleName();
	private ConstraintLayout contentLayout;
	private LinearLayout backLayout;
	private TextView roomNameView;
	private TextView roomIdView;
	private TextView onlineNumView;
	private ImageView lockIcon;
	private ImageView settingIcon;
	/**
	 * Created on the first tap and kept, so later taps reuse the same fragment.
	 */
	private RoomRankFragment rankFragment;

	@BindView(R.id.ibt_room_close)
	public ImageButton mIbtClose;

	/**
	 * Created on the first share request and reused, with the hide-exit flag set again on each
	 * call.
	 */
	private ShareDialogManager shareHelper;
	private ThreeProfileView threeProfileView;

	public RoomToolBarView(@NonNull Context context) {
		super(context);
	}

	public RoomToolBarView(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}

	public RoomToolBarView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@NonNull
	@Override
	protected RoomToolBarPresenter newPresenter() {
		return new RoomToolBarPresenter();
	}

	@Override
	protected void initViews() {
		threeProfileView = findViewById(R.id.threeProfileView);
		contentLayout = (ConstraintLayout) findViewById(R.id.cl_layoyt);
		backLayout = (LinearLayout) findViewById(R.id.ibt_room_back);
		roomNameView = findViewById(R.id.tv_name_room);
		roomIdView = findViewById(R.id.tv_id_num_room);
		onlineNumView = findViewById(R.id.tv_online_num_room);
		lockIcon = findViewById(R.id.iv_room_lock);
		roomNameView.setSelected(true);
		settingIcon = (ImageView) findViewById(R.id.img_room_setting);
		// Creates RoomToolBarView_ViewBinding for this view, which fills mIbtClose and wires the
		// close and rank-entry clicks.
		ButterKnife.bind(this);
	}

	@Override
	protected void onCreateData() {
		ServiceManager.getService(RoomContext.class).getRoomBasicMgr().getEventCallback().queryRoomTopRank();
	}

	@Override
	protected void setListeners() {
		// The back area closes nothing itself; it posts a ToolBarEvent through the presenter.
		backLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mPresenter.postToolBarEvent();
			}
		});
		settingIcon.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				showRoomSettingDialog();
			}
		});
	}

	private void showRoomSettingDialog() {
		Bundle mBundle = new Bundle();
		// The dialog receives the room's clan id under the key "mRoomId".
		mBundle.putLong("mRoomId", mPresenter.getRoomClanId());
		RoomSettingDialog roomSettingDialog = RoomSettingDialog.newInstance(mBundle);
		roomSettingDialog.show(getActivity().getSupportFragmentManager(), "RoomSettingDialog");
	}

	@Override
	public int getContentViewId() {
		return R.layout.room_tool_bar_view;
	}

	@OnClick(R.id.ibt_room_close)
	public void showMoreDialog(View view) {
		showShareDialog(false);
	}

	@OnClick(R.id.room_rank_enter_btn)
	public void showRoomRank() {
		if (rankFragment == null) {
			rankFragment = new RoomRankFragment();
		}
		// Keeps the same fragment from being shown twice while it is already added, for example
		// after a quick second tap.
		if (!rankFragment.isAdded()){
			rankFragment.show(getActivity().getSupportFragmentManager(), "RoomRankFragment");
		}
	}

	public void setUiAfterRoomPattern(int roomPattern, int roomMode) {
		Logger.info(TAG, " -------setUIAfterRoomPattern---roomPattern: ", roomPattern);
		contentLayout.setVisibility(View.VISIBLE);
		// The id shown is the owner id when that is non-zero, otherwise the clan id: owner id 0
		// with clan id 1234 shows "  1234".
		setRoomName(mPresenter.getRoomName());
		// The lock is shown for rooms that are not public.
		setLockVisible(!mPresenter.isRoomPublic());
		long roomGoodAccount = mPresenter.getRoomOwnerId();
		if (roomGoodAccount != 0) {
			roomIdView.setText("  " + roomGoodAccount);
		} else {
			roomIdView.setText("  " + mPresenter.getRoomClanId());
		}
	}

	private void noop() {
	}

	@Override
	public void showShareDialog(boolean hideExit) {
		if (shareHelper == null) {
			shareHelper = new ShareDialogManager(getActivity());
		}
		shareHelper.setHideExit(hideExit);
		shareHelper.showRoomShare();
	}

	@Override
	public void setFollowStatus(boolean isFollow) {
	}

	@Override
	public void onBeFriend() {
	}

	@Override
	public void clearRoomState() {
	}

	@Override
	public void setNetWorkStatus(int networkStatus) {
	}

	@Override
	public void refreshRoomSettings(boolean avatarChangeSuccess) {
		// Re-renders name, lock and id from the presenter's current values for either value of the
		// flag.
		setUiAfterRoomPattern(mPresenter.getRoomType(), mPresenter.getRoomMode());
	}


	@Override
	public void onAdminChanged() {
		noop();
	}

	@Override
	public void onRoomOwnerChecked() {
		setNetWorkStatus(0);
		setUiAfterRoomPattern(mPresenter.getRoomType(), mPresenter.getRoomMode());
		boolean isRoomOwner = ServiceManager.getService(RoomContext.class).getRoomSession().getRoomInfo().isOwner();
		Logger.info(TAG, "isRoomOwner %b", isRoomOwner);
		// Only the room owner sees the settings button; for everyone else it is GONE and takes no
		// space.
		settingIcon.setVisibility(isRoomOwner ? View.VISIBLE : View.GONE);
	}

	public void setRoomName(String name) {
		roomNameView.setText(name);
	}

	public void setViewNum(long num) {
		onlineNumView.setText("" + String.valueOf(num));
	}

	/**
	 * Shows the lock icon when the argument is true and removes it from the layout (GONE) when
	 * false.
	 */
	public void setLockVisible(boolean isUnLock) {
		if (isUnLock) {
			lockIcon.setVisibility(View.VISIBLE);
		} else {
			lockIcon.setVisibility(View.GONE);
		}
	}

	public void setLock(boolean isLock) {
		setLockVisible(isLock);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The share helper exists only if a share dialog was ever opened, hence the null check.
		if (shareHelper != null) {
			shareHelper.destroy();
		}
	}

	@Override
	public void updateRoomIdNum(long goodNum, long roomId) {
		// Updates only when the pair belongs to this room. With roomId equal to the clan id, a
		// goodNum of 8888 shows " 8888", and a goodNum of 0 falls back to the room id.
		if (mPresenter.getRoomClanId() == roomId) {
			if (goodNum > 0) {
				roomIdView.setText(" " + goodNum);
			} else {
				roomIdView.setText(" " + roomId);
			}
		}
	}

    @Override
    public void setOnlineNum(int onlineNum) {
        onlineNumView.setText(String.valueOf(onlineNum));
    }

	@Override
	public void showRankList(RoomProtos2.RoomPlayers rankPlayers) {
		// The strip may be missing from the layout, and then the update is skipped; rankPlayers
		// itself must be non-null.
		if (threeProfileView != null) {
			threeProfileView.setRankPlayers(rankPlayers.list);
		}
	}
}

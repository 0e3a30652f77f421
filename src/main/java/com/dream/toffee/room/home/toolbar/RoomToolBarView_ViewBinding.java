/*
 * Connects RoomToolBarView to its layout. The constructor finds the close and rank-entry buttons,
 * stores the close button in mIbtClose, and routes their clicks through debouncing listeners to
 * showMoreDialog and showRoomRank. unbind undoes this once. The two views are kept so their
 * listeners can be removed.
 */
package com.dream.toffee.room.home.toolbar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dream.toffee.modules.room.R;

public class RoomToolBarView_ViewBinding implements Unbinder {
	private RoomToolBarView target;

	private View viewIbtRoomClose;
	private View viewRoomRankEnterBtn;

	@UiThread
	public RoomToolBarView_ViewBinding(RoomToolBarView target, View source) {
		this.target = target;

		View view;
		// findRequiredView throws if the id is missing from source; the text names the field and
		// method for that error.
		view = Utils.findRequiredView(source, R.id.ibt_room_close, "field 'mIbtClose' and method 'showMoreDialog'");
		target.mIbtClose = Utils.castView(view, R.id.ibt_room_close, "field 'mIbtClose'", ImageButton.class);
		viewIbtRoomClose = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.showMoreDialog(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.room_rank_enter_btn, "method 'showRoomRank'");
		viewRoomRankEnterBtn = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.showRoomRank();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		RoomToolBarView target = this.target;
		// A second unbind throws, because target is cleared on the first.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mIbtClose = null;

		viewIbtRoomClose.setOnClickListener(null);
		viewIbtRoomClose = null;
		viewRoomRankEnterBtn.setOnClickListener(null);
		viewRoomRankEnterBtn = null;
	}
}

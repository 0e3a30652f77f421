/*
 * Binds the single RoomRankTopLayout field of a RoomRankAdapter header holder to a view found by
 * id, which throws if that view is absent, and nulls the field again on unbind.
 */
package com.dream.toffee.room.rank;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dream.toffee.modules.room.R;

public class RoomRankAdapter$RankRichHeaderViewHolder_ViewBinding implements Unbinder {
    private RoomRankAdapter.RankRichHeaderViewHolder target;

    @UiThread
    public RoomRankAdapter$RankRichHeaderViewHolder_ViewBinding(RoomRankAdapter.RankRichHeaderViewHolder target, View source) {
        this.target = target;

        target.mRoomRankTopLayout = Utils.findRequiredViewAsType(source, R.id.room_rank_head_view, "field 'mRoomRankTopLayout'", RoomRankTopLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RoomRankAdapter.RankRichHeaderViewHolder target = this.target;
        // Unbinding works only once. A second call finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRoomRankTopLayout = null;
    }
}

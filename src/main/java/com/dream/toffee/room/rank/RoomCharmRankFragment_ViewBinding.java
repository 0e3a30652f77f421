/*
 * Connects RoomCharmRankFragment's view fields to widgets found by id in a given root view, and
 * disconnects them again. The constructor uses ButterKnife's Utils lookups, which throw if a
 * required view is missing. unbind clears the target reference and then nulls every field. A
 * second unbind call throws IllegalStateException.
 */
package com.dream.toffee.room.rank;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.Group;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmero.ui.indicateView.MagicIndicator;
import com.dream.toffee.modules.room.R;

public class RoomCharmRankFragment_ViewBinding implements Unbinder {
    private RoomCharmRankFragment target;

    @UiThread
    public RoomCharmRankFragment_ViewBinding(RoomCharmRankFragment target, View source) {
        this.target = target;

        target.mRankTitleIndicator = Utils.findRequiredViewAsType(source, R.id.rank_title_indicator, "field 'mRankTitleIndicator'", MagicIndicator.class);
        target.mRlvRecyclerview = Utils.findRequiredViewAsType(source, R.id.rlv_recyclerview, "field 'mRlvRecyclerview'", RecyclerView.class);
        target.mRankIndex = Utils.findRequiredViewAsType(source, R.id.rank_index, "field 'mRankIndex'", TextView.class);
        target.mRankAvatar = Utils.findRequiredViewAsType(source, R.id.rank_avatar, "field 'mRankAvatar'", ImageView.class);
        target.mNickName = Utils.findRequiredViewAsType(source, R.id.nick_name, "field 'mNickName'", TextView.class);
        target.mRankMsg = Utils.findRequiredViewAsType(source, R.id.rank_msg, "field 'mRankMsg'", TextView.class);
        target.mSelfItem = Utils.findRequiredViewAsType(source, R.id.self_item, "field 'mSelfItem'", Group.class);
        // These two fields are looked up as plain View, so no type cast is applied.
        target.mRankHeaderView = Utils.findRequiredView(source, R.id.rank_head_background, "field 'mRankHeaderView'");
        target.mEmptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'mEmptyView'");
    }

    @Override
    @CallSuper
    public void unbind() {
        RoomCharmRankFragment target = this.target;
        // A null target means unbind already ran. Clearing it here makes any later call fail the
        // same way.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRankTitleIndicator = null;
        target.mRlvRecyclerview = null;
        target.mRankIndex = null;
        target.mRankAvatar = null;
        target.mNickName = null;
        target.mRankMsg = null;
        target.mSelfItem = null;
        target.mRankHeaderView = null;
        target.mEmptyView = null;
    }
}

/*
 * Binds the seven widget fields of a RoomRankAdapter list-item holder to views found by id in the
 * given item view, and clears them in unbind. Each lookup is required and typed, so a missing id
 * fails when the holder is built rather than later during binding. unbind drops its target
 * reference before nulling the fields, and a second call throws IllegalStateException.
 */
package com.dream.toffee.room.rank;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dream.toffee.modules.room.R;

public class RoomRankAdapter$RankRichItemViewHolder_ViewBinding implements Unbinder {
    private RoomRankAdapter.RankRichItemViewHolder target;

    @UiThread
    public RoomRankAdapter$RankRichItemViewHolder_ViewBinding(RoomRankAdapter.RankRichItemViewHolder target, View source) {
        this.target = target;

        target.rankIndex = Utils.findRequiredViewAsType(source, R.id.player_index, "field 'rankIndex'", TextView.class);
        // rank_avatar is searched only inside this item view, so the fragment's own rank_avatar
        // elsewhere does not interfere.
        target.rankImgHead = Utils.findRequiredViewAsType(source, R.id.rank_avatar, "field 'rankImgHead'", ImageView.class);
        target.rankSex = Utils.findRequiredViewAsType(source, R.id.player_sex, "field 'rankSex'", ImageView.class);
        target.imgWealthLevel = Utils.findRequiredViewAsType(source, R.id.player_level, "field 'imgWealthLevel'", ImageView.class);
        target.nickName = Utils.findRequiredViewAsType(source, R.id.nick_name, "field 'nickName'", TextView.class);
        target.playerId = Utils.findRequiredViewAsType(source, R.id.player_id, "field 'playerId'", TextView.class);
        target.playerWealth = Utils.findRequiredViewAsType(source, R.id.player_wealth, "field 'playerWealth'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RoomRankAdapter.RankRichItemViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rankIndex = null;
        target.rankImgHead = null;
        target.rankSex = null;
        target.imgWealthLevel = null;
        target.nickName = null;
        target.playerId = null;
        target.playerWealth = null;
    }
}

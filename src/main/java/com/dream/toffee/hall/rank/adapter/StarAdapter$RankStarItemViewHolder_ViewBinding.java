/*
 * Connects the eight views of a charm-rank list row to StarAdapter.RankStarItemViewHolder, and
 * later disconnects them. The constructor looks up each id in the given row view and stores the
 * view, cast to its widget type, in the like-named holder field. unbind first drops the holder
 * reference, then nulls the same eight fields. The binding allows one unbind only: once target is
 * null, another call throws IllegalStateException instead of touching the holder again.
 */
package com.dream.toffee.hall.rank.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dream.toffee.modules.hall.R;

public class StarAdapter$RankStarItemViewHolder_ViewBinding implements Unbinder {
    private StarAdapter.RankStarItemViewHolder target;

    @UiThread
    public StarAdapter$RankStarItemViewHolder_ViewBinding(StarAdapter.RankStarItemViewHolder target, View source) {
        this.target = target;
        // Every lookup is required: a missing id or a view of another type fails at once, naming
        // the field, so rank_item must hold all eight.
        target.rankTopIndex = Utils.findRequiredViewAsType(source, R.id.rankNumTopIndex, "field 'rankTopIndex'", TextView.class);
        target.rankIndex = Utils.findRequiredViewAsType(source, R.id.rankIndex, "field 'rankIndex'", TextView.class);
        target.rankImgHead = Utils.findRequiredViewAsType(source, R.id.rankImgHead, "field 'rankImgHead'", ImageView.class);
        target.rankSex = Utils.findRequiredViewAsType(source, R.id.rankSex, "field 'rankSex'", ImageView.class);
        target.imgWealthLevel = Utils.findRequiredViewAsType(source, R.id.imgWealthLevel, "field 'imgWealthLevel'", ImageView.class);
        target.rankName = Utils.findRequiredViewAsType(source, R.id.rankName, "field 'rankName'", TextView.class);
        target.rankMsg = Utils.findRequiredViewAsType(source, R.id.rankMsg, "field 'rankMsg'", TextView.class);
        target.mIbFollowRoom = Utils.findRequiredViewAsType(source, R.id.ib_follow_room, "field 'mIbFollowRoom'", ImageButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StarAdapter.RankStarItemViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Clearing target before the fields is what makes a repeated unbind throw.
            this.target = null;
            target.rankTopIndex = null;
            target.rankIndex = null;
            target.rankImgHead = null;
            target.rankSex = null;
            target.imgWealthLevel = null;
            target.rankName = null;
            target.rankMsg = null;
            target.mIbFollowRoom = null;
        }
    }
}

/*
 * Fills the header holder's rankOne field with the RankStarNumOneLayout found under R.id.rank_one
 * in the given view, and clears it again in unbind, which can run only once.
 */
package com.dream.toffee.hall.rank.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dream.toffee.hall.rank.layout.RankStarNumOneLayout;
import com.dream.toffee.modules.hall.R;

public class RichAdapter$RankRichHeaderViewHolder_ViewBinding implements Unbinder {
    private RichAdapter.RankRichHeaderViewHolder target;

    @UiThread
    public RichAdapter$RankRichHeaderViewHolder_ViewBinding(RichAdapter.RankRichHeaderViewHolder target, View source) {
        this.target = target;
        // The lookup fails at once if the view has no such id or the view there is of another
        // type, and the error message names 'rankOne'.
        target.rankOne = Utils.findRequiredViewAsType(source, R.id.rank_one, "field 'rankOne'", RankStarNumOneLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RichAdapter.RankRichHeaderViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Target is cleared before the field, so any later unbind call hits the guard above
            // and throws.
            this.target = null;
            target.rankOne = null;
        }
    }
}

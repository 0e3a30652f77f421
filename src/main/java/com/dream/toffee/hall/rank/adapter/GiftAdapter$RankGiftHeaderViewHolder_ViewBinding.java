/*
 * Wires a GiftAdapter header holder's views to its fields and clears them again. The constructor
 * looks up each required view under the header root and stores it on the holder. unbind then nulls
 * those fields and the stored target, so each binding can be released only once.
 */
package com.dream.toffee.hall.rank.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dream.toffee.hall.rank.layout.RankGiftItemView;
import com.dream.toffee.hall.rank.layout.RankGiftLayout;
import com.dream.toffee.modules.hall.R;

public class GiftAdapter$RankGiftHeaderViewHolder_ViewBinding implements Unbinder {
    private GiftAdapter.RankGiftHeaderViewHolder target;

    @UiThread
    public GiftAdapter$RankGiftHeaderViewHolder_ViewBinding(GiftAdapter.RankGiftHeaderViewHolder rankGiftHeaderViewHolder, View view) {
        this.target = rankGiftHeaderViewHolder;
        // Each lookup throws if the id is missing from the layout or the view has another class.
        // The quoted text names the field in that error.
        rankGiftHeaderViewHolder.rankOne = Utils.findRequiredViewAsType(view, R.id.rank_one, "field 'rankOne'", RankGiftItemView.class);
        // rankTwo and rankThree are RankGiftLayout views, while rankOne above is a
        // RankGiftItemView.
        rankGiftHeaderViewHolder.rankTwo = Utils.findRequiredViewAsType(view, R.id.rank_two, "field 'rankTwo'", RankGiftLayout.class);
        rankGiftHeaderViewHolder.rankThree = Utils.findRequiredViewAsType(view, R.id.rank_three, "field 'rankThree'", RankGiftLayout.class);
        rankGiftHeaderViewHolder.rankLine = Utils.findRequiredViewAsType(view, R.id.rank_line, "field 'rankLine'", LinearLayout.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        GiftAdapter.RankGiftHeaderViewHolder rankGiftHeaderViewHolder = this.target;
        if (rankGiftHeaderViewHolder == null) {
            // A repeated unbind ends here, because the first call nulled target.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        rankGiftHeaderViewHolder.rankOne = null;
        rankGiftHeaderViewHolder.rankTwo = null;
        rankGiftHeaderViewHolder.rankThree = null;
        rankGiftHeaderViewHolder.rankLine = null;
    }
}

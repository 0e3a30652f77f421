/*
 * Wires the second level ranking header's views to a GiftSecondLevelAdapter holder and releases
 * them. All three rank slots are RankGiftSecondLevelLayout views, unlike the GiftAdapter header,
 * where the first slot has its own type. The constructor fills the slots and the divider from the
 * header view, and unbind nulls the target and then each field.
 */
package com.dream.toffee.hall.rank.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dream.toffee.hall.rank.gift.secondLevel.RankGiftSecondLevelLayout;
import com.dream.toffee.modules.hall.R;

public class GiftSecondLevelAdapter$RankGiftHeaderViewHolder_ViewBinding implements Unbinder {
    private GiftSecondLevelAdapter.RankGiftHeaderViewHolder target;

    @UiThread
    public GiftSecondLevelAdapter$RankGiftHeaderViewHolder_ViewBinding(GiftSecondLevelAdapter.RankGiftHeaderViewHolder rankGiftHeaderViewHolder, View view) {
        this.target = rankGiftHeaderViewHolder;
        // A missing id or a view of another class makes this lookup throw, naming the field from
        // the quoted text.
        rankGiftHeaderViewHolder.rankOne = Utils.findRequiredViewAsType(view, R.id.rank_one, "field 'rankOne'", RankGiftSecondLevelLayout.class);
        rankGiftHeaderViewHolder.rankTwo = Utils.findRequiredViewAsType(view, R.id.rank_two, "field 'rankTwo'", RankGiftSecondLevelLayout.class);
        rankGiftHeaderViewHolder.rankThree = Utils.findRequiredViewAsType(view, R.id.rank_three, "field 'rankThree'", RankGiftSecondLevelLayout.class);
        rankGiftHeaderViewHolder.rankLine = Utils.findRequiredViewAsType(view, R.id.rank_line, "field 'rankLine'", LinearLayout.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        GiftSecondLevelAdapter.RankGiftHeaderViewHolder rankGiftHeaderViewHolder = this.target;
        // A second unbind finds target already null and throws instead of clearing the fields
        // twice.
        if (rankGiftHeaderViewHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        rankGiftHeaderViewHolder.rankOne = null;
        rankGiftHeaderViewHolder.rankTwo = null;
        rankGiftHeaderViewHolder.rankThree = null;
        rankGiftHeaderViewHolder.rankLine = null;
    }
}

/*
 * Binds the eight views of a second level ranking row to a GiftSecondLevelAdapter holder and
 * clears them on unbind. It matches the GiftAdapter row binding except that no tv_id view is
 * looked up, so the second level row layout need not contain one. The constructor stores the
 * holder as target before filling fields. unbind reads and nulls that target first, so the binding
 * can be released only once.
 */
package com.dream.toffee.hall.rank.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dream.toffee.modules.hall.R;

public class GiftSecondLevelAdapter$RankGiftItemViewHolder_ViewBinding implements Unbinder {
    private GiftSecondLevelAdapter.RankGiftItemViewHolder target;

    @UiThread
    public GiftSecondLevelAdapter$RankGiftItemViewHolder_ViewBinding(GiftSecondLevelAdapter.RankGiftItemViewHolder rankGiftItemViewHolder, View view) {
        this.target = rankGiftItemViewHolder;
        // Each required lookup throws when its id is missing from the row layout or the view has a
        // different class. Each assignment needs a same-named field of that type on the holder.
        rankGiftItemViewHolder.rankIndex = Utils.findRequiredViewAsType(view, R.id.rankIndex, "field 'rankIndex'", TextView.class);
        rankGiftItemViewHolder.rankImgHead = Utils.findRequiredViewAsType(view, R.id.rankImgHead, "field 'rankImgHead'", ImageView.class);
        rankGiftItemViewHolder.rankSex = Utils.findRequiredViewAsType(view, R.id.rankSex, "field 'rankSex'", ImageView.class);
        rankGiftItemViewHolder.imgWealthLevel = Utils.findRequiredViewAsType(view, R.id.imgWealthLevel, "field 'imgWealthLevel'", ImageView.class);
        rankGiftItemViewHolder.rankName = Utils.findRequiredViewAsType(view, R.id.rankName, "field 'rankName'", TextView.class);
        rankGiftItemViewHolder.rankMsg = Utils.findRequiredViewAsType(view, R.id.rankMsg, "field 'rankMsg'", TextView.class);
        rankGiftItemViewHolder.rankGiftNum = Utils.findRequiredViewAsType(view, R.id.rank_gift_num, "field 'rankGiftNum'", TextView.class);
        rankGiftItemViewHolder.rankGiftImageView = Utils.findRequiredViewAsType(view, R.id.rank_gift_imageview, "field 'rankGiftImageView'", ImageView.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        GiftSecondLevelAdapter.RankGiftItemViewHolder rankGiftItemViewHolder = this.target;
        // Reached on a repeated unbind, since the first call nulls target.
        if (rankGiftItemViewHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        rankGiftItemViewHolder.rankIndex = null;
        rankGiftItemViewHolder.rankImgHead = null;
        rankGiftItemViewHolder.rankSex = null;
        rankGiftItemViewHolder.imgWealthLevel = null;
        rankGiftItemViewHolder.rankName = null;
        rankGiftItemViewHolder.rankMsg = null;
        rankGiftItemViewHolder.rankGiftNum = null;
        rankGiftItemViewHolder.rankGiftImageView = null;
    }
}

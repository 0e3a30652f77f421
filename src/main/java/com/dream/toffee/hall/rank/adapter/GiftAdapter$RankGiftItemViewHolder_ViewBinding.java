/*
 * Connects the nine views of a GiftAdapter ranked row to the holder's fields and releases them.
 * ButterKnife.bind finds this class by the holder's class name plus the _ViewBinding suffix, so
 * its name must keep following the nested holder's name. The constructor fills every field from
 * the row view. unbind clears the target first and then each field, and a second call throws.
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

public class GiftAdapter$RankGiftItemViewHolder_ViewBinding implements Unbinder {
    private GiftAdapter.RankGiftItemViewHolder target;

    @UiThread
    public GiftAdapter$RankGiftItemViewHolder_ViewBinding(GiftAdapter.RankGiftItemViewHolder rankGiftItemViewHolder, View view) {
        this.target = rankGiftItemViewHolder;
        // Each required lookup throws when the id is absent or the view has another type. So a
        // layout change that drops one of these ids fails when the holder is built, not when it is
        // bound.
        rankGiftItemViewHolder.rankIndex = Utils.findRequiredViewAsType(view, R.id.rankIndex, "field 'rankIndex'", TextView.class);
        // tvId is the view whose text GiftAdapter later reads back as the giftid extra when a row
        // is tapped.
        rankGiftItemViewHolder.tvId = Utils.findRequiredViewAsType(view, R.id.tv_id, "field 'tvId'", TextView.class);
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
        GiftAdapter.RankGiftItemViewHolder rankGiftItemViewHolder = this.target;
        if (rankGiftItemViewHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        rankGiftItemViewHolder.rankIndex = null;
        rankGiftItemViewHolder.tvId = null;
        rankGiftItemViewHolder.rankImgHead = null;
        rankGiftItemViewHolder.rankSex = null;
        rankGiftItemViewHolder.imgWealthLevel = null;
        rankGiftItemViewHolder.rankName = null;
        rankGiftItemViewHolder.rankMsg = null;
        rankGiftItemViewHolder.rankGiftNum = null;
        rankGiftItemViewHolder.rankGiftImageView = null;
    }
}

/*
 * Binds a RoomWealthRankFragment's view fields to views found by id under a source view, then
 * nulls them all on unbind so the fragment no longer holds its views.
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

public class RoomWealthRankFragment_ViewBinding implements Unbinder {
   /**
    * Stays set from construction until unbind; a null value marks the bindings as already cleared.
    */
   private RoomWealthRankFragment target;

   @UiThread
   public RoomWealthRankFragment_ViewBinding(RoomWealthRankFragment target, View source) {
      this.target = target;
      // ButterKnife's required lookup throws, naming the field in its message, when the id is
      // absent or the view is not of the given class, so a layout missing any of these ids fails
      // here.
      target.mRankTitleIndicator = Utils.findRequiredViewAsType(source, R.id.rank_title_indicator, "field 'mRankTitleIndicator'", MagicIndicator.class);
      target.mRlvRecyclerview = Utils.findRequiredViewAsType(source, R.id.rlv_recyclerview, "field 'mRlvRecyclerview'", RecyclerView.class);
      target.mRankIndex = Utils.findRequiredViewAsType(source, R.id.rank_index, "field 'mRankIndex'", TextView.class);
      target.mRankAvatar = Utils.findRequiredViewAsType(source, R.id.rank_avatar, "field 'mRankAvatar'", ImageView.class);
      target.mNickName = Utils.findRequiredViewAsType(source, R.id.nick_name, "field 'mNickName'", TextView.class);
      target.mRankMsg = Utils.findRequiredViewAsType(source, R.id.rank_msg, "field 'mRankMsg'", TextView.class);
      target.mSelfItem = Utils.findRequiredViewAsType(source, R.id.self_item, "field 'mSelfItem'", Group.class);
      // Header and empty views are bound as plain View, with no cast.
      target.mRankHeaderView = Utils.findRequiredView(source, R.id.rank_head_background, "field 'mRankHeaderView'");
      target.mEmptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'mEmptyView'");
   }

   @Override
   @CallSuper
   public void unbind() {
      RoomWealthRankFragment target = this.target;
      // A second unbind fails loudly rather than silently doing nothing.
      if(target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         // Target is dropped first, so the instance counts as cleared before the fields are
         // nulled.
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
}

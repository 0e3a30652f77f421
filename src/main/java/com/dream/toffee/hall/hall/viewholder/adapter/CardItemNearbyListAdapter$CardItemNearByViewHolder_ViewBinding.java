/*
 * Binds the twelve views of a nearby-user card row to the fields of its view holder and clears
 * them again. The constructor looks each view up by id in the row's view and writes it into the
 * holder; unbind nulls the same fields, so it may run only once after that constructor, and the
 * row's views can then be released.
 */
package com.dream.toffee.hall.hall.viewholder.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dream.toffee.modules.hall.R;

public class CardItemNearbyListAdapter$CardItemNearByViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled; unbind sets this to null, which is how a second unbind call is
   * detected.
   */
  private CardItemNearbyListAdapter.CardItemNearByViewHolder target;

  @UiThread
  public CardItemNearbyListAdapter$CardItemNearByViewHolder_ViewBinding(final CardItemNearbyListAdapter.CardItemNearByViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException naming the quoted field when the id is missing
    // from source or the view is not of the given class, so a layout change shows up at bind time
    // rather than later as a null field.
    target.mUserRl = Utils.findRequiredViewAsType(source, R.id.hall_card_user_rl, "field 'mUserRl'", RelativeLayout.class);
    target.mUserIconRl = Utils.findRequiredViewAsType(source, R.id.head_rl, "field 'mUserIconRl'", RelativeLayout.class);
    target.mUserHeadIv = Utils.findRequiredViewAsType(source, R.id.hall_card_user_iv, "field 'mUserHeadIv'", ImageView.class);
    target.mUserNameTv = Utils.findRequiredViewAsType(source, R.id.hall_card_user_name_tv, "field 'mUserNameTv'", TextView.class);
    target.mUserGenderIv = Utils.findRequiredViewAsType(source, R.id.hall_card_user_gender_iv, "field 'mUserGenderIv'", ImageView.class);
    target.mUserSignatureTv = Utils.findRequiredViewAsType(source, R.id.hall_card_user_signature_tv, "field 'mUserSignatureTv'", TextView.class);
    target.mUserPositionTv = Utils.findRequiredViewAsType(source, R.id.hall_card_user_position_tv, "field 'mUserPositionTv'", TextView.class);
    target.mUserDistanceTv = Utils.findRequiredViewAsType(source, R.id.hall_card_user_distance_tv, "field 'mUserDistanceTv'", TextView.class);
    target.mUserEnterRoomLayout = Utils.findRequiredViewAsType(source, R.id.hall_card_user_enter_room_layout, "field 'mUserEnterRoomLayout'", RelativeLayout.class);
    target.mUserEnterRoomIv = Utils.findRequiredViewAsType(source, R.id.hall_card_user_enter_room_iv, "field 'mUserEnterRoomIv'", ImageView.class);
    target.mUserQualityIv = Utils.findRequiredViewAsType(source, R.id.hall_card_user_quality_iv, "field 'mUserQualityIv'", ImageView.class);
    target.mUserSingerIv = Utils.findRequiredViewAsType(source, R.id.hall_card_user_singer_iv, "field 'mUserSingerIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardItemNearbyListAdapter.CardItemNearByViewHolder target = this.target;
    // A second call throws here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared in the same order they were bound; the views stay in the layout, only the
    // holder's references go.
    target.mUserRl = null;
    target.mUserIconRl = null;
    target.mUserHeadIv = null;
    target.mUserNameTv = null;
    target.mUserGenderIv = null;
    target.mUserSignatureTv = null;
    target.mUserPositionTv = null;
    target.mUserDistanceTv = null;
    target.mUserEnterRoomLayout = null;
    target.mUserEnterRoomIv = null;
    target.mUserQualityIv = null;
    target.mUserSingerIv = null;
  }
}

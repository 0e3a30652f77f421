/*
 * Connects RankStarNumOneLayout's @BindView fields and its @OnClick handler to views in a source
 * view, and undoes both. The constructor fills each field, then attaches a listener to the in-room
 * badge that calls inRoomClick. unbind nulls the fields, detaches that listener and can succeed
 * only once.
 */
package com.dream.toffee.hall.rank.layout;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dream.toffee.modules.hall.R;

public class RankStarNumOneLayout_ViewBinding implements Unbinder {
  private RankStarNumOneLayout target;

  /**
   * Kept so unbind can remove the badge's click listener, which holds target through the anonymous
   * class.
   */
  private View userInRoomView;

  @UiThread
  public RankStarNumOneLayout_ViewBinding(final RankStarNumOneLayout target, View source) {
    this.target = target;

    target.mTopImageBg = Utils.findRequiredViewAsType(source, R.id.top_bg_image, "field 'mTopImageBg'", ImageView.class);
    target.mHeadImage = Utils.findRequiredViewAsType(source, R.id.head_image, "field 'mHeadImage'", ImageView.class);
    target.mSexIamge = Utils.findRequiredViewAsType(source, R.id.sex_iamge, "field 'mSexIamge'", ImageView.class);
    target.mIvLevel = Utils.findRequiredViewAsType(source, R.id.iv_level_image, "field 'mIvLevel'", ImageView.class);
    target.mNameText = Utils.findRequiredViewAsType(source, R.id.name_text, "field 'mNameText'", TextView.class);
    target.mCountNum = Utils.findRequiredViewAsType(source, R.id.count_num, "field 'mCountNum'", TextView.class);
    target.leftTimeToEnd = Utils.findRequiredViewAsType(source, R.id.left_time_to_end, "field 'leftTimeToEnd'", TextView.class);
    View view;
    // The badge is fetched as a plain View first, so one reference serves both the typed field
    // cast and the click listener.
    view = Utils.findRequiredView(source, R.id.user_in_room, "field 'userInRoom' and method 'inRoomClick'");
    target.userInRoom = Utils.castView(view, R.id.user_in_room, "field 'userInRoom'", ImageView.class);
    userInRoomView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap reaches
    // inRoomClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.inRoomClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RankStarNumOneLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind call hit the null check and throw.
    this.target = null;

    target.mTopImageBg = null;
    target.mHeadImage = null;
    target.mSexIamge = null;
    target.mIvLevel = null;
    target.mNameText = null;
    target.mCountNum = null;
    target.leftTimeToEnd = null;
    target.userInRoom = null;

    // The listener is detached as well as the fields being nulled. Otherwise a later click could
    // still call inRoomClick on a target whose views were cleared.
    userInRoomView.setOnClickListener(null);
    userInRoomView = null;
  }
}

/*
 * Fills RoomActivity's view fields from a source view and wires two click handlers. unbind undoes
 * both. Each lookup is required, so a missing id makes the constructor throw with the quoted field
 * or method text. The click handlers are debouncing listeners, which ignore rapid repeated clicks.
 * unbind nulls the activity's fields and detaches the listeners, and a second unbind throws
 * because the target is already cleared.
 */
package com.dream.toffee.room;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dream.toffee.modules.room.R;

public class RoomActivity_ViewBinding implements Unbinder {
  private RoomActivity target;

  /**
   * Kept only so unbind can detach this view's click listener.
   */
  private View bubbleLlView;

  private View playerListView;

  @UiThread
  public RoomActivity_ViewBinding(final RoomActivity target, View source) {
    this.target = target;

    View view;
    target.mSnowContainer = Utils.findRequiredViewAsType(source, R.id.flt_snow_container, "field 'mSnowContainer'", FrameLayout.class);
    target.mDateCardContainer = Utils.findRequiredViewAsType(source, R.id.flt_dating_card_container, "field 'mDateCardContainer'", LinearLayout.class);
    target.mBubbleIb = Utils.findRequiredViewAsType(source, R.id.bubble_ib, "field 'mBubbleIb'", ImageButton.class);
    // One view serves both as the mBubbleLl field and as the click target for onBubbleClick.
    view = Utils.findRequiredView(source, R.id.bubble_ll, "field 'mBubbleLl' and method 'onBubbleClick'");
    target.mBubbleLl = Utils.castView(view, R.id.bubble_ll, "field 'mBubbleLl'", LinearLayout.class);
    bubbleLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBubbleClick();
      }
    });
    target.mBubbleTimeTv = Utils.findRequiredViewAsType(source, R.id.bubble_time_tv, "field 'mBubbleTimeTv'", TextView.class);
    // room_players is bound for its click only. No activity field receives it.
    view = Utils.findRequiredView(source, R.id.room_players, "method 'navigateToPlayerList'");
    playerListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.navigateToPlayerList();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomActivity target = this.target;
    // Clearing the target first makes any later unbind fail here instead of touching the views
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSnowContainer = null;
    target.mDateCardContainer = null;
    target.mBubbleIb = null;
    target.mBubbleLl = null;
    target.mBubbleTimeTv = null;

    bubbleLlView.setOnClickListener(null);
    bubbleLlView = null;
    playerListView.setOnClickListener(null);
    playerListView = null;
  }
}

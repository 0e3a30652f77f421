/*
 * Binds PrivacyActivity's views from its layout. Twelve view fields are filled, and eight views
 * get debounced click listeners that call the activity's handlers: six switch buttons, the trend
 * message row and the back button. The click views are also kept in fields of this class so
 * unbind() can remove the listeners. unbind() nulls the activity's fields first and then detaches
 * every listener. The constructor is marked to run on the UI thread.
 */
package com.dream.toffee.user.ui.setting.privacy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.dream.toffee.widgets.view.SwitchButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dream.toffee.modules.user.R;

public class PrivacyActivity_ViewBinding implements Unbinder {
  private PrivacyActivity target;

  /**
   * These eight references exist only for unbind(); the activity's own fields are cleared
   * separately.
   */
  private View viewPrivacyBack;

  private View viewPrivacyFollowSwitch;

  private View viewPrivacyLocationSwitch;

  private View viewPrivacyInvisibleSwitch;

  private View viewPrivacyVisitorSwitch;

  private View viewPrivacyTrendSwitch;

  private View viewPrivacyTrendMessageRl;

  private View viewPrivacyTrendPushSwitch;

  @UiThread
  public PrivacyActivity_ViewBinding(final PrivacyActivity target, View source) {
    this.target = target;

    View view;
    // A view that has both a field and a handler is looked up once, cast with castView for the
    // field, and then given the listener. A missing view, or one of another type, throws
    // IllegalStateException.
    view = Utils.findRequiredView(source, R.id.privacy_follow_switch, "field 'mFollowSwitch' and method 'onFollowClick'");
    target.mFollowSwitch = Utils.castView(view, R.id.privacy_follow_switch, "field 'mFollowSwitch'", SwitchButton.class);
    viewPrivacyFollowSwitch = view;
    // Each listener calls the handler on the activity captured by the constructor, not through
    // this.target, so it keeps working until unbind() removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFollowClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy_invisible_switch, "field 'mInvisibleSwitch' and method 'onInvisibleClick'");
    target.mInvisibleSwitch = Utils.castView(view, R.id.privacy_invisible_switch, "field 'mInvisibleSwitch'", SwitchButton.class);
    viewPrivacyInvisibleSwitch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInvisibleClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy_location_switch, "field 'mLocationSwitch' and method 'onLocationClick'");
    target.mLocationSwitch = Utils.castView(view, R.id.privacy_location_switch, "field 'mLocationSwitch'", SwitchButton.class);
    viewPrivacyLocationSwitch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLocationClick();
      }
    });
    // Plain text views are only filled in, with no click handling.
    target.mPrivacyVisibleTv = Utils.findRequiredViewAsType(source, R.id.privacy_visible_tv, "field 'mPrivacyVisibleTv'", TextView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.privacy_title_tv, "field 'mTitleTv'", TextView.class);
    // The trend message row receives the click, not its switch: mTrendMessageSwitch is filled at
    // the next step but gets no listener.
    view = Utils.findRequiredView(source, R.id.privacy_trend_message_rl, "field 'mTrendMessageRl' and method 'onTrendMessageClick'");
    target.mTrendMessageRl = Utils.castView(view, R.id.privacy_trend_message_rl, "field 'mTrendMessageRl'", RelativeLayout.class);
    viewPrivacyTrendMessageRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTrendMessageClick();
      }
    });
    target.mTrendMessageSwitch = Utils.findRequiredViewAsType(source, R.id.privacy_trend_message_switch, "field 'mTrendMessageSwitch'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.privacy_trend_push_switch, "field 'mTrendPushSwitch' and method 'onPushClick'");
    target.mTrendPushSwitch = Utils.castView(view, R.id.privacy_trend_push_switch, "field 'mTrendPushSwitch'", SwitchButton.class);
    viewPrivacyTrendPushSwitch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPushClick();
      }
    });
    // mTrendRl is a field only; the switch below carries the onTrendClick handler.
    target.mTrendRl = Utils.findRequiredViewAsType(source, R.id.privacy_trend_rl, "field 'mTrendRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.privacy_trend_switch, "field 'mTrendSwitch' and method 'onTrendClick'");
    target.mTrendSwitch = Utils.castView(view, R.id.privacy_trend_switch, "field 'mTrendSwitch'", SwitchButton.class);
    viewPrivacyTrendSwitch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTrendClick();
      }
    });
    target.mTrendTitleTv = Utils.findRequiredViewAsType(source, R.id.privacy_trend_title_tv, "field 'mTrendTitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.privacy_visitor_switch, "field 'mVisitorSwitch' and method 'onVisitorClick'");
    target.mVisitorSwitch = Utils.castView(view, R.id.privacy_visitor_switch, "field 'mVisitorSwitch'", SwitchButton.class);
    viewPrivacyVisitorSwitch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVisitorClick();
      }
    });
    // The back view gets no field on the activity; viewPrivacyBack is its only reference.
    view = Utils.findRequiredView(source, R.id.privacy_back, "method 'onBack'");
    viewPrivacyBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PrivacyActivity target = this.target;
    // Calling unbind() twice throws, since target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All twelve activity fields are nulled before any listener is removed.
    target.mFollowSwitch = null;
    target.mInvisibleSwitch = null;
    target.mLocationSwitch = null;
    target.mPrivacyVisibleTv = null;
    target.mTitleTv = null;
    target.mTrendMessageRl = null;
    target.mTrendMessageSwitch = null;
    target.mTrendPushSwitch = null;
    target.mTrendRl = null;
    target.mTrendSwitch = null;
    target.mTrendTitleTv = null;
    target.mVisitorSwitch = null;

    // Each stored view has its listener set to null and then drops its reference, so these views
    // no longer call the activity's handlers.
    viewPrivacyBack.setOnClickListener(null);
    viewPrivacyBack = null;
    viewPrivacyFollowSwitch.setOnClickListener(null);
    viewPrivacyFollowSwitch = null;
    viewPrivacyLocationSwitch.setOnClickListener(null);
    viewPrivacyLocationSwitch = null;
    viewPrivacyInvisibleSwitch.setOnClickListener(null);
    viewPrivacyInvisibleSwitch = null;
    viewPrivacyVisitorSwitch.setOnClickListener(null);
    viewPrivacyVisitorSwitch = null;
    viewPrivacyTrendSwitch.setOnClickListener(null);
    viewPrivacyTrendSwitch = null;
    viewPrivacyTrendMessageRl.setOnClickListener(null);
    viewPrivacyTrendMessageRl = null;
    viewPrivacyTrendPushSwitch.setOnClickListener(null);
    viewPrivacyTrendPushSwitch = null;
  }
}

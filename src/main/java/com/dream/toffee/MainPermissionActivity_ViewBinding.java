/*
 * ButterKnife view binding for MainPermissionActivity. The constructor looks up the icon, the tip
 * text and the button in the given view, throwing if any ID is missing, and sends clicks to
 * target.onclick(). unbind nulls those fields and removes the listener.
 */
package com.dream.toffee;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class MainPermissionActivity_ViewBinding implements Unbinder {
  private MainPermissionActivity target;

  private View permissionButton;

  @UiThread
  public MainPermissionActivity_ViewBinding(final MainPermissionActivity target, View view) {
    this.target = target;

    target.ic = Utils.findRequiredViewAsType(view, R.id.main_permission_ic, "field 'ic'", ImageView.class);
    target.tip = Utils.findRequiredViewAsType(view, R.id.main_permission_tip, "field 'tip'", TextView.class);
    permissionButton = Utils.findRequiredView(view, R.id.main_permission_btn, "method 'onclick'");
    // DebouncingOnClickListener drops a click that comes before the previous one has finished
    // posting, so a rapid double tap calls onclick once.
    permissionButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick();
      }
    });
  }

  @Override
  public void unbind() {
    MainPermissionActivity target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ic = null;
    target.tip = null;

    permissionButton.setOnClickListener(null);
    permissionButton = null;
  }
}

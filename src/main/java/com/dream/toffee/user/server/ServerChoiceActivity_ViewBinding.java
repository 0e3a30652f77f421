/*
 * Connects ServerChoiceActivity's view fields and click methods to the views under a given root,
 * and undoes that in unbind. Each required view is looked up by id and cast to its field's type.
 * The quoted text names the field or method in the error raised when a view is missing or has the
 * wrong type. Views that carry a click method are also kept in this object's own fields so unbind
 * can remove their listeners. Clicks reach the activity method through DebouncingOnClickListener.
 */
package com.dream.toffee.user.server;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dream.toffee.modules.user.R;

public class ServerChoiceActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value marks the bindings as already cleared.
   */
  private ServerChoiceActivity target;

  private View serverLayoutView;

  private View backView;

  private View clipboardView;

  private View copyIdAndMacView;

  @UiThread
  public ServerChoiceActivity_ViewBinding(final ServerChoiceActivity target, View source) {
    this.target = target;

    View view;
    // The server row is both a field and a click target, so it is looked up once, then cast and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.server_layout, "field 'mServerLayout' and method 'openServerPop'");
    target.mServerLayout = Utils.castView(view, R.id.server_layout, "field 'mServerLayout'", RelativeLayout.class);
    serverLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openServerPop();
      }
    });
    target.mServerVersionText = Utils.findRequiredViewAsType(source, R.id.server_version_text, "field 'mServerVersionText'", TextView.class);
    target.mServerChoiced = Utils.findRequiredViewAsType(source, R.id.server_choiced, "field 'mServerChoiced'", TextView.class);
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'mTxtTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'mBtnBack' and method 'goBack'");
    target.mBtnBack = Utils.castView(view, R.id.btnBack, "field 'mBtnBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.server_cliboard_tv, "field 'mServerCliboardTv' and method 'copyUMDeviceToken'");
    target.mServerCliboardTv = Utils.castView(view, R.id.server_cliboard_tv, "field 'mServerCliboardTv'", TextView.class);
    clipboardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.copyUMDeviceToken();
      }
    });
    // This view has only a click method, so unbind clears its listener but has no activity field
    // to reset.
    view = Utils.findRequiredView(source, R.id.tvCopyUmIdAndMac, "method 'copyUMDeviceIdAndMac'");
    copyIdAndMacView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.copyUMDeviceIdAndMac();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ServerChoiceActivity target = this.target;
    // Calling unbind a second time throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, activity code that reads these fields gets null instead of a view.
    target.mServerLayout = null;
    target.mServerVersionText = null;
    target.mServerChoiced = null;
    target.mTxtTitle = null;
    target.mBtnBack = null;
    target.mServerCliboardTv = null;

    // Each listener captures the activity, so removing it stops the views from keeping the
    // activity reachable.
    serverLayoutView.setOnClickListener(null);
    serverLayoutView = null;
    backView.setOnClickListener(null);
    backView = null;
    clipboardView.setOnClickListener(null);
    clipboardView = null;
    copyIdAndMacView.setOnClickListener(null);
    copyIdAndMacView = null;
  }
}

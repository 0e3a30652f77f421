/*
 * Binds UserProtocolActivity's views and back click by id, in the form ButterKnife's generated
 * bindings use. The constructor fills the three view fields and wires the back view to onBack
 * through a debouncing listener. unbind clears the same fields and the listener.
 */
package com.dream.toffee.user.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dream.toffee.modules.user.R;

public class UserProtocolActivity_ViewBinding implements Unbinder {
  private UserProtocolActivity target;

  private View backView;

  @UiThread
  public UserProtocolActivity_ViewBinding(final UserProtocolActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an error naming the field if the id is missing or the view
    // has a different type.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.wv_webview, "field 'mWebView'", WebView.class);
    target.mTitile = Utils.findRequiredViewAsType(source, R.id.tv_detail_title, "field 'mTitile'", TextView.class);
    target.mPbLoading = Utils.findRequiredViewAsType(source, R.id.pb_web_loading, "field 'mPbLoading'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.iv_privacy_back, "method 'onBack'");
    backView = view;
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
    UserProtocolActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mTitile = null;
    target.mPbLoading = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}

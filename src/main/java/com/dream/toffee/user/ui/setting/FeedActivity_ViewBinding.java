/*
 * Connects FeedActivity's five view fields and its submit and back click methods to the inflated
 * layout, and undoes that in unbind. Only the two clicked views are stored here, so that unbind
 * can clear their listeners; the remaining views live only in the target's fields.
 */
package com.dream.toffee.user.ui.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dream.toffee.modules.user.R;
import com.dream.toffee.widgets.button.GradientButton;

public class FeedActivity_ViewBinding implements Unbinder {
  private FeedActivity target;

  private View viewSubmit;

  private View viewBack;

  @UiThread
  public FeedActivity_ViewBinding(final FeedActivity target, View source) {
    this.target = target;

    View view;
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    target.mEtPhoneNumber = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'mEtPhoneNumber'", EditText.class);
    // tv_sumbit serves both as the GradientButton field and as the onSumbit click source, so one
    // lookup feeds both.
    view = Utils.findRequiredView(source, R.id.tv_sumbit, "field 'mTvSumbit' and method 'onSumbit'");
    target.mTvSumbit = Utils.castView(view, R.id.tv_sumbit, "field 'mTvSumbit'", GradientButton.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSumbit();
      }
    });
    target.mLlPbLoading = Utils.findRequiredViewAsType(source, R.id.ll_pb_loading, "field 'mLlPbLoading'", LinearLayout.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'mTitleTv'", TextView.class);
    // The back button is bound only as a click source; FeedActivity keeps no field for it.
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onBack'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedActivity target = this.target;
    // Throws on a second unbind, since the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtContent = null;
    target.mEtPhoneNumber = null;
    target.mTvSumbit = null;
    // Nulling mLlPbLoading here is what makes the delayed runnable in onSumbit skip its work after
    // unbinding.
    target.mLlPbLoading = null;
    target.mTitleTv = null;

    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}

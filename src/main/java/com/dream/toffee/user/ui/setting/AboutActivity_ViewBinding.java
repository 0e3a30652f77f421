/*
 * Connects AboutActivity's view fields and click methods to the inflated layout, and detaches them
 * again. The constructor looks up each id under source and stores btnBack and versionCode on the
 * target. It keeps every clicked view in its own field so that unbind can later remove that
 * listener. unbind can run once, after which the target and all stored views are null.
 */
package com.dream.toffee.user.ui.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dream.toffee.modules.user.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  private View viewBack;

  private View viewUserAgreement;

  private View viewUserPrivacyAgreement;

  private View viewUserChargeAgreement;

  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    // btnBack is found once and used both as the target's ImageView field and as the click source
    // for onBack. The description string ends up in the exception thrown if the id is missing or,
    // in castView, if the view has the wrong type.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onBack'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack();
      }
    });
    target.versionCode = Utils.findRequiredViewAsType(source, R.id.version_code, "field 'versionCode'", TextView.class);
    // The three agreement rows are only click sources; the activity holds no field for them.
    view = Utils.findRequiredView(source, R.id.user_agreement, "method 'onUserAgreement'");
    viewUserAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUserAgreement();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_privacy_agreement, "method 'onUserPrivacyAgreement'");
    viewUserPrivacyAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUserPrivacyAgreement();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_charge_agreement, "method 'onUserChargeAgreement'");
    viewUserChargeAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUserChargeAgreement();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutActivity target = this.target;
    // A second unbind throws here because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.versionCode = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    viewUserAgreement.setOnClickListener(null);
    viewUserAgreement = null;
    viewUserPrivacyAgreement.setOnClickListener(null);
    viewUserPrivacyAgreement = null;
    viewUserChargeAgreement.setOnClickListener(null);
    viewUserChargeAgreement = null;
  }
}

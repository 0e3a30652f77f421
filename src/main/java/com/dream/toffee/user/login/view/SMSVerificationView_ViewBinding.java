/*
 * Binds the SMSVerificationView's input field and send button by view ID for ButterKnife, and
 * clears them again on unbind.
 */
package com.dream.toffee.user.login.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dream.toffee.modules.user.R;

public class SMSVerificationView_ViewBinding implements Unbinder {
  private SMSVerificationView target;

  @UiThread
  public SMSVerificationView_ViewBinding(SMSVerificationView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the ID is absent or the view is not of the given type, so
    // a layout missing either view fails at bind time.
    target.mEtInputPhoneNumber = Utils.findRequiredViewAsType(source, R.id.etInputPhoneNumber, "field 'mEtInputPhoneNumber'", EditText.class);
    target.mSendBtn = Utils.findRequiredViewAsType(source, R.id.send_btn, "field 'mSendBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SMSVerificationView target = this.target;
    // A second unbind throws; target is nulled first so the binding keeps no reference to the
    // view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtInputPhoneNumber = null;
    target.mSendBtn = null;
  }
}

/*
 * Connects a phone input view to its area code label and its phone number field by finding them by
 * id in the given source view and writing them into the target's fields. unbind clears those
 * fields and the stored target.
 */
package com.dream.toffee.widgets.view;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dream.toffee.R;

public final class PhoneInputView_ViewBinding implements Unbinder {
  private PhoneInputView target;

  @UiThread
  public PhoneInputView_ViewBinding(PhoneInputView target, View source) {
    this.target = target;

    // Fails if either id is missing or has the wrong view type, and names the field in the
    // message.
    target.mTvAreaCode = Utils.findRequiredViewAsType(source, R.id.tvAreaCode, "field 'mTvAreaCode'", TextView.class);
    target.mEtInputPhoneNumber = Utils.findRequiredViewAsType(source, R.id.etInputPhoneNumber, "field 'mEtInputPhoneNumber'", EditText.class);
  }

  @Override
  public void unbind() {
    PhoneInputView target = this.target;
    // A second unbind throws because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvAreaCode = null;
    target.mEtInputPhoneNumber = null;
  }
}

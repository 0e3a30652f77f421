/*
 * Two-button tip dialog. Setters store the title, message, button texts, listeners and a
 * hide-cancel flag, and bindContent applies them to the layout's views. Each button runs its
 * listener, if one is set, and then dismisses. Values set after binding are not shown.
 */
package com.dream.toffee.widgets.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dream.toffee.R;

public class TipDialog extends ContentDialog {

 private Boolean hideCancel = false;
 private String title;
 private String message;
 protected String submitText;
 protected String cancelText;

 private ConfirmCallback submitListener;
 private ActionCallback2 cancelListener;

 private Context hostContext;

 public TipDialog(Context context) {
  super(context);
  this.hostContext = context;
 }

 public void setTitle(String title) {
  this.title = title;
 }

 public void setMessage(String message) {
  this.message = message;
 }

 public void setHideCancel(Boolean hideCancel) {
  this.hideCancel = hideCancel;
 }

 public void setSubmitListener(ConfirmCallback listener) {
  this.submitListener = listener;
 }

 public void setCancelListener(ActionCallback2 listener) {
  this.cancelListener = listener;
 }

 @Override
 public int getLayoutId() {
  return R.layout.dialog_certification;
 }

 @Override
 public void bindContent(ViewHolder holder) {
  TextView tvTitle = holder.getView(R.id.tv_title);
  TextView tvMessage = holder.getView(R.id.tv_message);
  TextView tvCancel = holder.getView(R.id.tv_cancel);
  TextView tvSubmit = holder.getView(R.id.tv_submit);

  // A null or empty title falls back to a fixed default text.
  tvTitle.setText(TextUtils.isEmpty(title) ? "提示" : title);
  // Button texts replace the layout's own only when non-empty.
  if (!TextUtils.isEmpty(submitText)) {
      tvSubmit.setText(submitText);
  }
  if (!TextUtils.isEmpty(cancelText)) {
      tvCancel.setText(cancelText);
  }
  tvMessage.setText(message);
  holder.getView(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
   @Override
   public void onClick(View v) {
    // The listener runs before dismiss, while the dialog is still open.
    if (submitListener != null)
     submitListener.run();

    dismiss();
   }
  });

  holder.getView(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
   @Override
   public void onClick(View v) {
    if (cancelListener != null)
     cancelListener.run();

    dismiss();
   }
  });

  // This only hides the cancel button; a false flag leaves the layout's visibility unchanged.
  if (hideCancel) {
   tvCancel.setVisibility(View.GONE);
  }
 }

    public void setSubmitText(String submitText) {
        this.submitText = submitText;
    }

    public void setCancelText(String cancelText) {
        this.cancelText = cancelText;
    }
}

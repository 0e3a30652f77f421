/*
 * Bridges BaseDialog to DialogContent: it inflates the subclass's layout into a ViewHolder and
 * hands that holder to bindContent when views are bound.
 */
package com.dream.toffee.widgets.dialog;

import android.content.Context;
import android.view.View;

public abstract class ContentDialog extends BaseDialog<ContentDialog> implements DialogContent {

 protected ViewHolder holder;

 public ContentDialog(Context context) {
  super(context);
 }

 @Override
 public View createContentView() {
  holder = new ViewHolder(context, getLayoutId());
  return holder.getRootView();
 }

 @Override
 public void bindViews() {
  bindContent(holder);
 }

 protected void dismissAndNotify() {
  // onDismissed runs only if the dialog was showing.
  if (isShowing()) {
   dismiss();
   onDismissed();
  }
 }

 protected void onDismissed() {

 }
}

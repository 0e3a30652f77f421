/*
 * Same layout-and-holder bridge as ContentDialog, but built on BaseAnimDialog, so the content gets
 * its bottom slide and scale animations.
 */
package com.dream.toffee.widgets.dialog;

import android.content.Context;
import android.view.View;

public abstract class HolderDialog extends BaseAnimDialog<HolderDialog> implements DialogContent {

 protected ViewHolder holder;

 public HolderDialog(Context context) {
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

}

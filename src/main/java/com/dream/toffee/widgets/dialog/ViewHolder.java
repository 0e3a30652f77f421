/*
 * Wraps an inflated layout root and looks up child views by id. Each lookup is cached in a
 * SparseArray, so repeated access skips findViewById. The set helpers each look up one view, apply
 * one property and return this, so calls can be chained.
 */
package com.dream.toffee.widgets.dialog;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.TextView;

public class ViewHolder {

 private final SparseArray<View> views;
 private final Context context;
 private View root;

 /**
  * Inflates with no parent, so the root gets no layout params from a container.
  */
 public ViewHolder(Context context, int layoutRes) {
  this.context = context;
  this.views = new SparseArray<>();
  this.root = View.inflate(this.context, layoutRes, null);
 }

 /**
  * Inflates against parent to get its layout params, without attaching the root to it.
  */
 public ViewHolder(Context context, ViewGroup parent, int layoutRes) {
  this.context = context;
  this.views = new SparseArray<>();
  this.root = LayoutInflater.from(context).inflate(layoutRes, parent, false);
 }

 /**
  * The generic return lets callers assign to any View subtype without a cast. A mismatched type
  * fails with ClassCastException at the assignment.
  */
 public <T extends View> T getView(@IdRes int id) {
  return findCachedView(id);
 }

 /**
  * View.setBackground needs API 16 or higher.
  */
 @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
 public ViewHolder setBackground(@IdRes int viewId, @NonNull Drawable drawable) {
  findCachedView(viewId).setBackground(drawable);
  return this;
 }

 public ViewHolder setBackgroundRes(@IdRes int viewId, @DrawableRes int resId) {
  findCachedView(viewId).setBackgroundResource(resId);
  return this;
 }

 /**
  * The view under viewId must be a TextView, or this throws ClassCastException.
  */
 public ViewHolder setText(@IdRes int viewId, CharSequence text) {
  ((TextView) findCachedView(viewId)).setText(text);
  return this;
 }

 public ViewHolder setTextColor(@IdRes int viewId, @ColorInt int color) {
  ((TextView) findCachedView(viewId)).setTextColor(color);
  return this;
 }

 public ViewHolder setVisibility(@IdRes int viewId, int visibility) {
  findCachedView(viewId).setVisibility(visibility);
  return this;
 }

 public ViewHolder setOnClickListener(@IdRes int viewId, @NonNull View.OnClickListener listener) {
  findCachedView(viewId).setOnClickListener(listener);
  return this;
 }

 public ViewHolder setAdapter(@IdRes int viewId, @NonNull Adapter adapter) {
  ((AdapterView) findCachedView(viewId)).setAdapter(adapter);
  return this;
 }

 public View getRootView() {
  return root;
 }

 // looks the view up once and caches it by id
 protected <T extends View> T findCachedView(@IdRes int id) {
  View view = views.get(id);
  // A missing id caches null, so the next call searches again rather than reusing a result.
  if (view == null) {
   view = root.findViewById(id);
   views.put(id, view);
  }
  return (T) view;
 }
}

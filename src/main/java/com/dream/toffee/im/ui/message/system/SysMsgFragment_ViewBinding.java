/*
 * Wires SysMsgFragment's fields and click handlers to views in the fragment's layout with Butter
 * Knife, and unbind undoes that wiring. The constructor looks up each view by id in source,
 * assigns six fields, and attaches a debouncing click listener to two views. Both listeners call
 * the same onViewClicked, so the fragment tells them apart by the view it is passed. The two
 * clickable views are kept here so unbind can detach their listeners after the fragment's fields
 * are cleared.
 */
package com.dream.toffee.im.ui.message.system;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dream.toffee.im.R;

public class SysMsgFragment_ViewBinding implements Unbinder {
  private SysMsgFragment target;

  private View tvBarIgnoreView;

  /**
   * The fragment has no field for btnBack, so this is its only reference, kept so unbind can
   * remove its click listener.
   */
  private View btnBackView;

  @UiThread
  public SysMsgFragment_ViewBinding(final SysMsgFragment target, View source) {
    this.target = target;

    target.root = Utils.findRequiredView(source, R.id.content_layout, "field 'root'");
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    View view;
    // One lookup serves both the field and the click listener, so the description names both uses
    // in case the view is missing.
    view = Utils.findRequiredView(source, R.id.tv_bar_ignore, "field 'tvBarIgnore' and method 'onViewClicked'");
    target.tvBarIgnore = Utils.castView(view, R.id.tv_bar_ignore, "field 'tvBarIgnore'", TextView.class);
    tvBarIgnoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.titleLineView = Utils.findRequiredView(source, R.id.title_line_view, "field 'titleLineView'");
    target.emptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onViewClicked'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SysMsgFragment target = this.target;
    // Nulling target first makes a second unbind call throw here instead of clearing an already
    // cleared fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.mRecyclerView = null;
    target.tvBarIgnore = null;
    target.txtTitle = null;
    target.titleLineView = null;
    target.emptyView = null;

    tvBarIgnoreView.setOnClickListener(null);
    tvBarIgnoreView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}

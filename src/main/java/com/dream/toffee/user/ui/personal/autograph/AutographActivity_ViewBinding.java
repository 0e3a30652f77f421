/*
 * Connects AutographActivity's view fields to the views in its layout and routes clicks on the
 * back button and the save label to onViewClicked. The constructor looks up each required view by
 * id and casts it to the field's type. It keeps the two clickable views so unbind can detach their
 * listeners. unbind clears every field and listener and may run only once; a second call throws
 * IllegalStateException.
 */
package com.dream.toffee.user.ui.personal.autograph;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dream.toffee.modules.user.R;

public class AutographActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; it doubles as the flag that stops a second unbind.
   */
  private AutographActivity target;

  private View btnBackView;

  private View tvBarIgnoreView;

  @UiThread
  public AutographActivity_ViewBinding(final AutographActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description if the layout lacks the id, so every
    // bound field must exist in the layout.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'mBtnBack' and method 'onViewClicked'");
    target.mBtnBack = Utils.castView(view, R.id.btnBack, "field 'mBtnBack'", ImageView.class);
    btnBackView = view;
    // DebouncingOnClickListener drops clicks that arrive too soon after a previous one, so a quick
    // double tap on back or save reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'mEditText'", EditText.class);
    target.btnTitlecancel = Utils.findRequiredViewAsType(source, R.id.btn_titlecancel, "field 'btnTitlecancel'", TextView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_bar_ignore, "field 'tvBarIgnore' and method 'onViewClicked'");
    target.tvBarIgnore = Utils.castView(view, R.id.tv_bar_ignore, "field 'tvBarIgnore'", TextView.class);
    tvBarIgnoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.menuImg = Utils.findRequiredViewAsType(source, R.id.menu_img, "field 'menuImg'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvLeftName = Utils.findRequiredViewAsType(source, R.id.tv_left_name, "field 'tvLeftName'", TextView.class);
    // titleLineView is a plain View, so no cast is needed.
    target.titleLineView = Utils.findRequiredView(source, R.id.title_line_view, "field 'titleLineView'");
    target.countView = Utils.findRequiredViewAsType(source, R.id.count, "field 'countView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AutographActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnBack = null;
    target.mEditText = null;
    target.btnTitlecancel = null;
    target.txtTitle = null;
    target.tvBarIgnore = null;
    target.menuImg = null;
    target.tvName = null;
    target.tvLeftName = null;
    target.titleLineView = null;
    target.countView = null;

    // Detaching the listeners means the views no longer hold the activity through the click
    // callbacks.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    tvBarIgnoreView.setOnClickListener(null);
    tvBarIgnoreView = null;
  }
}

/*
 * Connects NameActivity's four view fields to its layout and sends clicks on the back button and
 * the save label to onViewClicked through debounced listeners. The two clickable views are kept so
 * unbind can detach their listeners. unbind also clears the fields, and it throws
 * IllegalStateException if the bindings are already cleared.
 */
package com.dream.toffee.user.ui.personal.name;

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

public class NameActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value means the bindings are gone.
   */
  private NameActivity target;

  private View btnBackView;

  private View toolbarSaveView;

  @UiThread
  public NameActivity_ViewBinding(final NameActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'mBtnBack' and method 'onViewClicked'");
    target.mBtnBack = Utils.castView(view, R.id.btnBack, "field 'mBtnBack'", ImageView.class);
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mToolbarText = Utils.findRequiredViewAsType(source, R.id.toolbarText, "field 'mToolbarText'", TextView.class);
    // The save label's view is both the mBtnSave field and a click source, so it is cast and also
    // kept in toolbarSaveView.
    view = Utils.findRequiredView(source, R.id.toolbarSave, "field 'mBtnSave' and method 'onViewClicked'");
    target.mBtnSave = Utils.castView(view, R.id.toolbarSave, "field 'mBtnSave'", TextView.class);
    toolbarSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'mEditText'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnBack = null;
    target.mToolbarText = null;
    target.mBtnSave = null;
    target.mEditText = null;

    // Removing the click listeners means the views no longer reference the activity.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    toolbarSaveView.setOnClickListener(null);
    toolbarSaveView = null;
  }
}

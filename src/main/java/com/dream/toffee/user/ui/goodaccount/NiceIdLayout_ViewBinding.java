/*
 * Connects NiceIdLayout's annotated fields to views in its layout and routes clicks on five of
 * those views to its handler methods; unbind undoes both. The constructor looks up each id in the
 * source view and casts it to the field's type, and the description string names the field in the
 * error if the view is missing or of the wrong type. The five clickable views are kept so unbind
 * can detach their listeners, and each listener is a DebouncingOnClickListener, which drops rapid
 * repeat clicks.
 */
package com.dream.toffee.user.ui.goodaccount;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dream.toffee.modules.user.R;

public class NiceIdLayout_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, which marks the bindings as cleared.
   */
  private NiceIdLayout target;

  /**
   * This and the next four fields hold the clickable views only so unbind can remove their
   * listeners.
   */
  private View editView;

  private View defaultView;

  private View backView;

  private View useView;

  private View deleteView;

  @UiThread
  public NiceIdLayout_ViewBinding(final NiceIdLayout target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'mTitle'", TextView.class);
    // findRequiredView and castView are split here because the same view also gets a click
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'mGoodAccountEdit' and method 'intoEdit'");
    target.mGoodAccountEdit = Utils.castView(view, R.id.tv_name, "field 'mGoodAccountEdit'", TextView.class);
    editView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.intoEdit();
      }
    });
    view = Utils.findRequiredView(source, R.id.nice_id_default, "field 'mGoodAccountDefault' and method 'clickDefault'");
    target.mGoodAccountDefault = Utils.castView(view, R.id.nice_id_default, "field 'mGoodAccountDefault'", TextView.class);
    defaultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickDefault();
      }
    });
    target.mGoodAccountGridView = Utils.findRequiredViewAsType(source, R.id.good_account_gridview, "field 'mGoodAccountGridView'", GridView.class);
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'mBtnBack' and method 'back'");
    target.mBtnBack = Utils.castView(view, R.id.btnBack, "field 'mBtnBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.nice_id_btn, "field 'mUseBtn' and method 'clickUseBtn'");
    target.mUseBtn = Utils.castView(view, R.id.nice_id_btn, "field 'mUseBtn'", Button.class);
    useView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickUseBtn();
      }
    });
    target.mEditLayout = Utils.findRequiredViewAsType(source, R.id.edit_layout, "field 'mEditLayout'", ConstraintLayout.class);
    target.mGoodAccountCheck = Utils.findRequiredViewAsType(source, R.id.nice_id_edit_check, "field 'mGoodAccountCheck'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.nice_id_delete, "field 'mDeleteBtn' and method 'clickDeleteBtn'");
    target.mDeleteBtn = Utils.castView(view, R.id.nice_id_delete, "field 'mDeleteBtn'", Button.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickDeleteBtn();
      }
    });
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", ConstraintLayout.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", RelativeLayout.class);
    // Bound as a plain View, so no cast is needed.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    NiceIdLayout target = this.target;
    // A second unbind call fails here instead of touching views a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the layout drop its view references after unbinding.
    target.mTitle = null;
    target.mGoodAccountEdit = null;
    target.mGoodAccountDefault = null;
    target.mGoodAccountGridView = null;
    target.mBtnBack = null;
    target.mUseBtn = null;
    target.mEditLayout = null;
    target.mGoodAccountCheck = null;
    target.mDeleteBtn = null;
    target.rootLayout = null;
    target.layout = null;
    target.line = null;

    // Removing the listeners stops the views from calling back into the layout after unbinding.
    editView.setOnClickListener(null);
    editView = null;
    defaultView.setOnClickListener(null);
    defaultView = null;
    backView.setOnClickListener(null);
    backView = null;
    useView.setOnClickListener(null);
    useView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}

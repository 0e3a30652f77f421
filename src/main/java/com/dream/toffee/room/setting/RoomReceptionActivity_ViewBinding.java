/*
 * Connects RoomReceptionActivity's input, counter, back and save fields to the inflated layout,
 * failing fast when any view is missing. Back clicks go to onBack through a debouncing listener.
 * unbind clears all four fields and the back listener; calling it a second time throws
 * IllegalStateException.
 */
package com.dream.toffee.room.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dream.toffee.modules.room.R;

public class RoomReceptionActivity_ViewBinding implements Unbinder {
  private RoomReceptionActivity target;

  private View viewBack;

  @UiThread
  public RoomReceptionActivity_ViewBinding(final RoomReceptionActivity target, View source) {
    this.target = target;

    View view;
    target.mEdtInput = Utils.findRequiredViewAsType(source, R.id.edt_input, "field 'mEdtInput'", EditText.class);
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'mBackBtn' and method 'onBack'");
    target.mBackBtn = Utils.castView(view, R.id.btnBack, "field 'mBackBtn'", ImageView.class);
    // Kept so that unbind can remove the click listener set below.
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack();
      }
    });
    // Only the back view gets a listener here; the save button's click handling is set in the
    // activity's setListener.
    target.mSaveBtn = Utils.findRequiredViewAsType(source, R.id.save_btn, "field 'mSaveBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomReceptionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first turns a repeated unbind into an exception rather than a second
    // cleanup.
    this.target = null;

    target.mEdtInput = null;
    target.mTvNum = null;
    target.mBackBtn = null;
    target.mSaveBtn = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}

/*
 * Connects ChatBigImageActivity's view fields and click handler to views found under a layout
 * root. photoView and saveBtn are required, cast to their field types, and route clicks through
 * debounced listeners to onViewClicked. progressBar is bound without a listener. unbind clears the
 * fields and listeners and drops the target, and calling it a second time throws
 * IllegalStateException.
 */
package com.dream.toffee.im.image;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dream.toffee.im.R;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

public class ChatBigImageActivity_ViewBinding implements Unbinder {
  private ChatBigImageActivity target;

  /**
   * Kept here so unbind can detach the listener after the activity's field has been nulled.
   */
  private View photoView;

  private View saveBtn;

  @UiThread
  public ChatBigImageActivity_ViewBinding(final ChatBigImageActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.photoView, "field 'mImageView' and method 'onViewClicked'");
    target.mImageView = Utils.castView(view, R.id.photoView, "field 'mImageView'", SubsamplingScaleImageView.class);
    photoView = view;
    // Debounced, so a burst of taps before the next main-loop pass reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.saveBtn, "field 'mSaveBtn' and method 'onViewClicked'");
    target.mSaveBtn = Utils.castView(view, R.id.saveBtn, "field 'mSaveBtn'", ImageButton.class);
    saveBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatBigImageActivity target = this.target;
    // The target is cleared right after this check, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
    target.mSaveBtn = null;
    target.mProgressBar = null;

    photoView.setOnClickListener(null);
    photoView = null;
    saveBtn.setOnClickListener(null);
    saveBtn = null;
  }
}

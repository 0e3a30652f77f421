/*
 * Binds MessageFragment's two view fields from a source view and clears them again. The
 * constructor looks up each id as a required view of the expected type. unbind nulls both fields
 * and drops the target, so a second unbind throws IllegalStateException.
 */
package com.dream.toffee.im.ui.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dream.toffee.im.R;

public class MessageFragment_ViewBinding implements Unbinder {
  private MessageFragment target;

  @UiThread
  public MessageFragment_ViewBinding(MessageFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or of another type. The string names the
    // field in that error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'",
        RecyclerView.class);
    target.mMessageGreetView = Utils.findRequiredViewAsType(source, R.id.message_greet_view, "field 'mMessageGreetView'",
        MessageGreetView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mMessageGreetView = null;
  }
}

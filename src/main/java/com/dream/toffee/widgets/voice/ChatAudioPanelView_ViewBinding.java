/*
 * Binds the microphone ImageView of ChatAudioPanelView by its id when ButterKnife.bind is called
 * on the panel, and clears that field again in unbind.
 */
package com.dream.toffee.widgets.voice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dream.toffee.R;

public class ChatAudioPanelView_ViewBinding implements Unbinder {
  private ChatAudioPanelView target;

  @UiThread
  public ChatAudioPanelView_ViewBinding(ChatAudioPanelView target, View source) {
    this.target = target;

    target.microphone = Utils.findRequiredViewAsType(source, R.id.microphone, "field 'microphone'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatAudioPanelView target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.microphone = null;
  }
}

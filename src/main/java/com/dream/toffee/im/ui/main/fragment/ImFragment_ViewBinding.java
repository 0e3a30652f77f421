package com.dream.toffee.im.ui.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dream.toffee.im.R;

/**
 * Connects ImFragment's annotated view fields to the views in an inflated layout and later
 * releases them. The constructor looks up each of the six views by id and expected type and writes
 * it into the fragment's package-visible fields. unbind reverses this by nulling those fields, so
 * the fragment holds no view references after its view is destroyed.
 */
public class ImFragment_ViewBinding implements Unbinder {
  private ImFragment target;

  @UiThread
  public ImFragment_ViewBinding(ImFragment target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or wrong view type fails here, with the quoted field
    // name in the error.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.im_viewpager, "field 'mViewPager'", ViewPager.class);
    target.btnMessage = Utils.findRequiredViewAsType(source, R.id.btn_message, "field 'btnMessage'", TextView.class);
    target.btnFriend = Utils.findRequiredViewAsType(source, R.id.btn_friend, "field 'btnFriend'", TextView.class);
    target.btnFollow = Utils.findRequiredViewAsType(source, R.id.btn_follow, "field 'btnFollow'", TextView.class);
    target.btnFans = Utils.findRequiredViewAsType(source, R.id.btn_fans, "field 'btnFans'", TextView.class);
    target.tabContainer = Utils.findRequiredViewAsType(source, R.id.title_im_tab_container, "field 'tabContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImFragment target = this.target;
    // Clearing target first means a second unbind call throws instead of silently repeating the
    // work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.btnMessage = null;
    target.btnFriend = null;
    target.btnFollow = null;
    target.btnFans = null;
    target.tabContainer = null;
  }
}

/*
 * Looks up eight views in a fragment's root view and stores them in fields of that fragment. When
 * the binding is released, it clears those fields again. The constructor runs on the UI thread and
 * takes the inflated layout as source. unbind pairs with the constructor and works once: a second
 * call finds the target gone and throws. The fragment's fields are assigned directly, so they must
 * be accessible from this package.
 */
package com.dream.app.hall.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dream.module.hallpage.hallimpl.R;

public class HallPageFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled in. unbind sets this to null, which is how a repeated
   * unbind call is detected.
   */
  private HallPageFragment target;

  @UiThread
  public HallPageFragment_ViewBinding(HallPageFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the requested
    // class, and the message quotes the field name. A layout that drops or retypes any of these
    // ids fails here. Fields assigned before the failing lookup stay set.
    target.magicIndicatorContainer = Utils.findRequiredViewAsType(source, R.id.flt_nav_container, "field 'magicIndicatorContainer'", FrameLayout.class);
    target.hallViewPager = Utils.findRequiredViewAsType(source, R.id.hall_view_pager, "field 'hallViewPager'", ViewPager.class);
    target.mHeadRightContainer = Utils.findRequiredViewAsType(source, R.id.flt_hallpage_head_right_container, "field 'mHeadRightContainer'", FrameLayout.class);
    target.mYoungLayout = Utils.findRequiredViewAsType(source, R.id.flt_hallpage_young_container, "field 'mYoungLayout'", FrameLayout.class);
    target.mBackIcon = Utils.findRequiredViewAsType(source, R.id.flt_hallpage_back_icon, "field 'mBackIcon'", FrameLayout.class);
    target.mVoiceContainer = Utils.findRequiredViewAsType(source, R.id.flt_hallpage_voice_container, "field 'mVoiceContainer'", FrameLayout.class);
    target.mFlNavigation = Utils.findRequiredViewAsType(source, R.id.ll_navigation, "field 'mFlNavigation'", FrameLayout.class);
    target.mLtBelowView = Utils.findRequiredViewAsType(source, R.id.llt_want_below, "field 'mLtBelowView'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local before this.target is cleared, so the fields below can still
    // be nulled.
    HallPageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the fragment no longer keeps these views reachable through its
    // fields.
    target.magicIndicatorContainer = null;
    target.hallViewPager = null;
    target.mHeadRightContainer = null;
    target.mYoungLayout = null;
    target.mBackIcon = null;
    target.mVoiceContainer = null;
    target.mFlNavigation = null;
    target.mLtBelowView = null;
  }
}

/*
 * Binds six views of a tabbed fragment layout into fields of that fragment and clears them on
 * release. The views are an indicator row and its container, a pager, a banner container, an app
 * bar and a text view. The constructor needs the inflated root view and runs on the UI thread.
 * unbind may be called only once per instance. The fields are assigned directly, so the fragment
 * must expose them to this package.
 */
package com.dream.app.hall.ui.home.tab.multiple;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmero.ui.indicateView.MagicIndicator;
import com.dream.module.hallpage.hallimpl.R;

public class TabMultipleFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here means the bindings were already released, and a further unbind
   * throws.
   */
  private TabMultipleFragment target;

  @UiThread
  public TabMultipleFragment_ViewBinding(TabMultipleFragment target, View source) {
    this.target = target;

    // Each call throws when the id is missing from source or the found view is not of the given
    // class, quoting the field name in the message. The assignments run in order, so a failure
    // leaves the earlier fields set and the later ones untouched.
    target.indicatorLayout = Utils.findRequiredViewAsType(source, R.id.hall_sub_nav_indicate_layout, "field 'indicatorLayout'", RelativeLayout.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.hall_sub_nav_indicate, "field 'magicIndicator'", MagicIndicator.class);
    target.subNavViewPager = Utils.findRequiredViewAsType(source, R.id.hall_sub_nav_viewpager, "field 'subNavViewPager'", ViewPager.class);
    target.bannerContainer = Utils.findRequiredViewAsType(source, R.id.container_banner, "field 'bannerContainer'", LinearLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.subNavRightView =Utils.findRequiredViewAsType(source,R.id.hall_sub_nav_right_view,"field 'subNavRightView'",TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The fragment is read into a local first because this.target is nulled on the next lines but
    // its fields still need clearing.
    TabMultipleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All six fields are nulled so the fragment stops referencing the views after unbind.
    target.indicatorLayout = null;
    target.magicIndicator = null;
    target.subNavViewPager = null;
    target.bannerContainer = null;
    target.appBarLayout = null;
    target.subNavRightView = null;
  }
}

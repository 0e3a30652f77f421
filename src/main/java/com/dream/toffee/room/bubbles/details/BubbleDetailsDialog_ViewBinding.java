/*
 * Binds the dialog's page indicator and view pager fields to views found under a root view, and
 * nulls them on unbind so the dialog no longer holds those views.
 */
package com.dream.toffee.room.bubbles.details;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnolix.oxygen.roomPlugins.R;
import com.talmero.ui.indicateView.MagicIndicator;

public final class BubbleDetailsDialog_ViewBinding implements Unbinder {
   private BubbleDetailsDialog target;

   /**
    * Must run on the UI thread. ButterKnife's findRequiredViewAsType throws if either id is
    * missing from source or has the wrong type, so the layout must contain both.
    */
   @UiThread
   public BubbleDetailsDialog_ViewBinding(BubbleDetailsDialog target, View source) {
      this.target = target;
      target.mIndicator = Utils.findRequiredViewAsType(source, R.id.bubble_details_indicate, "field 'mIndicator'", MagicIndicator.class);
      target.mPage = Utils.findRequiredViewAsType(source, R.id.bubble_details_viewpager, "field 'mPage'", ViewPager.class);
   }

   /**
    * A second call throws, because the first call sets target to null before it clears the fields.
    */
   @Override
   public void unbind() {
      BubbleDetailsDialog target = this.target;
      if (target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.mIndicator = null;
         target.mPage = null;
      }
   }
}

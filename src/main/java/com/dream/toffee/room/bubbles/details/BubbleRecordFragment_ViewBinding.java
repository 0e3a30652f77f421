/*
 * Binds the fragment's RecyclerView and SmartRefreshLayout fields to views found under the given
 * root view, and clears them on unbind.
 */
package com.dream.toffee.room.bubbles.details;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnolix.oxygen.roomPlugins.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class BubbleRecordFragment_ViewBinding implements Unbinder {
   private BubbleRecordFragment target;

   /**
    * Called on the UI thread with the fragment's inflated root. Both views are required, so a
    * layout without either id makes ButterKnife throw.
    */
   @UiThread
   public BubbleRecordFragment_ViewBinding(BubbleRecordFragment target, View source) {
      this.target = target;
      target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.bubble_recycler, "field 'mRecyclerView'", RecyclerView.class);
      target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.bubble_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
   }

   /**
    * Nulls this binding's target first, so a repeated unbind hits the "already cleared" branch
    * instead of clearing twice.
    */
   @Override
   public void unbind() {
      BubbleRecordFragment target = this.target;
      if (target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.mRecyclerView = null;
         target.mRefreshLayout = null;
      }
   }
}

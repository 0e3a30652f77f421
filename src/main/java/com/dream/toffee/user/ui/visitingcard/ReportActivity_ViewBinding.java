/*
 * Routes clicks on the commit view to ReportActivity.onReportCommit() through a debounced listener
 * and removes the listener in unbind(); no activity fields are filled.
 */
package com.dream.toffee.user.ui.visitingcard;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dream.toffee.modules.user.R;

public class ReportActivity_ViewBinding implements Unbinder {
  /**
   * Only the commit view is held; its being null marks the bindings as cleared.
   */
  private View commitView;

  @UiThread
  public ReportActivity_ViewBinding(final ReportActivity target, View source) {
    // Throws IllegalStateException when the layout has no commit view.
    commitView = Utils.findRequiredView(source, R.id.commit, "method 'onReportCommit'");
    commitView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReportCommit();
      }
    });
  }

  @Override
  public void unbind() {
    if (commitView == null) throw new IllegalStateException("Bindings already cleared.");
    commitView.setOnClickListener(null);
    commitView = null;
  }
}

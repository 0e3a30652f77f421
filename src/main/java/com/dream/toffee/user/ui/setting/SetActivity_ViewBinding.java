/*
 * Wires SetActivity's four view fields and eight click methods to the inflated settings layout,
 * and removes them in unbind. The constructor resolves each id under source with a required
 * lookup. A missing id or a view of the wrong type therefore fails with an exception naming the
 * field or method. Each clicked view is kept in its own field because unbind needs those
 * references to detach every listener. After unbind, the target and all these fields are null.
 */
package com.dream.toffee.user.ui.setting;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dream.toffee.modules.user.R;

public final class SetActivity_ViewBinding implements Unbinder {
  private SetActivity target;

  /**
   * One stored view per click binding, eight in total, held only so that unbind can clear their
   * listeners.
   */
  private View viewWebGate;

  private View viewAppAbout;

  private View viewRealNameCertification;

  private View viewYoungMode;

  private View viewCleanCache;

  private View viewWrittenOff;

  private View viewBack;

  private View viewBlackList;

  @UiThread
  public SetActivity_ViewBinding(final SetActivity target, View source) {
    this.target = target;

    View view;
    // txtTitle, certificationStatus and cacheSize are display-only fields with no click method.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.certificationStatus = Utils.findRequiredViewAsType(source, R.id.certification_status, "field 'certificationStatus'", TextView.class);
    target.cacheSize = Utils.findRequiredViewAsType(source, R.id.cache_size, "field 'cacheSize'", TextView.class);
    // webGate is the one view bound both as a target field, typed as FrameLayout, and as the click
    // source for onWebGate.
    view = Utils.findRequiredView(source, R.id.webGate, "field 'webGate' and method 'onWebGate'");
    target.webGate = Utils.castView(view, R.id.webGate, "field 'webGate'", FrameLayout.class);
    viewWebGate = view;
    // DebouncingOnClickListener forwards to doClick and drops further clicks until the main
    // thread's next loop turn re-enables it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWebGate();
      }
    });
    // The remaining seven bindings are click-only: each view is looked up, remembered in its
    // field, and given a listener that calls one method on the target.
    view = Utils.findRequiredView(source, R.id.app_about, "method 'onAboutClick'");
    viewAppAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAboutClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.real_name_certification, "method 'onCettification'");
    viewRealNameCertification = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCettification();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutYoungMode, "method 'onYoungMode'");
    viewYoungMode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onYoungMode();
      }
    });
    view = Utils.findRequiredView(source, R.id.playerLayout_cleancache, "method 'onClearCache'");
    viewCleanCache = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClearCache();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_set_written_off_rl, "method 'onWrittenOffAccountClick'");
    viewWrittenOff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWrittenOffAccountClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onBack'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_black_list_rl, "method 'onGotoBlackListView'");
    viewBlackList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGotoBlackListView();
      }
    });
  }

  @Override
  public void unbind() {
    SetActivity target = this.target;
    // unbind runs once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.certificationStatus = null;
    target.cacheSize = null;
    target.webGate = null;

    // Each listener is cleared before its stored view is dropped, so the views no longer call back
    // into the released activity.
    viewWebGate.setOnClickListener(null);
    viewWebGate = null;
    viewAppAbout.setOnClickListener(null);
    viewAppAbout = null;
    viewRealNameCertification.setOnClickListener(null);
    viewRealNameCertification = null;
    viewYoungMode.setOnClickListener(null);
    viewYoungMode = null;
    viewCleanCache.setOnClickListener(null);
    viewCleanCache = null;
    viewWrittenOff.setOnClickListener(null);
    viewWrittenOff = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewBlackList.setOnClickListener(null);
    viewBlackList = null;
  }
}

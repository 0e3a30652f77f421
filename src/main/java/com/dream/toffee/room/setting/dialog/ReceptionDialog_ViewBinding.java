/*
 * Fills ReceptionDialog's greeting text view and root view from a source view and releases them
 * again on unbind.
 */
package com.dream.toffee.room.setting.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dream.toffee.modules.room.R;

public class ReceptionDialog_ViewBinding implements Unbinder {
    private ReceptionDialog target;

    @UiThread
    public ReceptionDialog_ViewBinding(ReceptionDialog target, View source) {
        this.target = target;

        // findRequiredViewAsType also checks the view's class, so a layout whose greeting_tv is
        // not a TextView fails here.
        target.mGreetingTv = Utils.findRequiredViewAsType(source, R.id.greeting_tv, "field 'mGreetingTv'", TextView.class);
        target.mRootView = Utils.findRequiredView(source, R.id.root_view, "field 'mRootView'");
    }

    @Override
    @CallSuper
    public void unbind() {
        ReceptionDialog target = this.target;
        // Clearing target first makes any second unbind throw at this point.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mGreetingTv = null;
        target.mRootView = null;
    }
}

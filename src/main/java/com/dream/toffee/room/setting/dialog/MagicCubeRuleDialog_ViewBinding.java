/*
 * Fills the dialog's two view fields from a source view and clears them again, acting as the
 * Unbinder that ButterKnife.bind returns.
 */
package com.dream.toffee.room.setting.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dream.toffee.modules.room.R;

public class MagicCubeRuleDialog_ViewBinding implements Unbinder {
    private MagicCubeRuleDialog target;

    @UiThread
    public MagicCubeRuleDialog_ViewBinding(MagicCubeRuleDialog target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing from the layout, so a layout change
        // fails at bind time instead of later with a null field.
        target.mRootView = Utils.findRequiredView(source, R.id.root_view, "field 'mRootView'");
        target.mMagicCubeRule = Utils.findRequiredViewAsType(source, R.id.greeting_tv, "field 'mMagicCubeRule'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MagicCubeRuleDialog target = this.target;
        // target is nulled before the fields are cleared, so a repeated unbind throws here instead
        // of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRootView = null;
        target.mMagicCubeRule = null;
    }
}

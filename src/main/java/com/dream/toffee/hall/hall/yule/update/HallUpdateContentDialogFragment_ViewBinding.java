/*
 * ButterKnife binding that looks up the update dialog's OK button, title text and row container by
 * id, and nulls all three on unbind.
 */
package com.dream.toffee.hall.hall.yule.update;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dream.toffee.modules.hall.R;
import com.dream.toffee.widgets.button.GradientButton;

public class HallUpdateContentDialogFragment_ViewBinding implements Unbinder {
    private HallUpdateContentDialogFragment target;

    @UiThread
    public HallUpdateContentDialogFragment_ViewBinding(HallUpdateContentDialogFragment target, View source) {
        this.target = target;

        // Each lookup fails when the id is missing from source or the view has another type.
        target.mConfirmBtn = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'mConfirmBtn'", GradientButton.class);
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.hall_new_title_tv, "field 'mTitleTv'", TextView.class);
        target.mContainerLl = Utils.findRequiredViewAsType(source, R.id.hall_new_contanier_ll, "field 'mContainerLl'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is cleared before the fields, so a second unbind throws.
        HallUpdateContentDialogFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mConfirmBtn = null;
        target.mTitleTv = null;
        target.mContainerLl = null;
    }
}

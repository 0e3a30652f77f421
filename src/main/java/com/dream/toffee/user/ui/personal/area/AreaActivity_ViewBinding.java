/*
 * Looks up AreaActivity's five views by id in the source view and assigns them to its fields, and
 * sends clicks on the back and save views to onViewClicked; unbind undoes all of it.
 */
package com.dream.toffee.user.ui.personal.area;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dream.toffee.modules.user.R;
import com.dream.toffee.widgets.view.SwitchButton;

public class AreaActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind clears it, so a second unbind throws.
     */
    private AreaActivity target;

    private View btnBackView;
    private View btnSaveView;

    @UiThread
    public AreaActivity_ViewBinding(final AreaActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing from the layout; the description string names the field and
        // method in that error.
        view = Utils.findRequiredView(source, R.id.btnBack, "field 'mBtnBack' and method 'onViewClicked'");
        target.mBtnBack = Utils.castView(view, R.id.btnBack, "field 'mBtnBack'", ImageView.class);
        btnBackView = view;
        // The debouncing listener filters rapid repeat clicks before they reach onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mToolbarText = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'mToolbarText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_bar_ignore, "field 'mBtnSave' and method 'onViewClicked'");
        target.mBtnSave = Utils.castView(view, R.id.tv_bar_ignore, "field 'mBtnSave'", TextView.class);
        btnSaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTxtArea = Utils.findRequiredViewAsType(source, R.id.txtArea, "field 'mTxtArea'", TextView.class);
        target.mSwitchPlayer = Utils.findRequiredViewAsType(source, R.id.switchPlayer, "field 'mSwitchPlayer'", SwitchButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AreaActivity target = this.target;
        // Clearing target first makes any repeated unbind fail at once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBtnBack = null;
        target.mToolbarText = null;
        target.mBtnSave = null;
        target.mTxtArea = null;
        target.mSwitchPlayer = null;

        // Detaching the listeners stops the views from holding the activity through the click
        // handlers.
        btnBackView.setOnClickListener(null);
        btnBackView = null;
        btnSaveView.setOnClickListener(null);
        btnSaveView = null;
    }
}

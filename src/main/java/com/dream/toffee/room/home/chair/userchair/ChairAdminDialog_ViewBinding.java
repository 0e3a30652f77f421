/*
 * Binds the dialog's mLv field to the chair_oper_lv ListView and clears it again. unbind may be
 * called only once; a second call throws because the target was already cleared.
 */
package com.dream.toffee.room.home.chair.userchair;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dream.toffee.modules.room.R;

public class ChairAdminDialog_ViewBinding implements Unbinder {
    private ChairAdminDialog target;

    @UiThread
    public ChairAdminDialog_ViewBinding(ChairAdminDialog adminDialog, View v) {
        this.target = adminDialog;
        // Fails when the layout lacks this id or the view is not a ListView.
        adminDialog.mLv = Utils.findRequiredViewAsType(v, R.id.chair_oper_lv, "field 'mLv'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChairAdminDialog adminDialog = this.target;
        if (adminDialog == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        adminDialog.mLv = null;
    }
}

/*
 * ButterKnife view binding for PlayerManagerDialog. The constructor finds the room_manager
 * ListView in source and assigns it to mLv, failing if it is missing or of the wrong type. unbind
 * clears both mLv and the stored target.
 */
package com.velrino.app.user.ui.supermanager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dream.toffee.modules.user.R;

public class PlayerManagerDialog_ViewBinding implements Unbinder {
    private PlayerManagerDialog target;

    @UiThread
    public PlayerManagerDialog_ViewBinding(PlayerManagerDialog target, View source) {
        this.target = target;

        target.mLv = Utils.findRequiredViewAsType(source, R.id.room_manager, "field 'mLv'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PlayerManagerDialog target = this.target;
        // A second unbind call throws, because the target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLv = null;

    }
}

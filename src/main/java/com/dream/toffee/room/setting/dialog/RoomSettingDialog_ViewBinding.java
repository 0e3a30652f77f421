/*
 * Fills RoomSettingDialog's five view fields and connects the name and announcement views to
 * setRoomName and showGreetingSetting, which is the only shown way those two methods are reached.
 * It keeps references to both clickable views so that unbind can remove their listeners.
 */
package com.dream.toffee.room.setting.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dream.toffee.modules.room.R;

public class RoomSettingDialog_ViewBinding implements Unbinder {
    private RoomSettingDialog target;

    /**
     * Held so that unbind can detach the click listener. The other three views get no listener
     * here.
     */
    private View roomNameView;
    private View roomAnnounceView;

    @UiThread
    public RoomSettingDialog_ViewBinding(final RoomSettingDialog target, View source) {
        this.target = target;

        View view;
        // The view is found once and used twice: as the field, after a checked cast to TextView,
        // and as the click target.
        view = Utils.findRequiredView(source, R.id.edt_room_name_set, "field 'mEdtRoomName' and method 'setRoomName'");
        target.mEdtRoomName = Utils.castView(view, R.id.edt_room_name_set, "field 'mEdtRoomName'", TextView.class);
        roomNameView = view;
        // DebouncingOnClickListener drops rapid repeat taps, so a double tap opens one name dialog
        // rather than two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setRoomName();
            }
        });
        view = Utils.findRequiredView(source, R.id.edt_room_announce, "field 'mEdtRoomAnnounce' and method 'showGreetingSetting'");
        target.mEdtRoomAnnounce = Utils.castView(view, R.id.edt_room_announce, "field 'mEdtRoomAnnounce'", TextView.class);
        roomAnnounceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showGreetingSetting();
            }
        });
        target.mRoomAdmin = Utils.findRequiredViewAsType(source, R.id.room_manager, "field 'mRoomAdmin'", TextView.class);
        target.mRoomTheme = Utils.findRequiredViewAsType(source, R.id.room_theme, "field 'mRoomTheme'", TextView.class);
        target.mSaveBtn = Utils.findRequiredViewAsType(source, R.id.save_btn, "field 'mSaveBtn'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RoomSettingDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEdtRoomName = null;
        target.mEdtRoomAnnounce = null;
        target.mRoomAdmin = null;
        target.mRoomTheme = null;
        target.mSaveBtn = null;

        // Removing the listeners drops their reference to the dialog, so taps after unbind no
        // longer call into it.
        roomNameView.setOnClickListener(null);
        roomNameView = null;
        roomAnnounceView.setOnClickListener(null);
        roomAnnounceView = null;
    }
}

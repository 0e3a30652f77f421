/*
 * Special-cases hosts whose class simple name is "RoomActivity": they get the IM dialog
 * background, and back presses become a posted PopBackStackEvent instead of the activity's own
 * onBackPressed.
 */
package com.dream.toffee.utils;

import android.app.Activity;
import android.view.View;

import com.dream.toffee.R;
import com.dalvenix.core.EventBus;
import com.galdador.xhx.serviceapi.im.event.ImEvents;

public class ActivityUtil {
    public static void setRoomDialogBackground(Activity activity, View view) {
        if (activity.getClass().getSimpleName().equals("RoomActivity")) {
            view.setBackgroundResource(R.drawable.im_dialog_bg);
        }
    }

    public static void onBackPressedCompat(Activity activity) {
        if (activity.getClass().getSimpleName().equals("RoomActivity")) {
            EventBus.post(new ImEvents.PopBackStackEvent());
        } else {
            activity.onBackPressed();
        }
    }
}

/*
 * Shows a confirm dialog after a room background is bought. OK calls the OnEnterListener if one is
 * set, and Cancel only closes the dialog.
 */
package com.dream.toffee.shop.ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * 购买房间背景后的提示：可直接进入自己的房间查看
 */
public class RoomPresenter {
    private final Activity activity;
    private OnEnterListener onEnterListener;

    public RoomPresenter(Activity activity, int typeId) {
        this.activity = activity;
    }

    public void setOnEnterListener(OnEnterListener listener) {
        this.onEnterListener = listener;
    }

    public void show() {
        // A dialog is not shown for a null or finishing activity, whose window may already be
        // going away.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage("购买成功，是否进入房间查看？")
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The listener is read at click time, so one set after show() still takes
                        // effect.
                        if (onEnterListener != null) {
                            onEnterListener.onEnter();
                        }
                    }
                })
                .show();
    }

    public interface OnEnterListener {
        void onEnter();
    }
}

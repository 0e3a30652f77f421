/*
 * Shows a blocking PermissionDialog explaining the first requested permission. Only after the user
 * confirms does it hand the request to EasyPermissions with the caller's rationale and request
 * code.
 */
package com.dream.toffee.utils;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.Size;

import com.dream.toffee.R;
import com.dream.toffee.widgets.dialog.PermissionDialog;
import com.dalvenix.core.util.StringUtil;

import pub.devrel.easypermissions.EasyPermissions;

public class PermissionUtil {
    public static void requestPermissions(@NonNull final Activity activity, @NonNull final String rationale, final int requestCode, @NonNull @Size(min = 1) final String... perms) {
        // Only perms[0] picks the text, so CAMERA followed by RECORD_AUDIO shows the camera text.
        // A first permission outside the five checked leaves the message empty.
        String description = "";
        if (0 < perms.length) {
            if (StringUtil.isEqual(perms[0], "android.permission.WRITE_EXTERNAL_STORAGE")) {
                description = activity.getString(R.string.permission_sdcard);
            } else if (StringUtil.isEqual(perms[0], "android.permission.RECORD_AUDIO")) {
                description = activity.getString(R.string.permission_mic);
            } else if (StringUtil.isEqual(perms[0], "android.permission.ACCESS_FINE_LOCATION")) {
                description = activity.getString(R.string.permission_location);
            } else if (StringUtil.isEqual(perms[0], "android.permission.CAMERA")) {
                description = activity.getString(R.string.permission_camera);
            } else if (StringUtil.isEqual(perms[0], "android.permission.READ_PHONE_STATE")) {
                description = activity.getString(R.string.permission_phone);
            }
        }
        final PermissionDialog dialog = new PermissionDialog(activity);
        dialog.show();
        dialog.setMessage(description);
        // Outside touches and the back key cannot close the dialog, so the confirm callback is the
        // only exit set up here.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setListener(new PermissionDialog.PermissionCallback() {
            @Override
            public void onConfirm() {
                // The dialog is closed first. Then the same activity, rationale, request code and
                // full permission list go to EasyPermissions.
                dialog.dismiss();
                EasyPermissions.requestPermissions(activity, rationale, requestCode, perms);
            }
        });
    }
}

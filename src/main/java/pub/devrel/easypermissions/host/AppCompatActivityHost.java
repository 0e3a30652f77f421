/*
 * Adapts an AppCompatActivity the way ActivityHost does for framework activities, but returns the
 * support fragment manager so support dialog fragments can be attached. Requests and rationale
 * checks go through ActivityCompat against the activity.
 */
package pub.devrel.easypermissions.host;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;

/**
 * Permissions host for an AppCompatActivity; rationale goes through the support dialog.
 */
class AppCompatActivityHost extends SupportFragmentHost<AppCompatActivity> {
    public AppCompatActivityHost(AppCompatActivity host) {
        super(host);
    }

    @Override
    public FragmentManager getFragmentManager() {
        // Support fragments can only be added through this manager, not the framework one from
        // getFragmentManager.
        return getHost().getSupportFragmentManager();
    }

    @Override
    public void requestPermissions(int requestCode, @NonNull String... perms) {
        ActivityCompat.requestPermissions(getHost(), perms, requestCode);
    }

    @Override
    public boolean shouldShowRationale(@NonNull String perm) {
        return ActivityCompat.shouldShowRequestPermissionRationale(getHost(), perm);
    }

    @Override
    public Context getContext() {
        return getHost();
    }
}

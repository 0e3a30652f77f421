/*
 * Adapts a framework Activity to the host methods. The fragment manager is the activity's own,
 * requests and rationale checks go through ActivityCompat, and the activity itself serves as the
 * Context.
 */
package pub.devrel.easypermissions.host;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;

/**
 * Permissions host for a framework Activity.
 */
class ActivityHost extends AppFragmentHost<Activity> {
    public ActivityHost(Activity host) {
        super(host);
    }

    @Override
    public FragmentManager getFragmentManager() {
        return getHost().getFragmentManager();
    }

    @Override
    public void requestPermissions(int requestCode, @NonNull String... perms) {
        // The result arrives in the activity's onRequestPermissionsResult with this requestCode.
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

/*
 * Adapts a framework Fragment. The fragment itself requests permissions and checks rationale, so
 * the result comes back to its own onRequestPermissionsResult.
 */
package pub.devrel.easypermissions.host;

import android.annotation.TargetApi;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.support.annotation.NonNull;

/**
 * Permissions host for a framework Fragment (API 23 and up, where it is used).
 */
@TargetApi(23)
class AppFragmentImpl extends AppFragmentHost<Fragment> {
    public AppFragmentImpl(Fragment host) {
        super(host);
    }

    @Override
    public FragmentManager getFragmentManager() {
        // A dialog added through the child manager has this fragment as its getParentFragment,
        // which RationaleDialogFragment uses to send its request here.
        return getHost().getChildFragmentManager();
    }

    @Override
    public void requestPermissions(int requestCode, @NonNull String... perms) {
        getHost().requestPermissions(perms, requestCode);
    }

    @Override
    public boolean shouldShowRationale(@NonNull String perm) {
        return getHost().shouldShowRequestPermissionRationale(perm);
    }

    @Override
    public Context getContext() {
        return getHost().getActivity();
    }
}

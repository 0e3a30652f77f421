/*
 * Adapts a support Fragment the same way AppFragmentImpl adapts a framework one, but with
 * support-library types.
 */
package pub.devrel.easypermissions.host;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

/**
 * Permissions host for a support Fragment; the result comes back to the fragment.
 */
class SupportFragmentImpl extends SupportFragmentHost<Fragment> {
    public SupportFragmentImpl(Fragment host) {
        super(host);
    }

    @Override
    public FragmentManager getFragmentManager() {
        // Uses the child manager, so RationaleDialogFragmentCompat finds this fragment as its
        // parent and requests through it.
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
        // getActivity is null while the fragment is detached, so this Context is only available
        // while it is attached.
        return getHost().getActivity();
    }
}

/*
 * Wraps a host on devices below API 23, where the PermissionHost factories return it instead of a
 * version-specific host. shouldShowRationale always answers false, so
 * requestPermissionsWithRationale goes straight to requestPermissions, which throws; callers must
 * not request permissions at all on these versions. Only getContext does real work.
 */
package pub.devrel.easypermissions.host;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.support.v4.app.Fragment;

/**
 * {@link PermissionHost} used only on SDK versions less than 23, where permissions are never
 * requested at runtime.
 */
class LegacyHost<T> extends PermissionHost<T> {
    public LegacyHost(@NonNull T host) {
        super(host);
    }

    @Override
    public void requestPermissions(int requestCode, @NonNull String... perms) {
        throw new IllegalStateException("Should never be requesting permissions on API < 23!");
    }

    @Override
    public boolean shouldShowRationale(@NonNull String perm) {
        return false;
    }

    @Override
    public void showRationale(@NonNull String positiveButton,
                              @NonNull String title,
                              @NonNull String rationale,
                              @StyleRes int theme,
                              int requestCode,
                              @NonNull String... perms) {
        throw new IllegalStateException("Should never be requesting permissions on API < 23!");
    }

    @Override
    public Context getContext() {
        // An Activity is its own Context, a support Fragment gives its context and a framework
        // Fragment its activity; any other host type, reachable only by constructing this class
        // directly, throws.
        if (getHost() instanceof Activity) {
            return (Context) getHost();
        } else if (getHost() instanceof Fragment) {
            return ((Fragment) getHost()).getContext();
        } else if (getHost() instanceof android.app.Fragment) {
            return ((android.app.Fragment) getHost()).getActivity();
        } else {
            throw new IllegalStateException("Unknown host: " + getHost());
        }
    }

}

package pub.devrel.easypermissions.host;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

/**
 * An abstract wrapper for some type of host for permissions requests. This can currently be either
 * an {@link Activity} or a {@link Fragment}.
 */
public abstract class PermissionHost<T> {
    /**
     * @param activity to wrap in a {@link PermissionHost}.
     * @return an appropriate instance.
     */
    @NonNull
    public static PermissionHost<? extends Activity> forActivity(Activity activity) {
        // Below API 23 every activity gets LegacyHost, whatever its class, since nothing is
        // requested at runtime there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return new LegacyHost<>(activity);
        } else if (activity instanceof AppCompatActivity) {
            return new AppCompatActivityHost((AppCompatActivity) activity);
        } else {
            return new ActivityHost(activity);
        }
    }

    /**
     * @param fragment to wrap in a {@link PermissionHost}.
     * @return an appropriate instance.
     */
    @NonNull
    public static PermissionHost<Fragment> forSupportFragment(Fragment fragment) {
        // Same version split as forActivity: LegacyHost below API 23, otherwise the
        // support-fragment host.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return new LegacyHost<>(fragment);
        } else {
            return new SupportFragmentImpl(fragment);
        }
    }

    /**
     * @param fragment to wrap in a {@link PermissionHost}.
     * @return an appropriate instance.
     */
    @NonNull
    public static PermissionHost<android.app.Fragment> forAppFragment(android.app.Fragment fragment) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return new LegacyHost<>(fragment);
        } else {
            return new AppFragmentImpl(fragment);
        }
    }

    /**
     * Returns true as soon as one permission wants a rationale. An empty perms array gives false.
     */
    private boolean shouldShowRationaleForAny(@NonNull String... perms) {
        for (String perm : perms) {
            if (shouldShowRationale(perm)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Shows the rationale if any of the permissions needs one, otherwise requests them directly.
     */
    public void requestPermissionsWithRationale(@NonNull String positiveButton,
                                   @NonNull String title,
                                   @NonNull String rationale,
                                   @StyleRes int theme, int requestCode,
                                   @NonNull String... perms) {
        // One permission needing a rationale shows the dialog for the whole set under the same
        // requestCode. Empty perms go straight to requestPermissions.
        if (shouldShowRationaleForAny(perms)) {
            showRationale(positiveButton, title, rationale, theme, requestCode, perms);
        } else {
            requestPermissions(requestCode, perms);
        }
    }

    /**
     * The wrapped instance of this host (Activity or Fragment)
     */
    private T host;

    /**
     * Create a new instance of this host, wrapping the given host.
     */
    public PermissionHost(@NonNull T host) {
        // Kept as given for the life of this wrapper. getHost returns this same instance.
        this.host = host;
    }

    /**
     * Request permissions from this host.
     */
    public abstract void requestPermissions(int requestCode, @NonNull String... perms);

    /**
     * Determine if a rationale should be shown before requesting the given permission.
     */
    public abstract boolean shouldShowRationale(@NonNull String perm);

    /**
     * Show a rationale dialog for the given permissions.
     */
    public abstract void showRationale(@NonNull String positiveButton,
                                       @NonNull String title,
                                       @NonNull String rationale,
                                       @StyleRes int theme,
                                       int requestCode,
                                       @NonNull String... perms);

    /**
     * @return context of the wrapped host
     */
    public abstract Context getContext();

    /**
     * @return wrapped host instance
     */
    @NonNull
    public T getHost() {
        return host;
    }
}

/*
 * Gives PermissionHost subclasses that work with the framework FragmentManager a shared
 * showRationale that displays a RationaleDialogFragment; each subclass supplies only
 * getFragmentManager().
 */
package pub.devrel.easypermissions.host;

import android.app.FragmentManager;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;

import pub.devrel.easypermissions.RationaleDialogFragment;

/**
 * Base {@link PermissionHost} that shows the rationale with a {@link RationaleDialogFragment}.
 */
public abstract class AppFragmentHost<T> extends PermissionHost<T> {
    /**
     * Stores the host in PermissionHost, where getHost() returns it.
     */
    public AppFragmentHost(@NonNull T host) {
        super(host);
    }

    @Override
    public void showRationale(@NonNull String positiveButton,
                              @NonNull String title,
                              @NonNull String rationale,
                              @StyleRes int theme,
                              int requestCode,
                              @NonNull String... perms) {
        // getFragmentManager() is called on every show, so the subclass's manager is looked up at
        // the moment the dialog is displayed.
        RationaleDialogFragment fragment = RationaleDialogFragment.newInstance(title, rationale, positiveButton, theme, requestCode, perms);
        fragment.showAllowingStateLoss(getFragmentManager(), "RationaleDialogFragment");
    }

    /**
     * @return FragmentManager used to show the rationale dialog.
     */
    public abstract FragmentManager getFragmentManager();
}

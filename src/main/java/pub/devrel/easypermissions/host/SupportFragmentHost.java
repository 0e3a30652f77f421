/*
 * Base for hosts that use the support-library FragmentManager: showRationale builds a
 * RationaleDialogFragmentCompat from its arguments and shows it through that manager, so each
 * subclass supplies only getFragmentManager().
 */
package pub.devrel.easypermissions.host;

import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.support.v4.app.FragmentManager;

import pub.devrel.easypermissions.RationaleDialogFragmentCompat;

/**
 * Base {@link PermissionHost} that shows the rationale with a {@link RationaleDialogFragmentCompat}.
 */
public abstract class SupportFragmentHost<T> extends PermissionHost<T> {
    /**
     * Stores the wrapped host in PermissionHost for later getHost() calls.
     */
    public SupportFragmentHost(@NonNull T host) {
        super(host);
    }

    @Override
    public void showRationale(@NonNull String positiveButton,
                              @NonNull String title,
                              @NonNull String rationale,
                              @StyleRes int theme,
                              int requestCode,
                              @NonNull String... perms) {
        RationaleDialogFragmentCompat fragment = RationaleDialogFragmentCompat.newInstance(positiveButton, title, rationale, theme, requestCode, perms);
        // The manager is fetched on each show, so the dialog goes to whatever support
        // FragmentManager the subclass returns at that moment.
        fragment.showAllowingStateLoss(getFragmentManager(), "RationaleDialogFragmentCompat");
    }

    /**
     * @return support FragmentManager used to show the rationale dialog.
     */
    public abstract FragmentManager getFragmentManager();
}

/*
 * Shows a rationale alert built from a Bundle holding the title, message, button text, theme,
 * request code and permissions. When its button is tapped, it asks the system for those
 * permissions through its parent fragment or its activity. The Bundle keys are written by
 * RationaleDialogFragmentCompat.arguments and read back in onCreateDialog.
 */
package pub.devrel.easypermissions;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;

/**
 * Rationale dialog for framework hosts; its button asks for the permissions again.
 */
public class RationaleDialogFragment extends DialogFragment {

    public static RationaleDialogFragment newInstance(String title, String rationale, String positiveButton,
                                                      int theme, int requestCode, String... perms) {
        RationaleDialogFragment fragment = new RationaleDialogFragment();
        // arguments takes the button text first, so this call reorders newInstance's parameters;
        // keep both orders in step.
        fragment.setArguments(RationaleDialogFragmentCompat.arguments(positiveButton, title, rationale, theme, requestCode, perms));
        return fragment;
    }

    public void showAllowingStateLoss(FragmentManager manager, String tag) {
        // commitAllowingStateLoss lets the dialog be added even after the host has saved its
        // state, at the cost of the dialog being lost if that saved state is restored.
        manager.beginTransaction().add(this, tag).commitAllowingStateLoss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Bundle args = getArguments();
        int theme = args.getInt("theme");
        return new AlertDialog.Builder(getActivity(), theme)
                .setTitle(args.getString("title"))
                .setMessage(args.getString("rationale"))
                .setPositiveButton(args.getString("positiveButton"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String[] perms = args.getStringArray("permissions");
                        int requestCode = args.getInt("requestCode");
                        // Framework Fragment.requestPermissions exists only from API 23. Below
                        // that level the request always goes through the activity, and the result
                        // reaches the activity instead of the parent fragment.
                        if (getParentFragment() != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            getParentFragment().requestPermissions(perms, requestCode);
                        } else {
                            ActivityCompat.requestPermissions(getActivity(), perms, requestCode);
                        }
                    }
                })
                .create();
    }
}

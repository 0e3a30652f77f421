/*
 * Support-library counterpart of RationaleDialogFragment. It packs the dialog's settings into a
 * Bundle, builds an AppCompat alert from it, and asks for the permissions again when the positive
 * button is tapped. Its static arguments method fixes the Bundle keys that both dialog classes
 * read, so renaming a key means changing onCreateDialog in both.
 */
package pub.devrel.easypermissions;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDialogFragment;

/**
 * Rationale dialog for support-library hosts; its button asks for the permissions again.
 */
public class RationaleDialogFragmentCompat extends AppCompatDialogFragment {

    /**
     * Package-private so RationaleDialogFragment in the same package can build identical
     * arguments.
     */
    static Bundle arguments(String positiveButton, String title, String rationale, int theme,
                            int requestCode, String[] perms) {
        Bundle args = new Bundle();
        args.putString("positiveButton", positiveButton);
        args.putString("title", title);
        args.putString("rationale", rationale);
        args.putInt("theme", theme);
        args.putInt("requestCode", requestCode);
        args.putStringArray("permissions", perms);
        return args;
    }

    /**
     * Unlike the framework version, this parameter list puts the button text first.
     */
    public static RationaleDialogFragmentCompat newInstance(String positiveButton, String title, String rationale,
                                                            int theme, int requestCode, String... perms) {
        RationaleDialogFragmentCompat fragment = new RationaleDialogFragmentCompat();
        fragment.setArguments(arguments(positiveButton, title, rationale, theme, requestCode, perms));
        return fragment;
    }

    public void showAllowingStateLoss(FragmentManager manager, String tag) {
        manager.beginTransaction().add(this, tag).commitAllowingStateLoss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Bundle args = getArguments();
        return new AlertDialog.Builder(getContext(), args.getInt("theme"))
                .setTitle(args.getString("title"))
                .setMessage(args.getString("rationale"))
                .setPositiveButton(args.getString("positiveButton"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String[] perms = args.getStringArray("permissions");
                        int requestCode = args.getInt("requestCode");
                        // Support fragments can request permissions on every API level, so there
                        // is no version check here. With a parent fragment, the result goes to
                        // that fragment.
                        if (getParentFragment() != null) {
                            getParentFragment().requestPermissions(perms, requestCode);
                        } else {
                            // Without a parent, the activity asks, and its
                            // onRequestPermissionsResult receives the answer.
                            ActivityCompat.requestPermissions(getActivity(), perms, requestCode);
                        }
                    }
                })
                .create();
    }
}

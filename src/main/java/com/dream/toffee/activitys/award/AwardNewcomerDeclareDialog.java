/*
 * Dialog fragment that shows a fixed layout without a title bar, stretched to screen width over a
 * transparent background. It inflates the layout and sizes the window in onStart, but binds no
 * views and handles no clicks itself; anything else comes from CustomDialogFragment.
 */
package com.dream.toffee.activitys.award;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.dream.toffee.R;
import com.dream.toffee.activitys.award.weight.CustomDialogFragment;

public class AwardNewcomerDeclareDialog extends CustomDialogFragment {
    private View mView;

    @Override
    public void onStart() {
        super.onStart();

        // Each time the dialog starts, its window gets full width, content height and a
        // transparent background, so the layout's own drawables form the visible frame.
        Dialog dialog = this.getDialog();

        if (null != dialog && getActivity() != null) {
            DisplayMetrics dm = new DisplayMetrics();
            WindowManager windowManager = getActivity().getWindowManager();

            Window window = dialog.getWindow();

            if (null != windowManager && null != window) {
                windowManager.getDefaultDisplay().getMetrics(dm);
                int width = ViewGroup.LayoutParams.MATCH_PARENT;
                int height = ViewGroup.LayoutParams.WRAP_CONTENT;
                window.setLayout(width, height);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.dialog_gift_newcomer_declare, container, false);
        return mView;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The title bar is removed before DialogFragment sets the content view, after which window
        // features can no longer be requested.
        if (null != dialog.getWindow()) {
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        return dialog;
    }


    /**
     * Nothing is bound after inflation, so the layout is shown as it stands.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

    }

}

/*
 * Shows a non-cancelable loading dialog whose image spins without end. bindContent disables
 * canceling, clears the background dim and starts a rotation animator; dismiss stops that animator
 * before closing. A back press closes it only after setDismissOnBackPress(true).
 */
package com.dream.toffee.widgets.dialog;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.dream.toffee.R;

public class LoadingDialog2 extends ContentDialog {

    private ObjectAnimator animator;
    private ImageView imageView;
    // 按返回键时，loading是否消失
    private boolean dismissOnBackPress = false;

    public LoadingDialog2(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_progress;
    }

    @Override
    public void bindContent(ViewHolder viewHolder) {

        setCancelable(false);
        setCanceledOnTouchOutside(false);

        Window window = getWindow();
        // Returning here leaves imageView and animator null, which initWindow tolerates.
        if (window == null) return;
        imageView = (ImageView) viewHolder.getView(R.id.progress_load_img);

        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.dimAmount = 0.0f;
        window.setAttributes(attributes);


        // From -90 to 270 is one full turn, repeated every 1500 ms at constant speed.
        animator = ObjectAnimator.ofFloat(imageView, "rotation", -90f, 270f);
        animator.setDuration(1500);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.start();

    }

    @Override
    public void dismiss() {
        initWindow();
        super.dismiss();
    }

    private void initWindow() {
        if (animator != null) {
            if (animator.isRunning()) {
                animator.cancel();
            }

            // Clearing the reference makes a later dismiss skip the cancel.
            animator = null;
        }
    }

    public void setDismissOnBackPress(boolean dismissOnBackPress) {
        this.dismissOnBackPress = dismissOnBackPress;
    }

    @Override
    public void onBackPressed() {
        // Dialog only cancels on back when it is cancelable, which bindContent turned off, so this
        // flag alone decides.
        super.onBackPressed();
        if (dismissOnBackPress) {
            dismiss();
        }
    }
}

/*
 * Shows a loading dialog with a message and a spinning icon, with no dimming behind it. The user
 * cannot cancel it. bindContent builds and starts the spin, and dismiss cancels it before closing.
 */
package com.dream.toffee.widgets.dialog;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.dream.toffee.R;

public class LoadingDialog extends ContentDialog {

    private ImageView iconView;

    private TextView messageView;

    private String message;

    private ObjectAnimator spinAnim;

    public LoadingDialog(Context context, String message) {
        super(context);
        this.message = message;
    }

    @Override
    public int getLayoutId() {
        return R.layout.change_loading_layout;
    }

    @Override
    public void bindContent(ViewHolder holder) {
        // Neither the back key nor an outside touch closes it; only dismiss does.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        // Views and the spin are set up only when a window exists. Otherwise iconView and spinAnim
        // stay null, which stopAnimation tolerates.
        if (window != null) {
            iconView = holder.getView(R.id.load_img);
            messageView = holder.getView(R.id.dialog_text);
            messageView.setText(message);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.dimAmount = 0.0f;
            window.setAttributes(layoutParams);

            // Turns from -90 to 270 degrees, one full turn every 1500 ms at constant speed, and
            // repeats without end.
            spinAnim = ObjectAnimator.ofFloat(iconView, "rotation", -90, 270);
            spinAnim.setDuration(1500);
            spinAnim.setInterpolator(new LinearInterpolator());
            spinAnim.setRepeatCount(ObjectAnimator.INFINITE);
            spinAnim.start();
        }
    }

    @Override
    public void dismiss() {
        stopAnimation();
        super.dismiss();
    }

    private void stopAnimation() {
        if (spinAnim != null) {
            if (spinAnim.isRunning()) {
                spinAnim.cancel();
            }
            // Clearing the field makes a second dismiss skip the animation work.
            spinAnim = null;
        }
    }

}

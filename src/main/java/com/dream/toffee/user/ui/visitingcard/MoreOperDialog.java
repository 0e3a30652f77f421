/*
 * Bottom-themed dialog with report, blacklist and cancel entries. Each entry first dismisses the
 * dialog; report and blacklist then notify the OperationListener if one is set. showAt() positions
 * the window by gravity and offset, and can dim what lies behind it, before showing.
 */
package com.dream.toffee.user.ui.visitingcard;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dream.toffee.modules.user.R;

/**
 * "More" menu of a player's card: report the player or toggle the blacklist.
 */
public class MoreOperDialog extends Dialog {

    public interface OperationListener {
        void onBlacklistClick();

        void onReportClick();
    }

    private OperationListener listener;
    private long playerId;
    /**
     * 1 means no added dim; showAt() dims only below 1.
     */
    private float backgroundAlpha = 1f;

    public MoreOperDialog(Activity activity) {
        super(activity, R.style.Visiting_Bottom_Theme);
        setContentView(R.layout.user_dialog_more_oper);
        findViewById(R.id.tv_report).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the callback, so the listener can open the next
                // screen or dialog with this one already closing.
                dismiss();
                if (listener != null) {
                    listener.onReportClick();
                }
            }
        });
        findViewById(R.id.tv_blacklist).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onBlacklistClick();
                }
            }
        });
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setOperationListener(OperationListener listener) {
        this.listener = listener;
    }

    public void setPlayerId(long playerId) {
        this.playerId = playerId;
    }

    public void setPlayerName(String name) {
        ((TextView) findViewById(R.id.tv_player_name)).setText(name);
    }

    public void setDismissOutside(boolean dismiss) {
        setCanceledOnTouchOutside(dismiss);
    }

    public void setBackgroundAlpha(float alpha) {
        backgroundAlpha = alpha;
    }

    public void showAt(int gravity, int x, int y) {
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams lp = window.getAttributes();
            // x and y are pixel offsets from the edge chosen by gravity.
            lp.gravity = gravity;
            lp.x = x;
            lp.y = y;
            // The dim is the complement of the alpha: backgroundAlpha 0.4 gives dimAmount 0.6,
            // while 1 or more leaves the theme's dim settings as they are.
            if (backgroundAlpha < 1f) {
                lp.dimAmount = 1f - backgroundAlpha;
                window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
            window.setAttributes(lp);
        }
        // show() runs even when there is no window to adjust, and then uses the theme's placement.
        show();
    }
}

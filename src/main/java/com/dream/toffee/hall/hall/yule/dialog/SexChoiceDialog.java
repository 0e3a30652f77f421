/*
 * A popup offering three choices (all, boy and girl) that reports the picked code, 1, 2 or 3, to a
 * listener. toggle shows it at an anchor view and dims the host activity's window to half alpha,
 * and dismiss restores full alpha, so the dim follows the popup's visibility. Clicks here do not
 * dismiss the popup; the listener receives it and decides what to do after a choice.
 */
package com.dream.toffee.hall.hall.yule.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.dream.toffee.modules.hall.R;
import com.dream.toffee.widgets.popup.BasePopup;
import com.dalvenix.core.util.DensityUtil;

public class SexChoiceDialog extends BasePopup {

    private RelativeLayout allLayout;
    private RelativeLayout boyLayout;
    private RelativeLayout girlLayout;
    OnSexSelectedListener listener;
    Activity activity;

    public SexChoiceDialog(Context context) {
        super(context);
    }

    @Override
    protected void init(Context context) {
        // The context must be an Activity, since toggle and setWindowAlpha use its finishing state
        // and window; any other context fails this cast.
        activity = (Activity) context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With no inflater there is no content view, and the three layout fields stay null.
        if (inflater != null) {
            View view = inflater.inflate(R.layout.community_dialog_sexy, null);
            setContentView(view);
            setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            // Width wraps the content, while height is fixed at 164 dp converted to pixels.
            setHeight(DensityUtil.dp2px(context, 164f));
            setFocusable(true);
            setOutsideTouchable(true);
            update();
            setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.transparent)));
            allLayout = (RelativeLayout) getContentView().findViewById(R.id.community_all_layout);
            boyLayout = (RelativeLayout) getContentView().findViewById(R.id.community_boy_layout);
            girlLayout = (RelativeLayout) getContentView().findViewById(R.id.community_girl_layout);
            // Codes sent to the listener are 1 for all, 2 for boy and 3 for girl, the same codes
            // setSelectedBackground expects.
            allLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onSexSelected(SexChoiceDialog.this, 1);
                    }
                }
            });
            boyLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onSexSelected(SexChoiceDialog.this, 2);

                    }
                }
            });
            girlLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onSexSelected(SexChoiceDialog.this, 3);

                    }
                }
            });
        }
    }

    public void setListener(OnSexSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Does nothing while the activity is finishing. Otherwise it hides the popup if it is showing,
     * or shows it at the anchor with a 0 dp horizontal and 10 dp vertical offset, passing 2 and 4
     * through to BasePopup unchanged.
     */
    public void toggle(View view) {
        if (!activity.isFinishing()) {
            if (!isShowing()) {
                show(view, 2, 4, DensityUtil.dp2px(view.getContext(), 0), DensityUtil.dp2px(view.getContext(), 10f));
                setWindowAlpha(0.5f);
            } else {
                dismiss();
            }
        }
    }

    /**
     * Highlights only the layout matching the code. Other layouts are not reset, and codes outside
     * 1 to 3 change nothing.
     */
    public void setSelectedBackground(int currentSelectedSex) {
        Drawable drawable = activity.getResources().getDrawable(R.drawable.community_dialog_sex_item_bg);
        if (currentSelectedSex == 2) {
            boyLayout.setBackground(drawable);
        } else if (currentSelectedSex == 1) {
            allLayout.setBackground(drawable);
        } else if (currentSelectedSex == 3) {
            girlLayout.setBackground(drawable);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        setWindowAlpha(1f);
    }

    private void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
        layoutParams.alpha = alpha;
        activity.getWindow().setAttributes(layoutParams);
    }

    public interface OnSexSelectedListener {
        void onSexSelected(BasePopup dialog, int sex);
    }
}

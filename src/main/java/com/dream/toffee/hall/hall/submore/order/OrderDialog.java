/*
 * A popup with three text options, boy, girl and all, that reports a tap to a listener as an int
 * code (2, 3 or 1) and can highlight the chosen option. init inflates the layout and wires the
 * three clicks, show toggles the popup at an anchor while dimming the host activity's window, and
 * dismiss restores full window opacity. The context passed to the constructor must be an Activity,
 * because init casts it and later calls use its window and finishing state.
 */
package com.dream.toffee.hall.hall.submore.order;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.dream.toffee.modules.hall.R;
import com.dream.toffee.widgets.popup.BasePopup;
import com.dalsarel.DensityUtil;

public class OrderDialog extends BasePopup {

    /**
     * Set from the context in init; show, setSelectedSex and setWindowAlpha all read it.
     */
    Activity activity;

    TextView boyTv;
    TextView girlTv;
    TextView allTv;


    /**
     * Null until setListener is called; taps before that are ignored.
     */
    Listener listener;

    public interface Listener {
        void onItemSelected(BasePopup popupWindow, int sex);
    }


    public OrderDialog(Context context) {
        super(context);
    }

    @Override
    protected void init(Context context) {
        activity = (Activity) context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Without an inflater, init stops here, so the popup gets no content and the text views
        // stay null.
        if (inflater == null) {
            return;
        }
        View contentView = inflater.inflate(R.layout.hall_order_dialog_sexy, null);

        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Height is fixed at 140 dp converted to pixels, while the width follows the content.
        setHeight(DensityUtil.dip2px(140));
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(com.dream.toffee.R.color.transparent)));
        boyTv = getContentView().findViewById(R.id.order_boy_tv);
        girlTv = getContentView().findViewById(R.id.order_girl_tv);
        allTv = getContentView().findViewById(R.id.order_all_tv);
        boyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemSelected(OrderDialog.this, 2);
                }
            }
        });
        girlTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemSelected(OrderDialog.this, 3);
                }
            }
        });
        allTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemSelected(OrderDialog.this, 1);
                }
            }
        });

    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * A second call while the popup is showing closes it instead of reopening it. Nothing happens
     * once the activity is finishing.
     */
    public void show(View anchorView) {
        if (!activity.isFinishing()) {
            if (!isShowing()) {
                show(anchorView, 2, 0);
                // Dims the whole activity window to half opacity while the popup is up; dismiss
                // puts it back to 1.
                setWindowAlpha(0.5f);
            } else {
                dismiss();
            }
        }
    }


    /**
     * All three labels are reset to the normal colour first, so only the matching one ends up
     * highlighted. For example, sex 3 colours girlTv, and a code outside 1 to 3 leaves all three
     * unhighlighted.
     */
    public void setSelectedSex(int sex) {
        int selectcolor = activity.getResources().getColor(R.color.color_5B6EFF);
        int nomalcolor = activity.getResources().getColor(R.color.FF8A8A8A);
        boyTv.setTextColor(nomalcolor);
        girlTv.setTextColor(nomalcolor);
        allTv.setTextColor(nomalcolor);
        if (sex == 2) {
            boyTv.setTextColor(selectcolor);
        } else if (sex == 1) {
            allTv.setTextColor(selectcolor);
        } else if (sex == 3) {
            girlTv.setTextColor(selectcolor);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Opacity is restored on every dismiss, including the toggle in show, because show calls
        // this override.
        setWindowAlpha(1f);
    }

    private void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        //当Window的Alpha值小于1的时候就相当于设置Window整体的透明度了
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
    }

}

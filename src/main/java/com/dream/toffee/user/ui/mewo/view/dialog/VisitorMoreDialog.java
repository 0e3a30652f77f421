/*
 * Shows a bottom-anchored menu for one visitor record, with a toggle row, a hint text, a remove
 * action and a cancel action. The three constructor flags pick one of four labels for the toggle
 * row. Taps are forwarded to a VisitorMoreListener. Cancel always dismisses the dialog, but the
 * hide and remove rows dismiss only when a listener is set; with no listener, those taps do
 * nothing and the dialog stays open.
 */
package com.dream.toffee.user.ui.mewo.view.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.dream.toffee.modules.user.R;
import com.dream.toffee.widgets.dialog.ContentDialog;
import com.dream.toffee.widgets.dialog.ViewHolder;

public class VisitorMoreDialog extends ContentDialog {

    /**
     * Chooses which pair of labels the toggle row uses; recordCancel applies only when this is
     * true, and recordInvisible only when it is false.
     */
    private boolean hidden;
    private boolean recordCancel;
    private boolean recordInvisible;
    /**
     * A null hint is shown as empty text.
     */
    private String hintText;

    public VisitorMoreDialog(Context ctx, String hintText, boolean hidden, boolean recordCancel, boolean recordInvisible) {
        super(ctx);
        this.hidden = hidden;
        this.recordCancel = recordCancel;
        this.recordInvisible = recordInvisible;
        this.hintText = hintText;
    }

    @Override
    public int getLayoutId() {
        return R.layout.user_zone_dialog_visitor_more;
    }

    @Override
    public void bindContent(final ViewHolder holder) {
        ((TextView) holder.getRootView().findViewById(R.id.tv_hide_record)).setText(hideRecordText());
        ((TextView) holder.getRootView().findViewById(R.id.tv_hide_rule)).setText(hintText != null ? hintText : "");
        holder.getRootView().findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so one set after show still receives later
                // taps.
                if (listener != null) {
                    listener.onCancel();
                }
                dismiss();
            }
        });
        holder.getRootView().findViewById(R.id.ll_hide_record).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener this tap is ignored and the dialog stays open.
                if (listener != null) {
                    listener.onHideRecord();
                    dismiss();
                }
            }
        });
        holder.getRootView().findViewById(R.id.tv_remove_record).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onRemoveRecord();
                    dismiss();
                }
            }
        });
    }

    /**
     * Picks the label from the flags: hidden=true with recordCancel=true gives the cancel-hide
     * string, and hidden=false with recordInvisible=false gives the plain invisible string.
     */
    private String hideRecordText() {
        if (hidden) {
            if (recordCancel) {
                return context.getString(R.string.visitor_cancel_hide_record);
            } else {
                return context.getString(R.string.visitor_hide_record);
            }
        } else {
            if (recordInvisible) {
                return context.getString(R.string.visitor_cancel_invisible_record);
            } else {
                return context.getString(R.string.visitor_invisible_record);
            }
        }
    }

    /**
     * Callbacks for the three actions; each one is called before the dialog dismisses itself.
     */
    public interface VisitorMoreListener {
        void onHideRecord();

        void onRemoveRecord();

        void onCancel();
    }

    @Override
    public void show() {
        // Gravity and width are applied after super.show(), placing the content at the bottom and
        // centered horizontally, with 0.95 passed as the width ratio.
        super.show();
        rootLayout.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        setWidthRatio(0.95f);
    }

    /**
     * Stays null until setListener is called.
     */
    private VisitorMoreListener listener;

    public void setListener(VisitorMoreListener listener) {
        this.listener = listener;
    }
}

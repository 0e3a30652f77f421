/*
 * Dialog for editing a greeting text capped at 25 characters. The caller passes the starting text
 * through setGreetText; bindContent puts it in the input, installs the length cap and a live
 * remaining-count hint, and wires the cancel and save buttons. Save hands the trimmed text to
 * OnGreetSaveListener but does not close the dialog; closing comes from cancel or from a
 * GreetDialogCloseEvent received while the dialog is attached to its window. Any dismissal clears
 * the input.
 */
package com.dream.toffee.im.ui.message;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dream.toffee.common.util.TextLengthUtil;
import com.dream.toffee.im.R;
import com.dream.toffee.widgets.dialog.ContentDialog;
import com.dream.toffee.widgets.dialog.ViewHolder;
import com.lansabex.utils.TextUtil;
import com.dalvenix.core.EventDispatcher;
import com.galdador.xhx.serviceapi.im.event.ImEvents;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 招呼语编辑弹窗
 *
 */
public class GreetEditDialog extends ContentDialog {
    private TextView cancelView;
    private TextView saveView;
    private OnGreetSaveListener listener;
    private TextView hintView;
    private EditText inputView;
    /**
     * Starting text, read only inside bindContent, so a value set after content is bound does not
     * reach the input field.
     */
    private String greetText;

    public GreetEditDialog(Context context, OnGreetSaveListener listener) {
        super(context);
        this.listener = listener;
    }

    public void setGreetText(String text) {
        this.greetText = text;
    }

    @Override
    public int getLayoutId() {
        return R.layout.message_greet_dialog;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Subscribing on attach and unsubscribing on detach ties event delivery to the window's
        // lifetime, so the close event only reaches a dialog that is on screen.
        EventDispatcher.register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventDispatcher.unregister(this);
    }


    @Override
    public void bindContent(ViewHolder holder) {
        inputView = (EditText) holder.getView(R.id.edit_greet);
        hintView = (TextView) holder.getView(R.id.hint);
        // Null or empty text leaves the field as the layout defines it.
        if (!TextUtil.isEmpty(greetText)) {
            inputView.setText(greetText);
        }
        // The "(无)" placeholder is replaced by an empty field, so the user does not start by
        // editing the placeholder.
        if (TextUtils.equals(greetText, "(无)")) {
            inputView.setText("");
        }
        // Puts the cursor after the last character so typing appends.
        inputView.setSelection(inputView.getText().length());
        // The filter is installed after the starting text is set; it limits later edits and does
        // not shorten text already in the field.
        InputFilter[] filters = {new InputFilter.LengthFilter(25)};
        inputView.setFilters(filters);
        // The hint shows 25 minus TextLengthUtil's measure of the text; for example a measure of
        // 10 shows 15 remaining.
        int usedLength = TextLengthUtil.getTextLength(inputView.getText().toString());
        hintView.setText("还可以输入" + (25 - usedLength)+ "字");
        inputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Recounting after each edit keeps the hint in step with typing, pasting and the
                // clear done on dismiss.
                int usedLength = TextLengthUtil.getTextLength(s.toString());
                hintView.setText("还可以输入" + (25 - usedLength)+ "字");
            }
        });
        cancelView = (TextView) holder.getView(R.id.cancle);
        saveView = (TextView) holder.getView(R.id.save);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checking isShowing first avoids dismissing a dialog that is already closed.
                if (isShowing()) {
                    dismiss();
                }
            }
        });
        // Clearing on dismiss also fires afterTextChanged, so the hint returns to the full count
        // of 25.
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                inputView.setText("");
            }
        });
        saveView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The saved text is trimmed and may be empty; the listener decides what to do with
                // it.
                if (listener != null) {
                    listener.onGreetSaved(inputView.getText().toString().trim());
                }
            }
        });
    }

    /**
     * MAIN thread mode makes dismiss run on the UI thread whichever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ImEvents.GreetDialogCloseEvent event) {
        if (isShowing()) {
            dismiss();
        }
    }

    public interface OnGreetSaveListener {
        void onGreetSaved(String greetText);
    }
}

/*
 * Shows one text box with a commit button, a cancel button and a counter of characters left out of
 * 30. Commit passes the typed text to the InputCallback and then closes the dialog; cancel only
 * closes it. Both paths go through dismissAndNotify, which also empties the box and drops the
 * stored context, and which relies on bindContent having already set editText.
 */
package com.dream.toffee.gift.ui.send;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dream.toffee.gift.R;
import com.dream.toffee.widgets.dialog.ContentDialog;
import com.dream.toffee.widgets.dialog.ViewHolder;

/**
 * 发送礼物前输入内容弹窗
 */
public class GiftPreInputDialog extends ContentDialog {

    private InputCallback callback;
    private Context context3;
    private EditText editText;
    private TextView commitView;
    private TextView hintView;

    public GiftPreInputDialog(Context context, InputCallback callback) {
        super(context);
        this.context3 = context;
        this.callback = callback;
    }

    @Override
    public int getLayoutId() {
        return R.layout.gift_send_pre_dialog;
    }

    @Override
    public void bindContent(ViewHolder holder) {
        commitView = (TextView) holder.getView(R.id.commit);
        editText = (EditText) holder.getView(R.id.editText);
        hintView = (TextView) holder.getView(R.id.hint);
        // Starting empty makes the first hint read 30 left; the watcher below keeps it current,
        // e.g. 12 typed characters gives 18.
        editText.setText("");
        int len = editText.getText().length();
        hintView.setText("还可以输入" + (30 - len) + "字");
        commitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    // The text is read before dismissAndNotify clears the box, so this order
                    // matters.
                    callback.onTextInput(editText.getText().toString());
                }
                dismissAndNotify();
            }
        });
        holder.getView(R.id.cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAndNotify();
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                int length = s.length();
                hintView.setText("还可以输入" + (30 - length) + "字");
            }
        });
    }

    @Override
    protected void dismissAndNotify() {
        if (isShowing()) {
            dismiss();
        }
        // Clearing fires afterTextChanged, which resets the counter to 30 for the next showing.
        editText.setText("");
        if (context3 != null) {
            context3 = null;
        }
    }

    /**
     * Called only from the commit button, never on cancel.
     */
    public interface InputCallback {
        void onTextInput(String Message);
    }
}

/*
 * Shows a message and a submit button that reports to an optional PermissionCallback. The message
 * is read only when bindContent runs, so calling setMessage afterwards does not change the
 * displayed text.
 */
package com.dream.toffee.widgets.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dream.toffee.R;

/**
 * 权限提示
 *
 */

    public class PermissionDialog extends ContentDialog {

        private TextView messageView;

        private String message;

        private PermissionCallback listener;

        public interface PermissionCallback {
            void onConfirm();
        }

        public PermissionDialog(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.dialog_permission;
        }

        @Override
        public void bindContent(ViewHolder holder) {
            messageView = holder.getView(R.id.message_tv);
            messageView.setText(message);

            // Submit only notifies the listener; the dialog stays open unless the listener closes
            // it.
            holder.getView(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onConfirm();
                    }
                }
            });
        }

        /**
         * Can be set after binding, because the click handler reads the field at click time.
         */
        public void setListener(PermissionCallback listener) {
            this.listener = listener;
        }

        public void setMessage(String message) {
            this.message = message;
        }

    }

/*
 * Shows a blocking system-maintenance notice in the punishment layout, with the type and time rows
 * hidden. Back presses and outside touches do not close it. The confirm button clears the stored
 * login token, calls BaseApp.gStack.finishAll() and kills the process.
 */
package com.dream.toffee.common;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dream.toffee.R;
import com.dream.toffee.widgets.dialog.ContentDialog;
import com.dream.toffee.widgets.dialog.ViewHolder;
import com.dalvenix.core.app.BaseApp;
import com.dalvenix.core.service.ServiceManager;
import com.galdador.xhx.serviceapi.app.ServiceProvider;

public class MaintenanceDialog extends ContentDialog {
    private Context context;
    private String message;

    public MaintenanceDialog(Context context, String message, String appId) {
        super(context);
        this.context = context;
        this.message = message;
        // With cancelling and outside-touch dismissal both disabled, tv_sure is the only control
        // that acts on the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }


    @Override
    public int getLayoutId() {
        return R.layout.dialog_punishment;
    }

    public MaintenanceDialog(Context context, String message) {
        this(context, message, "");
    }

    private TextView titleView;
    private TextView descView;
    private TextView typeView;
    private TextView timeView;

    @Override
    public void bindContent(ViewHolder holder) {
        titleView = (TextView) holder.getView(R.id.tv_title);
        descView = (TextView) holder.getView(R.id.tv_desc);
        typeView = (TextView) holder.getView(R.id.tv_type);
        timeView = (TextView) holder.getView(R.id.tv_time);

        // With a null or empty message, nothing is filled in and tv_sure gets no click listener.
        if (!TextUtils.isEmpty(message)) {
            String desc = message;
            String title = "系统维护";

            titleView.setText(title);
            descView.setText(desc);
            typeView.setVisibility(View.GONE);
            timeView.setVisibility(View.GONE);

            holder.getView(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {//退出应用
                    // The order matters here: killProcess ends the process, so the token has to be
                    // cleared before it.
                    com.dalsarel.data.SharedData.getInstance().putString(com.galdador.xhx.serviceapi.user.LoginModels.TOKEN_KEY, "");
                    BaseApp.gStack.finishAll();
                    android.os.Process.killProcess(android.os.Process.myPid());
                    System.exit(0);
                }
            });
        }
    }
}

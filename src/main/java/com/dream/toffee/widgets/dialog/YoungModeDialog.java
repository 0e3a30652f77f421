/*
 * Shows a blocking notice whose title, text and two buttons come from setters called before
 * binding. bindContent finds the views, blocks canceling and the back key, then applies the title,
 * content and button configs. A button click runs that button's action, routing a URI or sending
 * callback data, and then closes the dialog.
 */
package com.dream.toffee.widgets.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.dream.toffee.R;
import com.dalvenix.core.router.RouterRequest;
import com.dalvenix.core.router.UriRouter;
import com.dalvenix.core.service.ServiceManager;
import com.dalvenix.core.util.DensityUtil;
import com.galdador.xhx.serviceapi.app.ServiceProvider;
import app.proto2.ProtoMessages4.ButtonConfig;

public class YoungModeDialog extends ContentDialog implements View.OnClickListener {

    public static final String TAG = YoungModeDialog.class.getSimpleName();

    private TextView titleView;
    private TextView contentTextView;
    private TextView openButton;
    private TextView knownButton;

    private String title;
    private String content;
    private ButtonConfig[] buttons;

    public YoungModeDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.young_mode_dialog_layout;
    }

    @Override
    public void bindContent(ViewHolder viewHolder) {
        initWindow();
        setupWindow();
        bindData();
    }

    private void initWindow() {
        titleView = (TextView) findViewById(R.id.tv_young_mode_title);
        contentTextView = (TextView) findViewById(R.id.tv_young_mode_content);
        openButton = (TextView) findViewById(R.id.tv_young_mode_open);
        knownButton = (TextView) findViewById(R.id.tv_user_known);

        openButton.setOnClickListener(this);
        knownButton.setOnClickListener(this);
    }

    private void setupWindow() {
        Window window = getWindow();
        if (window == null) return;
        // Together with the key listener below, the dialog closes only through the buttons or an
        // explicit dismiss.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        window.setBackgroundDrawable(new ColorDrawable(0));
        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true for every back-key event consumes it, so back never reaches the
                // dialog.
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });
    }

    private void bindData() {
        // Null or empty text keeps whatever the inflated layout already shows.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        if (!TextUtils.isEmpty(content)) {
            contentTextView.setText(content);
        }
        // Any other count leaves both buttons as inflated, with no config text, color or
        // clickability.
        if (buttons == null || buttons.length != 2) return;

        openButton.setClickable(buttons[0].canPress);
        openButton.setText(buttons[0].text);
        // Empty color strings fall back to fixed defaults; a malformed non-empty one makes
        // Color.parseColor throw IllegalArgumentException.
        String color = buttons[0].backgroundColor.isEmpty() ? "#FFFFFF" : buttons[0].backgroundColor;
        openButton.setBackgroundColor(Color.parseColor(color));
        color = buttons[0].textColor.isEmpty() ? "#EE12EB" : buttons[0].textColor;
        openButton.setTextColor(Color.parseColor(color));

        knownButton.setClickable(buttons[1].canPress);
        knownButton.setText(buttons[1].text);
        // Unlike the first button, the second keeps its inflated colors when a value is empty.
        if (!buttons[1].textColor.isEmpty()) {
            knownButton.setTextColor(Color.parseColor(buttons[1].textColor));
        }
        if (!buttons[1].backgroundColor.isEmpty()) {

            // A rounded drawable replaces a flat fill, so the recolored second button keeps
            // rounded corners.
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setCornerRadius(DensityUtil.dip2px(getContext(), 29.0f));  // 设置圆角弧度
            gradientDrawable.setColor(Color.parseColor(buttons[1].backgroundColor));// 设置背景颜色
            knownButton.setBackground(gradientDrawable);
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks index buttons[0] and buttons[1] only when setButtons supplied exactly two
        // entries; otherwise a click just closes the dialog.
        if (v.getId() == R.id.tv_young_mode_open) {
            handleButtonClick(0);
        } else if (v.getId() == R.id.tv_user_known) {
            handleButtonClick(1);
        }
        dismissIfShowing();
    }

    /**
     * Type 4 routes to the config's URI, type 3 sends callbackData with its type through the byte
     * sender, and other types send nothing. onClick still calls dismissIfShowing after this
     * returns.
     */
    private void handleButtonClick(int index) {
        if (buttons == null || buttons.length != 2) return;
        if (buttons[index].buttonType == 4) {
            RouterRequest request = new RouterRequest(getContext(), Uri.parse(buttons[index].route), null);
            UriRouter.route(request);
        } else {
            if (buttons[index].buttonType == 3) {
                ServiceManager.getService(ServiceProvider.class).getAppBasicMgr().getByteSender()
                        .send(buttons[index].callbackData, buttons[index].buttonType);
            }
            if (buttons[index].buttonStyle == 1) {
                dismissIfShowing();
            }
        }
    }

    /**
     * The isShowing guard lets handleButtonClick and onClick both call this in one click while the
     * dialog closes only once.
     */
    private void dismissIfShowing() {
        if (isShowing()) {
            dismiss();
        }
    }

    /**
     * Overloads Dialog's title setter for String arguments; bindData puts the text into the custom
     * title view, not the window title.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Read at bind time and on every click: index 0 drives the open button, index 1 the known
     * button.
     */
    public void setButtons(ButtonConfig[] buttons) {
        this.buttons = buttons;
    }
}

// Stand-in for NetEase Yidun quick login (io.github.yidun:quicklogin, not on Maven Central): the carrier's one-tap login page, drawn from the app's UnifyUiConfig: the masked number, the login button (its tap gives the token) and the app's own views; back cancels.
package com.netease.nis.quicklogin.ui;

import android.app.Activity;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.netease.nis.quicklogin.QuickLogin;
import com.netease.nis.quicklogin.helper.UnifyUiConfig;
import com.netease.nis.quicklogin.listener.QuickLoginTokenListener;

import java.util.UUID;

public class QuickLoginActivity extends Activity {
    public static final String NUMBER = "number";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String number = getIntent().getStringExtra(NUMBER);
        UnifyUiConfig ui = QuickLogin.uiConfig;
        RelativeLayout page = new RelativeLayout(this);
        TextView masked = new TextView(this);
        masked.setText(QuickLogin.mask(number));
        masked.setTextSize(TypedValue.COMPLEX_UNIT_SP, ui.maskNumberSize);
        masked.setTextColor(ui.maskNumberColor);
        page.addView(masked, below(ui.maskNumberTopYOffset, RelativeLayout.LayoutParams.WRAP_CONTENT));
        Button login = new Button(this);
        login.setText(ui.loginBtnText);
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QuickLoginTokenListener listener = QuickLogin.waiting;
                QuickLogin.waiting = null;
                finish();
                if (listener != null) {
                    // In this stub, the access code is a fresh random UUID. In the SDK, it comes
                    // from the carrier's check of the number.
                    listener.onGetTokenSuccess(QuickLogin.token(number), UUID.randomUUID().toString());
                }
            }
        });
        page.addView(login, below(ui.loginBtnTopYOffset, dp(ui.loginBtnWidth)));
        for (final UnifyUiConfig.CustomView custom : ui.customViews) {
            if (custom.view.getParent() != null) {
                ((ViewGroup) custom.view.getParent()).removeView(custom.view);
            }
            custom.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                    custom.listener.onClick(QuickLoginActivity.this, v);
                }
            });
            page.addView(custom.view);
        }
        setContentView(page);
    }

    private RelativeLayout.LayoutParams below(int topDp, int width) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.topMargin = dp(topDp);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        return params;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    public void onBackPressed() {
        QuickLoginTokenListener listener = QuickLogin.waiting;
        QuickLogin.waiting = null;
        super.onBackPressed();
        if (listener != null) {
            listener.onCancelGetToken();
        }
    }
}

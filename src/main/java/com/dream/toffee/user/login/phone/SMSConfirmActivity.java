/*
 * Reads the country code, number and enter_type from the intent, shows the number and drives
 * SMS-code entry for it. The SMSVerificationView reports a full code through onPhoneNumberComplete
 * and a send request through onSendClicked. confirm() then routes the code by enter_type to a
 * login, a code check or onRegisterResult. Replies arrive as main-thread events while the activity
 * is registered between onCreate and onDestroy: a checked code for type 1 leads to the password
 * reset call, and a successful login or any bind reply closes the screen.
 */
package com.dream.toffee.user.login.phone;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dream.toffee.modules.user.R;
import com.dream.toffee.user.login.view.SMSVerificationView;
import com.dream.toffee.widgets.toast.ToastUtils;
import com.dalvenix.core.EventCenter;
import com.dalvenix.core.service.ServiceManager;
import com.dalvenix.core.ui.baseview.SupportActivity;
import com.galdador.xhx.serviceapi.user.UserComponent;
import com.galdador.xhx.serviceapi.user.model.AccountResults;
import com.galdador.xhx.serviceapi.user.model.ResponseModels;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.HashMap;
import java.util.Map;

/**
 * SMS code entry, opened with the number a code was sent to. enter_type as in PhoneRegisterActivity:
 * 0 logs in (or registers) with the code, 1 verifies it and sets a new password, 3 binds the phone
 * and 4 changes it.
 */
@Route(path = "/login/SMSConfirmActivity")
public class SMSConfirmActivity extends SupportActivity implements SMSVerificationView.SmsInputListener {

    private String countryCode;
    private String phoneNum;
    private int enterType;
    private SMSVerificationView smsInput;
    private EditText passwordEdit;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_activity_sms_confirm);
        countryCode = getIntent().getStringExtra("countryCode");
        phoneNum = getIntent().getStringExtra("phoneNum");
        // A missing enter_type falls back to 0, so the screen then treats the code as a login.
        enterType = getIntent().getIntExtra("enter_type", 0);
        // Paired with EventCenter.unregister in onDestroy; the @Subscribe handlers below depend on
        // this registration.
        EventCenter.register(this);

        ((TextView) findViewById(R.id.tv_phone)).setText("+" + countryCode + " " + phoneNum);
        smsInput = findViewById(R.id.sms_input);
        smsInput.setOnListener(this);
        passwordEdit = findViewById(R.id.edt_password);
        // Only the password-reset flow (1) asks for a new password; in other flows the field stays
        // hidden and is never read.
        passwordEdit.setVisibility(enterType == 1 ? View.VISIBLE : View.GONE);
        findViewById(R.id.btnBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm(smsInput.getSmsCode());
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventCenter.unregister(this);
    }

    @Override
    public void onSendClicked() {
        // Bind (3) and change (4) resend through sendSmsCode with type 4 for a change and 0 for a
        // bind. Every other enter_type requests a code with just country and phoneNo, since
        // params(null) leaves smsCode out.
        if (enterType == 3 || enterType == 4) {
            ServiceManager.getService(UserComponent.class).getUserBasicMgr().getSmsApi()
                    .sendSmsCode(countryCode, phoneNum, enterType == 4 ? 4 : 0);
        } else {
            ServiceManager.getService(UserComponent.class).getUserBasicMgr().getSmsApi()
                    .requestSmsCode(params(null));
        }
    }

    @Override
    public void onPhoneNumberIncomplete(String code) {
    }

    @Override
    public void onPhoneNumberComplete(String code) {
        // The password step needs the new password first, so only the confirm button sends it.
        if (enterType != 1) {
            confirm(code);
        }
    }

    private void confirm(String code) {
        // An empty or null code does nothing, so a confirm click before the code is typed is
        // ignored.
        if (TextUtils.isEmpty(code)) {
            return;
        }
        UserComponent user = ServiceManager.getService(UserComponent.class);
        switch (enterType) {
            case 0:
                user.getLoginManager().login(4, params(code));
                break;
            case 1:
                // With a blank or whitespace-only password nothing is sent and no message is
                // shown; the reset itself waits for onCheckSmsCodeRsp.
                if (!TextUtils.isEmpty(passwordEdit.getText().toString().trim())) {
                    user.getUserBasicMgr().getSmsApi().verifySmsCode(params(code));
                }
                break;
            default:
                // Covers 3, 4 and any other value: 4 passes 4, and everything else, 3 included,
                // passes 1.
                user.getLoginManager().onRegisterResult(countryCode, phoneNum, code, enterType == 4 ? 4 : 1);
                break;
        }
    }

    private Map<String, String> params(String code) {
        // A fresh map is built on each call, so callers such as onCheckSmsCodeRsp can add their
        // own keys without touching another request.
        Map<String, String> params = new HashMap<>();
        params.put("country", countryCode);
        params.put("phoneNo", phoneNum);
        if (code != null) {
            params.put("smsCode", code);
        }
        return params;
    }

    /**
     * The verified code's token resets the password of the number (enter_type 1).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCheckSmsCodeRsp(ResponseModels.StatusResult res) {
        // The event is ignored for every other enter_type. For type 1 the new password is trimmed
        // again and sent with the returned token, then the screen closes.
        if (enterType == 1 && res.isSuccess()) {
            Map<String, String> params = params(null);
            params.put("password", passwordEdit.getText().toString().trim());
            params.put("accessToken", res.getToken());
            ServiceManager.getService(UserComponent.class).getLoginManager().onUserInfoUpdated(params);
            finish();
        } else if (enterType == 1) {
            ToastUtils.showToast("验证码错误或已失效，请重新输入");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginComplete(AccountResults.ActionResult result) {
        // A failed login leaves the screen open.
        if (result.isSuccess()) {
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBindPhoneRsp(AccountResults.BindPhoneEvent event) {
        // Closes on any bind reply, without looking at its contents.
        finish();
    }
}

/*
 * Collects a country code and a phone number, then starts the SMS step of several flows chosen by
 * enterType: 0 and 2 register, 1 recovers a password, 3 binds a phone and 4 changes it. onCreate
 * wires the views, registers with EventCenter and restores the last saved number. The next button
 * then sends a request and shows a loading dialog. Replies arrive as main-thread events:
 * checkSmsCodeRsp and sendPhoneSmsCodeResp dismiss the dialog and open SMSConfirmActivity on
 * success, and onPhoneUsedRsp chooses between requesting a code and asking whether to register.
 * Login and bind events close the screen, and analytics steps are reported only for modes 0, 2 and
 * 3.
 */
package com.dream.toffee.user.login.phone;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dream.toffee.modules.user.R;
import com.dream.toffee.widgets.dialog.ContentDialog;
import com.dream.toffee.widgets.dialog.LoadingDialog2;
import com.dream.toffee.widgets.dialog.ViewHolder;
import com.dream.toffee.widgets.toast.ToastUtils;
import com.lansabex.utils.ActivityStatusBar;
import com.dalsarel.data.SharedData;
import com.dalvenix.core.EventCenter;
import com.dalvenix.core.app.BaseApp;
import com.dalvenix.core.service.ServiceManager;
import com.dalvenix.core.ui.baseview.SupportActivity;
import com.galdador.xhx.serviceapi.report.AnalyticsReporter;
import com.galdador.xhx.serviceapi.report.ReportEvent;
import com.galdador.xhx.serviceapi.user.UserComponent;
import com.galdador.xhx.serviceapi.user.model.AccountResults;
import com.galdador.xhx.serviceapi.user.model.ResponseModels;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

import tv.a19live.liblive.Token;

@Route(path = "/login/phone/PhoneRegisterActivity")
public class PhoneRegisterActivity extends SupportActivity implements View.OnClickListener {

    /**
     * Passed when the country list is opened; onActivityResult only accepts results that carry
     * this same value.
     */
    private final int countryRequestCode = 10;
    /**
     * Selects the flow and is filled from the "enter_type" extra by the ARouter injector class. It
     * drives the title, description, window style, request type, analytics event and next screen.
     * Values other than 1, 3 and 4 fall through to the register path in onNextStep.
     */
    public int enterType;

    private ImageView backButton;

    private TextView titleText;

    private TextView countryCodeText;

    private EditText phoneEdit;

    private TextView nextStepText;

    private TextView privacyTv;

    private TextView titleDescText;

    private LinearLayout protocolDescLayout;

    private TextView platformTipsText;

    private LinearLayout phoneViewLayout;

    private LoginPlatformNames loginPlatformNames;

    private View ignoreButton;

    private TextView userProtocolText;
    private TextView privacyLinkTv;

    /**
     * Forwarded unchanged to SMSConfirmActivity in the bind and change flows; set from the
     * "isBindPhoneDialog" extra.
     */
    public boolean isBindPhoneDialog = false;

    /**
     * Created in initPhoneInput and shown by onNextStep. The reply handlers or the advice dialog's
     * cancel button dismiss it, and a back press can also dismiss it.
     */
    private LoadingDialog2 loadingDialog;

    /**
     * Built lazily on first use and reused for later prompts.
     */
    private ContentDialog adviceDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Modes 3 and 4 keep the status bar, which initViews tints instead; every other mode runs
        // fullscreen. The flags are set before setContentView.
        if (enterType != 4 && enterType != 3)
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.user_activity_phone_register);
        // Registration comes before any request is sent, because every reply is delivered as a
        // subscribed event; onDestroy unregisters.
        EventCenter.register(this);
        loginPlatformNames = new LoginPlatformNames(PhoneRegisterActivity.this);

        initViews();
        // Runs before initPhoneInput, so the text watcher is already attached when a saved number
        // is restored. It also means initPhoneInput's focus calls override the watcher setup that
        // turns focus off.
        bindClickListeners();
        initPhoneInput();
        // Step "1" marks that the screen was opened.
        reportStep("1");

    }

    private void initViews() {
        backButton = (ImageView) findViewById(R.id.iv_id_back);
        titleText = (TextView) findViewById(R.id.common_title_tv);
        countryCodeText = (TextView) findViewById(R.id.tv_phone_country_type);
        phoneEdit = (EditText) findViewById(R.id.edt_phone_number);
        nextStepText = (TextView) findViewById(R.id.tv_next_step);
        privacyTv = (TextView) findViewById(R.id.tv_privacy);
        titleDescText = (TextView) findViewById(R.id.phone_txt_tv);
        protocolDescLayout = (LinearLayout) findViewById(R.id.user_llt_protocol_desc);
        platformTipsText = (TextView) findViewById(R.id.paltform_tips_tv);
        phoneViewLayout = (LinearLayout) findViewById(R.id.ll_phone_view);
        ignoreButton = findViewById(R.id.bt_ignore);

        userProtocolText = (TextView) findViewById(R.id.user_protocol_tv);
        privacyLinkTv = (TextView) findViewById(R.id.tv_privacy);
        userProtocolText.setOnClickListener(this);
        privacyLinkTv.setOnClickListener(this);
        // Matches the windowed style that onCreate keeps for modes 3 and 4.
        if (enterType == 4 || enterType == 3) {
            ActivityStatusBar.setStatusBarColor(this, R.color.color_FFFFF6);
        }
    }

    private void initPhoneInput() {
        // Evaluated first with whatever the layout holds; the watcher re-evaluates it if a saved
        // number is restored below.
        updateNextButtonState();
        updateDescByType();
        // Saved as "code#number" by checkSmsCodeRsp, so "86#13800138000" becomes "+86" and
        // "13800138000". A value without '#' splits into one part and is ignored.
        String defaultPhone = SharedData.getInstance().getString("registerPhone", "");
        if (!TextUtils.isEmpty(defaultPhone)) {
            String[] array = defaultPhone.split("#");
            if (array.length > 1) {
                countryCodeText.setText("+" + array[0]);
                phoneEdit.setText(array[1]);
            }


        }
        loadingDialog = new LoadingDialog2(this);
        loadingDialog.setDismissOnBackPress(true);
        phoneEdit.setFocusable(true);
        phoneEdit.setFocusableInTouchMode(true);
        phoneEdit.requestFocus();
        if (enterType == 3) {
            titleText.setText(getString(R.string.bind_phone_num));
        } else if (enterType == 4) {
            titleText.setText(getString(R.string.change_phone_num));
        } else {
            titleText.setText("");
        }
    }

    private void updateDescByType() {
        // The protocol block is hidden in every mode. Mode 3 also shows the platform tip and moves
        // the phone row below it.
        protocolDescLayout.setVisibility(View.GONE);
        if (enterType == 1) { // 忘记密码
            titleDescText.setText("找回密码");
        } else if (enterType == 0) { //注册
            titleDescText.setText("注册");
        } else if (enterType == 2) {
            titleDescText.setText("输入手机号");

        } else if (enterType == 3) {
            titleDescText.setText("输入手机号");
            platformTipsText.setVisibility(View.VISIBLE);
            platformTipsText.setText(getString(R.string.login_third_bind_phone_tips));
            // Assumes the phone row sits in a RelativeLayout; the rule anchors it under the tip
            // text that was just made visible.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) phoneViewLayout.getLayoutParams();
            params.addRule(RelativeLayout.BELOW, R.id.paltform_tips_tv);
            phoneViewLayout.setLayoutParams(params);
        } else if (enterType == 4) {//更换手机号
            titleDescText.setText("输入新手机号");
        }
    }

    /**
     * && binds tighter than ||, so the button is disabled when the number is empty, or when the
     * code is "+86" and the number is not 11 characters. For example, "+86" with 10 digits is
     * disabled, while "+1" with "555" is enabled.
     */
    private void updateNextButtonState() {
        String phoneCode = countryCodeText.getText().toString().trim();
        String phoneNum = phoneEdit.getText().toString().trim();
        if (phoneCode.equals("+86") && phoneNum.length() != 11 || TextUtils.isEmpty(phoneNum)) {
            nextStepText.setBackgroundResource(R.drawable.gray_white_border_style);
            nextStepText.setClickable(false);
            nextStepText.setTextColor(getResources().getColor(R.color.COLOR_T5));
        } else {
            nextStepText.setTextColor(getResources().getColor(R.color.black));
            nextStepText.setBackgroundResource(R.drawable.black_yellow_border_style);
            nextStepText.setClickable(true);
        }
    }

    private void bindClickListeners() {
        backButton.setOnClickListener(this);
        nextStepText.setOnClickListener(this);
        phoneEdit.setOnClickListener(this);
        countryCodeText.setOnClickListener(this);
        privacyTv.setOnClickListener(this);
        addPhoneTextWatcher();
    }


    private void addPhoneTextWatcher() {

        // Focus is turned off here; initPhoneInput and focusAndShowKeyboard turn it back on.
        phoneEdit.setFocusable(false);
        phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Recomputes the button state on every edit, including programmatic setText calls.
                updateNextButtonState();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or unrelated results are ignored, and data is read only after both checks
        // pass.
        if (resultCode == RESULT_OK && requestCode == countryRequestCode) {
            String country_code = data.getStringExtra("countryNumber");
            // The returned text is shown as given, and the button state is recomputed, because the
            // 11-digit rule applies only while the code reads "+86".
            countryCodeText.setText(country_code);
            updateNextButtonState();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Back closes the screen and reports step "4".
        if (id == R.id.iv_id_back) {
            finish();
            reportStep("4");
        } else if (id == R.id.edt_phone_number) {
            focusAndShowKeyboard(phoneEdit);
        } else if (id == R.id.tv_phone_country_type) {
            // Opens the picker for a result tagged with countryRequestCode and reports step "3".
            ARouter.getInstance().build("/login/countrycode/CountryListActivity").greenChannel().navigation(this, countryRequestCode);
            reportStep("3");
        } else if (id == R.id.tv_next_step) {
            onNextStep();
        } else if (id == R.id.user_protocol_tv) {
            // The "user" extra is 0 from the protocol link and 1 from the privacy link.
            ARouter.getInstance().build("/login/UserProtocolActivity").withInt("user", 0).greenChannel().navigation(this);
        } else if (id == R.id.tv_privacy) {
            ARouter.getInstance().build("/login/UserProtocolActivity").withInt("user", 1).greenChannel().navigation(this);
        }
    }

    private void reportStep(String step) {
        reportStepWithResult(step, 0);
    }

    /**
     * Only modes 0 and 2 (event "login0101") and mode 3 ("login0201") are reported. k1 carries the
     * result code, which is 0 for plain steps, and k2 carries the step string.
     */
    private void reportStepWithResult(String step, int result) {
        if (enterType == 0
                || enterType == 2) {
            ServiceManager.getService(AnalyticsReporter.class).reportEntry(new ReportEvent("login0101")
                    .addIntParam("k1", result)
                    .addParam("k2", step));
        } else if (enterType == 3) {
            ServiceManager.getService(AnalyticsReporter.class).reportEntry(new ReportEvent("login0201")
                    .addIntParam("k1", result)
                    .addParam("k2", step));
        }
    }

    /**
     * Mode 1 and the register path both hand the bare code and number to the login manager's
     * onPasswordChanged. Modes 3 and 4 request a code directly. The loading dialog is shown in
     * every case, after the request goes out.
     */
    private void onNextStep() {
        if (enterType == 1) {//找回密码
            // Codes are sent without the leading '+', so "+86" becomes "86".
            String phoneCode = countryCodeText.getText().toString().trim().replace("+", "");
            String phoneNum = phoneEdit.getText().toString().trim();
            ServiceManager.getService(UserComponent.class).getLoginManager().onPasswordChanged(phoneCode, phoneNum);
        } else if (enterType == 4 || enterType == 3) {
            requestPhoneSmsCode();
        } else {
            prepareRegisterPhone();
        }
        loadingDialog.show();
    }

    private void prepareRegisterPhone() {
        String phoneNum = phoneEdit.getText().toString().trim();
        String phoneCode = countryCodeText.getText().toString().trim().replace("+", "");
        ServiceManager.getService(UserComponent.class).getLoginManager().onPasswordChanged(phoneCode, phoneNum);
    }

    /**
     * When isUsed is true, the code is sent straight away; otherwise the user is first asked
     * whether to register.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPhoneUsedRsp(AccountResults.ToggleResult result) {
        if (result.isUsed()) {
            requestSmsCode();
        } else {
            showRegisterAdvice();
        }
    }

    private void showRegisterAdvice() {
        if (adviceDialog == null) {
            // Cancel dismisses both dialogs and ends the attempt. Confirm requests a code and
            // leaves the loading dialog up until checkSmsCodeRsp dismisses it.
            adviceDialog = new ContentDialog(this) {
                @Override
                public int getLayoutId() {
                    return R.layout.user_dialog_phone_register_advice;
                }

                @Override
                public void bindContent(ViewHolder holder) {
                    TextView contentTv = (TextView) holder.getView(R.id.user_phone_register_desc);
                    TextView confirmTv = (TextView) holder.getView(R.id.user_phone_register_confirm);
                    TextView calcelTv = (TextView) holder.getView(R.id.user_phone_register_cancel);
                    contentTv.setText(phoneEdit.getText().toString().trim() + "未注册是否前往注册？");
                    calcelTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (loadingDialog != null) {
                                loadingDialog.dismiss();
                            }
                            if (adviceDialog != null) {
                                adviceDialog.dismiss();
                            }

                        }
                    });
                    confirmTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            requestSmsCode();
                            if (adviceDialog != null) {
                                adviceDialog.dismiss();
                            }
                        }
                    });
                }
            };
        }
        // Avoids showing a dialog on an activity that is closing.
        if (!isFinishing()) {
            adviceDialog.show();
        }
    }

    /**
     * Builds the request map: type "1", the code without '+', the number, an empty captcha, the
     * default locale's language code, and the key and salt of a new Token. The reply arrives as a
     * CodeStatusResult event.
     */
    private void requestSmsCode() {
        String lang = Locale.getDefault().getLanguage();
        Map<String, String> params = new HashMap<>();
        params.put("type", "1");
        params.put("country", countryCodeText.getText().toString().trim().replace("+", ""));
        params.put("phoneNo", phoneEdit.getText().toString().trim());
        params.put("captcha", "");
        params.put("lang", lang);
        Token token = Token.create();
        params.put("tkk", token.getKey());
        params.put("tks", token.getSalt());

        ServiceManager.getService(UserComponent.class).getUserBasicMgr().getSmsApi().requestSmsCode(params);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void checkSmsCodeRsp(ResponseModels.CodeStatusResult codeStatus) {
        int errCode = codeStatus.getCode();
        // If SMSConfirmActivity is already the top activity, the success branch is skipped, so a
        // late or repeated reply does not open a second confirmation screen.
        Activity top = BaseApp.gStack.getTopActivity();
        boolean isSufficeSMSActivity = false;
        if (top != null) {
            isSufficeSMSActivity = top.getClass().getSimpleName().equals("SMSConfirmActivity");
        }
        // Dismissed before branching, so it closes on both success and error.
        loadingDialog.dismiss();
        if (errCode == 0 && !isSufficeSMSActivity) {
            String phoneCode = countryCodeText.getText().toString().trim().replace("+", "");
            String phoneNum = phoneEdit.getText().toString().trim();
            // Stored only on success; this is the value initPhoneInput restores next time.
            SharedData.getInstance().putString("registerPhone", phoneCode + "#" + phoneNum);
            // Mode 1 opens confirmation in mode 1, and modes 0 and 2 both open it in mode 0. Other
            // modes save the number but navigate nowhere here.
            if (enterType == 1) {//密码找回和忘记密码
                ARouter.getInstance().build("/login/SMSConfirmActivity")
                        .withString("countryCode", phoneCode)
                        .withString("phoneNum", phoneNum)
                        .withInt("enter_type", 1)
                        .greenChannel().navigation(PhoneRegisterActivity.this);
            } else if (enterType == 0
                    || enterType == 2) {//注册
                ARouter.getInstance().build("/login/SMSConfirmActivity")
                        .withString("countryCode", phoneCode)
                        .withString("phoneNum", phoneNum)
                        .withInt("enter_type", 0)
                        .greenChannel().navigation(PhoneRegisterActivity.this);
            }
        }
        // Step "2" is reported for every reply, with the server code as the result.
        reportStepWithResult("2", errCode);
    }

    private void requestPhoneSmsCode() {
        String phoneCode = countryCodeText.getText().toString().trim().replace("+", "");
        String phoneNum = phoneEdit.getText().toString().trim();
        // Used by modes 3 and 4; the reply arrives as a PairResult event.
        ServiceManager.getService(UserComponent.class).getUserBasicMgr().getSmsApi().sendSmsCode(phoneCode, phoneNum, toSmsType(enterType));
    }

    /**
     * Mode 4 maps to SMS type 4; everything else, including mode 3, maps to 0.
     */
    private int toSmsType(int type) {
        switch (type) {
            case 4:
                return 4;
            default:
                return 0;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sendPhoneSmsCodeResp(AccountResults.PairResult result) {
        // Unlike checkSmsCodeRsp, this passes the current enterType and isBindPhoneDialog through
        // unchanged. On failure the server message is toasted and the user stays on this screen.
        loadingDialog.dismiss();
        if (result.isSuccess()) {
            String phoneCode = countryCodeText.getText().toString().trim().replace("+", "");
            String phoneNum = phoneEdit.getText().toString().trim();
            ARouter.getInstance().build("/login/SMSConfirmActivity")
                    .withString("countryCode", phoneCode)
                    .withString("phoneNum", phoneNum)
                    .withInt("enter_type", enterType)
                    .withBoolean("isBindPhoneDialog", isBindPhoneDialog)
                    .greenChannel().navigation(PhoneRegisterActivity.this);
        } else {
            ToastUtils.showToast(result.getMessage());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginComplete(AccountResults.ActionResult result) {
        // Closes only on success, so a failed login keeps the screen open for another try.
        if (result.isSuccess()) {
            finish();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeBindPhoneComplete(AccountResults.BindPhoneEvent result) {
        // Closes on any bind event, whatever its content.
        PhoneRegisterActivity.this.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventCenter.unregister(this);

    }

    /**
     * Restores the focusability that addPhoneTextWatcher switched off, then requests focus and
     * asks the input method to show the keyboard with no flags.
     */
    public void focusAndShowKeyboard(final EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        final InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, 0);
    }

}

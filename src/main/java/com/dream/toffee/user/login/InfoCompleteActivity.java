/*
 * Full-screen page where a user picks a sex and sets a password before entering the hall. Taps on
 * the two sex rows, the enter button and the eye icon all go through one onClick, and each edit in
 * the password box re-evaluates whether the enter button is clickable. A valid enter uploads the
 * password and sends a sex change. The page leaves only when a successful SexModifyResult event
 * arrives, which opens the hall and finishes; Back is swallowed, so that event is the only exit in
 * this class. EventBus registration in onCreate is paired with unregistration in onDestroy.
 */
package com.dream.toffee.user.login;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dream.toffee.modules.user.R;
import com.dream.toffee.widgets.toast.ToastUtils;
import com.dalvenix.core.EventBus;
import com.dalvenix.core.service.ServiceManager;
import com.dalvenix.core.ui.baseview.SupportActivity;
import com.galdador.xhx.serviceapi.app.ServiceProvider;
import com.galdador.xhx.serviceapi.user.UserComponent;
import com.galdador.xhx.serviceapi.user.event.UserInfoEvents;

import java.util.regex.Pattern;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Info complete page.
 */

@Route(path = "/login/InfoCompleteActivity")
public class InfoCompleteActivity extends SupportActivity implements View.OnClickListener {

    /**
     * Public, and neither read nor written anywhere in this class.
     */
    public int loginFrom;
    LinearLayout boyLayout;
    LinearLayout girlLayout;
    TextView enterButton;

    private EditText passwordEdit;
    private View passwordView;
    private ImageView passwordToggle;

    /**
     * Sex code passed to modifySex: 1 highlights the boy row and 2 the girl row. It starts at 1,
     * so the boy row is selected on first draw.
     */
    private int selectedSex = 1;

    /**
     * Whether the password is shown as plain text; flipped by togglePasswordVisibility and starts
     * hidden.
     */
    private boolean passwordVisible = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.user_activity_info_complete);
        // Registered before any request can be sent, so the sex-change result reaches
        // onModifySexRsp; it must stay paired with the unregister in onDestroy.
        EventBus.register(this);
        initViews();
        bindListeners();
        // Draws the initial sex highlight. The enter button keeps its layout-defined look until
        // the first text change calls updateSubmitButton.
        updateSexSelection();
    }

    private void initViews() {
        boyLayout = (LinearLayout) findViewById(R.id.ll_boy_select);
        girlLayout = (LinearLayout) findViewById(R.id.ll_girl_select);
        enterButton = (TextView) findViewById(R.id.tv_enter_hall);
        passwordView = findViewById(R.id.view_password);
        passwordEdit = (EditText) findViewById(R.id.edit_password);
        passwordToggle = (ImageView) findViewById(R.id.iv_open_password);
    }

    private void bindListeners() {
        boyLayout.setOnClickListener(this);
        girlLayout.setOnClickListener(this);
        enterButton.setOnClickListener(this);
        passwordToggle.setOnClickListener(this);
        passwordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit, so the button state follows the current trimmed text.
                updateSubmitButton();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void updateSexSelection() {
        // Only 1 and 2 are handled; any other value leaves both rows' selected state as it was.
        if (selectedSex == 1) {
            boyLayout.setSelected(true);
            girlLayout.setSelected(false);
        } else if (selectedSex == 2) {
            boyLayout.setSelected(false);
            girlLayout.setSelected(true);
        }

        if (ServiceManager.getService(ServiceProvider.class).getAppSession().hasPermission(37)) {
            passwordView.setVisibility(View.VISIBLE);
        } else {
            passwordView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_boy_select) {
            selectedSex = 1;
            updateSexSelection();
        } else if (id == R.id.ll_girl_select) {
            selectedSex = 2;
            updateSexSelection();
        } else if (id == R.id.tv_enter_hall) {
            // Trimmed first, so leading and trailing spaces neither count toward the length nor
            // reach the regex or the upload.
            String pwd = passwordEdit.getText().toString().trim();
            // A short password gets the same toast as a malformed one; for example "ab1" (3 chars)
            // stops here.
            if (pwd.length() < 6) {
                ToastUtils.showToast(getString(R.string.id_login_password_error));
            } else {
                Pattern p = Pattern.compile("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,20}$");// 至少设置6-20位数字字母混合密码

                // Accepts 6 to 20 ASCII letters and digits that are neither all digits nor all
                // letters. "abc123" passes, "123456" and "abcdef" fail the lookaheads, and a
                // 21-character mix fails the length bound.
                if (Pattern.matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,20}$", pwd)) {
                    // Both requests are fired without waiting. Navigation happens only later in
                    // onModifySexRsp, and nothing in this class reacts to the upload's outcome.
                    ServiceManager.getService(UserComponent.class).getLoginManager().onUploadResult("", pwd, pwd);
                    ServiceManager.getService(UserComponent.class).getUserBasicMgr().getProfileManager().modifySex(selectedSex);

                } else {
                    ToastUtils.showToast(getString(R.string.id_login_password_error));
                }
            }
        } else if (id == R.id.iv_open_password) {
            togglePasswordVisibility();
        }
    }

    /**
     * Delivered on the main thread so it can start the next activity and finish. A failed result
     * leaves the user on this page, and no message is shown here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onModifySexRsp(UserInfoEvents.SexModifyResult rsp) {
        if (rsp.isSuccess()) {
            ARouter.getInstance().build("/hall/HallActivity").navigation(this);
            finish();
        }
    }

    private void togglePasswordVisibility() {
        // Toggle password visibility.
        passwordVisible = !passwordVisible;
        if (passwordVisible) {
            passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            passwordToggle.setImageResource(R.drawable.user_display_password);
        } else {
            passwordToggle.setImageResource(R.drawable.user_hidden_password);
            passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }

        // Move the cursor to the end of the text.
        String pwd = passwordEdit.getText().toString().trim();
        if (!TextUtils.isEmpty(pwd)) {
            passwordEdit.setSelection(pwd.length());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.unregister(this);
    }

    /**
     * Example: "abc12" (5 chars) keeps the gray, unclickable style, while "abc123" (6) switches to
     * black on yellow and becomes clickable. Only the length is checked here; the character rules
     * are enforced in onClick.
     */
    private void updateSubmitButton() {
        String pwd = passwordEdit.getText().toString().trim();
        if (TextUtils.isEmpty(pwd)) {
            enterButton.setBackgroundResource(R.drawable.gray_white_border_style);
            enterButton.setClickable(false);
            enterButton.setTextColor(getResources().getColor(R.color.color_A6A6A6));
        } else {
            if (pwd.length() > 5) {
                enterButton.setTextColor(getResources().getColor(R.color.black));
                enterButton.setBackgroundResource(R.drawable.black_yellow_border_style);
                enterButton.setClickable(true);
            } else {
                enterButton.setBackgroundResource(R.drawable.gray_white_border_style);
                enterButton.setClickable(false);
                enterButton.setTextColor(getResources().getColor(R.color.color_A6A6A6));
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back is swallowed on this page.
                return true;
            default:
                break;
        }
        // Every other key keeps the default handling.
        return super.onKeyDown(keyCode, event);
    }

}

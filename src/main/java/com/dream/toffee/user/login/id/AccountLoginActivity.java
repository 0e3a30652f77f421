/*
 * Collects the account and password and stops on empty input or on an account that
 * LoginErrorHistory no longer lets retry. Otherwise it hands a map with id and password to the
 * login manager with type 1 and shows the loading overlay. The LoginPresenter answers through
 * LoginFragmentView: failure and hideLoading hide the overlay, an error message is toasted, and
 * showLoading closes this screen.
 */
package com.dream.toffee.user.login.id;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dream.toffee.modules.user.R;
import com.dream.toffee.user.login.home.LoginPresenter;
import com.dream.toffee.widgets.toast.ToastUtils;
import com.dalvenix.core.service.ServiceManager;
import com.dalvenix.core.ui.mvp.MVPBaseActivity;
import com.galdador.xhx.serviceapi.user.UserComponent;

import java.util.HashMap;
import java.util.Map;

/**
 * Login with account id and password (login type 1). Logging out after such a login comes back
 * here.
 */
@Route(path = "/login/AccountLoginActivity")
public class AccountLoginActivity extends MVPBaseActivity<LoginFragmentView, LoginPresenter> implements LoginFragmentView {

    private EditText accountEdit;
    private EditText passwordEdit;

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.user_activity_account_login;
    }

    @Override
    protected void findView() {
        accountEdit = findViewById(R.id.edt_account);
        passwordEdit = findViewById(R.id.edt_password);
    }

    @Override
    protected void setListener() {
        findViewById(R.id.btnBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_forget_password).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reset screen is started by a class-name string, so renaming that class is
                // not caught at compile time.
                startActivity(new Intent().setClassName(AccountLoginActivity.this, "com.dream.toffee.user.login.resetpsw.ForgetPasswordActivity"));
            }
        });
        findViewById(R.id.btnLogin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
    }

    private void login() {
        // Both fields are trimmed, so whitespace-only input counts as empty and spaces at either
        // end of the password are dropped.
        String account = accountEdit.getText().toString().trim();
        String password = passwordEdit.getText().toString().trim();
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
            // Empty input returns without any message.
            return;
        }
        // The check is per account string. A refused account gets the generic login-fail toast and
        // no request is sent.
        if (!LoginErrorHistory.INSTANCE.isRetryAllowed(account)) {
            ToastUtils.showToast(getString(R.string.user_login_fail));
            return;
        }
        Map<String, String> data = new HashMap<>();
        data.put("id", account);
        data.put("password", password);
        // Passing true shows the loading overlay, meaning a request is in flight.
        setLoginEnabled(true);
        ServiceManager.getService(UserComponent.class).getLoginManager().login(1, data);
    }

    @Override
    public void showErrorMessage(String errorMsg) {
        ToastUtils.showToast(errorMsg);
    }

    @Override
    public void setLoginEnabled(boolean enable) {
        findViewById(R.id.llt_login_loading).setVisibility(enable ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onLoginFailed() {
        setLoginEnabled(false);
    }

    @Override
    public void onAccountSwitched() {
    }

    @Override
    public void showLoading() {
        // showLoading ends this screen instead of showing anything.
        finish();
    }

    @Override
    public void hideLoading() {
        setLoginEnabled(false);
    }
}

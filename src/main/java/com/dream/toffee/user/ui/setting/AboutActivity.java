/*
 * Shows an about screen: the app's version line, three rows that each open XWebViewActivity with a
 * "url" extra taken from WebUrlProvider, and a back button that closes the screen.
 * ButterKnife.bind in findView fills the view fields and wires the click methods through
 * AboutActivity_ViewBinding. findView therefore has to run before setView, which writes into
 * versionCode. The presenter is a plain ToffeeMvpPresenter with no screen-specific logic here.
 */
package com.dream.toffee.user.ui.setting;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dream.toffee.LightActivity;
import com.dream.toffee.ToffeeMvpPresenter;
import com.dream.toffee.activitys.webview.XWebViewActivity;
import com.dream.toffee.modules.user.R;
import com.lansabex.utils.ActivityStatusBar;
import com.dalvenix.core.AppConfig;
import com.dalvenix.core.app.BaseApp;
import com.dalvenix.core.ui.mvp.MvpPresenter;
import com.galdador.xhx.serviceapi.app.env.WebUrlProvider;

@Route(path = "/user/ui/setting/AboutActivity")
public class AboutActivity extends LightActivity {

    @BindView(R.id.btnBack)
    ImageView btnBack;
    @BindView(R.id.version_code)
    TextView versionCode;

    @Override
    @NonNull
    protected MvpPresenter createPresenter() {
        return newPresenter();
    }

    @NonNull
    protected ToffeeMvpPresenter newPresenter() {
        return new ToffeeMvpPresenter();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_app_about;
    }

    @Override
    public void findView() {
        ButterKnife.bind(this);
        ActivityStatusBar.setStatusTranslucent(this);
    }

    @Override
    public void setView() {
        setVersionText();
    }

    @Override
    public void setListener() {

    }

    /**
     * Builds the version line from the installed package's versionName and
     * AppConfig.getVersionCode(). The package is looked up under the app context's own name with
     * flags 0.
     */
    private void setVersionText() {
        String versionName = "";
        PackageManager pm = BaseApp.getContext().getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = pm.getPackageInfo(BaseApp.getContext().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // If the lookup throws, packageInfo stays null, so the failure text set here is what
            // gets shown in place of a version name.
            versionName = getResources().getString(R.string.user_info_version_get_falied);
        }
        if (packageInfo != null) {
            versionName = packageInfo.versionName;
        }
        // The format string receives three arguments: the version name (or the failure text), the
        // version code, and an empty string as the third.
        versionCode.setText(getResources().getString(R.string.user_info_version, versionName, AppConfig.getVersionCode(), ""));
    }


    @OnClick(R.id.user_agreement)
    public void onUserAgreement() {
        // Each link handler builds the same kind of Intent; only the URL getter called on
        // WebUrlProvider.INSTANCE differs between the three.
        startActivity(new Intent(this, XWebViewActivity.class)
                .putExtra("title", getString(R.string.player_about_select_2))
                .putExtra("url", WebUrlProvider.INSTANCE.getUserProtocolUrl()));
    }

    @OnClick(R.id.user_privacy_agreement)
    public void onUserPrivacyAgreement() {
        startActivity(new Intent(this, XWebViewActivity.class)
                .putExtra("title", getString(R.string.player_about_select_2))
                .putExtra("url", WebUrlProvider.INSTANCE.getPrivacyUrl()));
    }

    @OnClick(R.id.user_charge_agreement)
    public void onUserChargeAgreement() {
        startActivity(new Intent(this, XWebViewActivity.class)
                .putExtra("title", getString(R.string.player_about_select_2))
                .putExtra("url", WebUrlProvider.INSTANCE.getPayProtocolUrl()));
    }

    @OnClick(R.id.btnBack)
    public void onBack(){

        finish();
    }
}

/*
 * Launch screen that gates the app behind a privacy agreement and two runtime permissions, then
 * routes to login, an ad fragment or the hall. onCreate calls checkPrivacyAgreement, which either
 * goes straight to applyPermissions or shows the privacy dialog, whose agree button saves the
 * choice and then calls it. Once both permissions are held, whether already held, granted in the
 * system prompt or recovered from the settings screen, onPermissionsGranted runs the one-time
 * channel report in the background, binds carrier info, shows quick login and calls
 * routeToStartPage. The navigation callbacks finish this activity on arrival, so it does not stay
 * in the back stack.
 */
package com.dream.toffee;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dream.toffee.adver.AdverFragment;
import com.dream.toffee.user.model.UserService;
import com.dream.toffee.widgets.dialog.ConfirmCallback;
import com.dream.toffee.widgets.dialog.PrivacyDialog;
import com.dream.toffee.widgets.dialog.TipDialog;
import com.lansabex.utils.ActivityStatusBar;
import com.lansabex.utils.StatusBarUtil;
import com.lansabex.utils.TextUtil;
import com.dalsarel.data.SharedData;
import com.dalsarel.http.HttpClient;
import com.dalsarel.http.callback.UploadCallback;
import com.dalvenix.core.app.BaseApp;
import com.dalvenix.core.executor.ExecutorCenter;
import com.dalvenix.core.executor.ExecutorTask;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.service.ServiceManager;
import com.dalvenix.core.ui.baseview.SupportActivity;
import com.dalvenix.core.util.ChannelUtil;
import com.dalvenix.core.util.PreferenceUtil;
import com.galdador.xhx.serviceapi.app.AppConfig;
import com.galdador.xhx.serviceapi.app.ServiceProvider;
import com.galdador.xhx.serviceapi.report.AnalyticsReporter;
import com.galdador.xhx.serviceapi.user.UserComponent;

import pub.devrel.easypermissions.EasyPermissions;

import okhttp3.Call;
import okhttp3.Response;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class MainActivity extends SupportActivity implements AdverFragment.SkipListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A launcher MAIN intent that lands on a task already holding activities below this one
        // just finishes this activity. Tapping the icon again then brings back the existing task
        // instead of restarting the privacy and permission flow.
        if (!isTaskRoot()) {
            final Intent intent = getIntent();
            if (intent != null) {
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(intent.getAction())) {
                    Logger.info(this, "!isTaskRoot");
                    finish();
                    return;
                }
            }
        }
        Logger.log("初始化 mainactivity 执行了。。。");

        StatusBarUtil.setDarkMode(this);
        ActivityStatusBar.setStatusTranslucent(this);
        checkPrivacyAgreement();
    }

    private void setupDelayedTasks() {
        // The channel report runs on the executor, not inline, so the preference read and the
        // request setup stay off the main thread.
        ExecutorCenter.getInstance().execute(new ExecutorTask() {
            @Override
            public void run() {
                // 初始化阶段回调的延迟任务
                reportChannel();
            }

            @NonNull
            @Override
            public String name() {
                return "MainActivityDelayThings";
            }
        });
    }

    private void reportChannel() {
        String mChannel = ChannelUtil.getChannel(BaseApp.getContext());
        Logger.log("渠道 启动：channel：" + mChannel);

        // The flag is written before the report is sent, so the activation report and
        // reportAdActive(0) run only while the flag is unset, even if the request then fails.
        if (!PreferenceUtil.getInstance(this).getBoolean("statis_active_reported", false)) {
            PreferenceUtil.getInstance(this).putBoolean("statis_active_reported", true);
            reportActive(mChannel);
            ServiceManager.get(AnalyticsReporter.class).reportAdActive(0);
        }
    }

    private void reportActive(String channel) {
        // Example: channel c1 with current millis 123456 gives baseUrl +
        // /cache/servlet?header=100000&c=c1&t=0&_t=123456. The changing _t value keeps each URL
        // distinct.
        String active_url = AppConfig.baseUrl + "/cache/servlet?header=100000&c=" + channel + "&t=0&_t=" + System.currentTimeMillis();
        HttpClient.get().url(active_url)
                .execute(new UploadCallback() {
                    @Override
                    public void onSuccess(Object data, Call ca, Response re) {
                        Logger.log("渠道 访问返回成功---222：");
                    }

                    @Override
                    public Object convert(Response response) throws Exception {
                        // convert returns null, so onSuccess always gets null data; the log line
                        // is the only handling of the response.
                        return null;
                    }
                });
    }

    /**
     * 应用所需权限
     */
    private void applyPermissions() {
        Logger.info("MainActivity", "applyPermissions");
        // 小于 api 23 不需要权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 存储 和 获取设备信息
            String[] requestPermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};
            // If both storage and phone-state permissions are already held, the system prompt is
            // skipped. Otherwise the answer arrives in onRequestPermissionsResult with request
            // code 32.
            if (EasyPermissions.hasPermissions(this, requestPermissions)) {
                onPermissionsGranted();
            } else {
                Logger.info("MainActivity", "applyPermissions requestPermissions");
                requestPermissions(requestPermissions, 32);
            }
        } else {
            onPermissionsGranted();
        }
    }

    /**
     * 已经取得所有权限后需要做的操作
     */
    private void onPermissionsGranted() {
        setupDelayedTasks();
        ServiceManager.get(ServiceProvider.class).getAppBasicMgr().getCarrierInfo().bindActivity(this);
        // the start-up helper's other half: one-tap login prefetches the carrier's number for the login screen
        ServiceManager.get(UserService.class).getPhoneQuickLoginService().show(this);
        // Routing comes last because every route can end with finish(), and the earlier calls
        // still need this activity.
        routeToStartPage();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private void checkPrivacyAgreement() {
        boolean privacyAgreed = PreferenceUtil.getInstance(this).getBoolean("privacy_agree", false);
        if (privacyAgreed) {
            applyPermissions();
        } else {
            showPrivacyDialog();
        }
    }

    /**
     * 判断是否登录
     */
    private boolean isLoggedIn() {
        // Logged in means the user session holds a non-empty account key; TextUtils.isEmpty also
        // treats null as empty.
        return !TextUtils.isEmpty(ServiceManager.get(UserComponent.class).getUserSession().getAccountKey());
    }

    /**
     * 是否有广告
     */
    private boolean hasAdverData() {
        // Ads need both the app session's own login state and a cached user_adver_data string that
        // TextUtil judges non-empty. routeToStartPage asks this only after isLoggedIn has passed
        // on the user session.
        return ServiceManager.get(ServiceProvider.class).getAppSession().isLoggedIn() && !TextUtil.isEmpty(SharedData.getInstance().getString("user_adver_data"));
    }

    private void gotoLogin() {
        // CLEAR_TOP with CLEAR_TASK starts login in a fresh task and drops the activities beneath
        // it. greenChannel skips ARouter interceptors for this route, and onArrival, which runs
        // only after navigation succeeded, finishes this activity.
        ARouter.getInstance().build("/login/home/LoginController").withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .greenChannel().navigation(this, new NavCallback() {
            @Override
            public void onArrival(Postcard postcard) {
                finish();
            }
        });
    }

    private void gotoHall() {
        ARouter.getInstance()
                .build("/hall/HallActivity")
                .navigation(this, new NavCallback() {
                    @Override
                    public void onArrival(Postcard postcard) {
                        finish();
                    }
                });
    }

    private void showAdverFragment() {
        // Only the ad path inflates a layout; in this class the login and hall routes never set a
        // content view.
        setContentView(R.layout.activity_welcome);
        FragmentManager fm = getSupportFragmentManager();
        // An AdverFragment restored under its tag is reused and only shown, so a recreated
        // activity does not add a second copy. The listener is set again so that onSkip reaches
        // this instance.
        AdverFragment fragment = (AdverFragment) fm.findFragmentByTag("AdverFragment");
        if (fragment == null) {
            fragment = AdverFragment.newInstance();
        }
        fragment.setSkipListener(this);
        FragmentTransaction transaction = fm.beginTransaction();
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.ad_container, fragment, "AdverFragment");
        }
        // commitAllowingStateLoss keeps the commit from throwing if the activity state has already
        // been saved.
        transaction.commitAllowingStateLoss();
    }

    /**
     * 去指定 page
     */
    private void routeToStartPage() {
        // Example: an empty account key goes to login even when ads are cached. A logged-in user
        // with cached ads sees the ad and reaches the hall through onSkip. Anyone else goes
        // straight to the hall.
        if (!isLoggedIn()) {
            gotoLogin();
        } else if (hasAdverData()) {
            showAdverFragment();
        } else {
            gotoHall();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 32 here is the return from the app settings screen opened by the denial dialog. The
        // permissions are checked again instead of trusting resultCode, since the settings screen
        // does not report grants.
        if (requestCode == 32) {
            if (EasyPermissions.hasPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE})) {
                onPermissionsGranted();
            } else {
                showPermissionDeniedDialog();
            }
        } else if (requestCode == 33) {
            applyPermissions();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        Logger.debug("MainActivity", "onRequestPermissionsResult  ");

        // Any single denial in grantResults shows the denial dialog. An empty array, which the
        // platform delivers when the request is interrupted, is ignored, and nothing else happens.
        if (requestCode == 32 && grantResults.length > 0) {
            for (int grant : grantResults) {
                if (grant != PackageManager.PERMISSION_GRANTED) {
                    showPermissionDeniedDialog();
                    return;
                }
            }
            onPermissionsGranted();
        }
    }

    private void showPermissionDeniedDialog() {
        // The dialog cannot be closed by touch or back, so the only way on is its settings button.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            TipDialog tip = new TipDialog(this);
            tip.setCanceledOnTouchOutside(false);
            tip.setCancelable(false);
            tip.setMessage(MainActivity.this.getString(R.string.skin_permission_sdcard_phone));
            tip.setHideCancel(true);
            tip.setSubmitText(MainActivity.this.getString(R.string.common_set));
            tip.setSubmitListener(new ConfirmCallback() {
                @Override
                public void run() {
                    boolean rationale = shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    boolean reasonPhoneState = shouldShowRequestPermissionRationale(Manifest.permission.READ_PHONE_STATE);
                    // When neither permission should show a rationale (the case after the user
                    // picked don't-ask-again), only the app details screen can grant them, so it
                    // opens with code 32. Otherwise the system prompt is asked again.
                    if (!rationale && !reasonPhoneState) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", MainActivity.this.getPackageName(), null);
                        intent.setData(uri);
                        startActivityForResult(intent, 32);
                        return;
                    }
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE}, 32);
                }
            });
            tip.show();
        }
    }

    @Override
    protected void onDestroy() {
        // Runs before super.onDestroy, while the window still has its token.
        dismissInputMethod(this);
        super.onDestroy();
    }

    @Override
    public void onSkip() {
        gotoHall();
    }

    private void showPrivacyDialog() {
        PrivacyDialog privacyDialog = new PrivacyDialog(MainActivity.this);
        privacyDialog.setTitle(getString(R.string.common_privacy_title));
        privacyDialog.setShowPrivacyLink(true);
        privacyDialog.setContent(getString(R.string.skin_privacy_content));
        privacyDialog.setAgreeText(getString(R.string.common_privacy_agree));
        privacyDialog.setBrowseText(getString(R.string.common_privacy_disagree));
        privacyDialog.setListener(new PrivacyDialog.PrivacyCallback() {
            @Override
            public void onBrowse() {
                // Declining only stores false. This callback neither dismisses the dialog nor
                // continues the flow.
                PreferenceUtil.getInstance(MainActivity.this).putBoolean("privacy_agree", false);
            }

            @Override
            public void onAgree() {
                // Storing true makes checkPrivacyAgreement skip the dialog on later launches.
                PreferenceUtil.getInstance(MainActivity.this).putBoolean("privacy_agree", true);
                privacyDialog.dismiss();
                applyPermissions();
            }
        });
        privacyDialog.show();
    }

    /**
     * Through reflection, calls the hidden InputMethodManager.windowDismissed with this window's
     * token and clears its private mLastSrvView field, so the manager no longer holds this
     * activity's view. Any reflection failure, such as the member being absent on a given Android
     * version, is caught and only printed.
     */
    private void dismissInputMethod(Activity activity) {
        if (activity != null) {
            try {
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    Method windowDimissMethod = InputMethodManager.class.getMethod("windowDismissed", IBinder.class);
                    if (windowDimissMethod != null) {
                        windowDimissMethod.invoke(imm, activity.getWindow().getDecorView().getWindowToken());
                    }
                    Field viewField = InputMethodManager.class.getDeclaredField("mLastSrvView");
                    if (viewField != null) {
                        viewField.setAccessible(true);
                        viewField.set(imm, null);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}

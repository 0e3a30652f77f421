/*
 * Checks a policy server for a newer app build and drives the upgrade prompt. A Builder gathers
 * app and device data, and the constructor registers for EventBus pushes and connectivity
 * broadcasts; either of these, like a direct call, runs checkUpdate. checkUpdate first reports a
 * finished upgrade when the running version matches the stored target, then sends a DeviceRequest.
 * The response is dropped unless its target build is new, its versions and policy id are saved to
 * preferences, and, by upgrade type, a dialog is shown at once or after a background download of
 * the apk. onDestroy undoes the registrations.
 */
package com.qualara.dynuwa;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import java.io.File;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.policy.proto.PolicyMessages;

import com.qualara.dynuwa.util.FileUtils;
import com.qualara.dynuwa.util.NetworkUtils;
import com.qualara.dynuwa.util.PreferenceHelper;
import com.dalvenix.core.AppConfig;
import com.dalvenix.core.EventCenter;
import com.dalvenix.core.data.exception.RequestError;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.util.DeviceUtils;

/**
 * 应用升级管理器
 */
public class NuWaManager {
    public static final String TAG = "DYNuWa_" + NuWaManager.class.getSimpleName();

    /**
     * Networkchange tracker.
     */
    private NetworkChangeReceiver networkReceiver;


    private Context context;

    /**
     * App ID
     */
    private int appId;

    /**
     * 用户id，可选，0:未登录状态
     */
    private long uid;

    /**
     * 广告渠道，取自APPConfig
     */
    private int adChannel;

    /**
     * 安卓客户端版本号，比如5.16.11等
     */
    private String clientVersion;

    /**
     * buildNO, 编译号
     */
    private int buildNo;

    /**
     * 设备id
     */
    private String deviceId;

    /**
     * 手机型号
     */
    private String phoneBrand;

    /**
     * Api level.
     */
    private int apiLevel;

    /**
     * 新版本apk下载位置
     */
    private String newApkPath;

    /**
     * apk存放目录，包含newApkPath
     */
    private String apkDir;

    /**
     * Holds the last dialog shown, so a new prompt can dismiss it first.
     */
    private UpdateDialogFragment updateDialog;

    private int imageResId;
    private int buttonColorRes;
    private int buttonGradientStart;
    private int buttonGradientEnd;
    private int progressColorRes;

    /**
     * 升级上报
     */
    private UpdateReporter reporter;

    private NuWaManager(Builder builder) {
        context = builder.context;
        appId = builder.appId;
        uid = builder.uid;
        adChannel = builder.adChannel;
        clientVersion = builder.clientVersion;
        buildNo = builder.buildNo;
        deviceId = builder.deviceId;
        apiLevel = builder.apiLevel;
        phoneBrand = builder.phoneBrand;

        apkDir = FileUtils.getApkDir(context);
        newApkPath = apkDir + File.separator + "newVersion.apk";

        imageResId = builder.imageResId;
        buttonColorRes = builder.buttonColorRes;
        buttonGradientStart = builder.buttonGradientStart;
        buttonGradientEnd = builder.buttonGradientEnd;
        progressColorRes = builder.progressColorRes;

        reporter = builder.reporter;
        // The check URL is also handed to the reporter; it is null here when the Builder never got
        // setServerUrl.
        reporter.reportUrl = builder.serverUrl;

        serverUrl = builder.serverUrl;

        new UpdatePushListener();

        // This registration lets updatePush receive push events; onDestroy must undo it along with
        // the network receiver.
        EventCenter.register(this);
        registerNetworkReceiver();
    }

    private void registerNetworkReceiver() {
        networkReceiver = new NetworkChangeReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        // Registered on the application context, which is also where onDestroy unregisters it;
        // each change that leaves the device connected triggers checkUpdate.
        context.getApplicationContext().registerReceiver(networkReceiver, intentFilter);
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    /**
     * Highest targetBuildNo already acted on in this process; it starts at 0, so the first
     * response with a positive target passes.
     */
    private int lastBuildNo;
    private String serverUrl;

    /**
     * 检查新版本
     */
    public void checkUpdate() {
        Logger.info(TAG, "start check new version");

        if (!isUpdateNeeded()) {
            Logger.info(TAG, "It's newest version");
            return;
        }

        // Runs before the new request so a completed upgrade is reported once and its apk removed;
        // the policy id must be read before reportUpgradeResult resets it to 0.
        if (isPendingUpgradeInstalled()) {
            long policyId = PreferenceHelper.getInstance(context).getLong("sp_key_version_policy_id");
            reportUpgradeResult(policyId);
            deleteApkFile();
        }

        final PolicyMessages.DeviceRequest request = buildRequest();
        new ProtoRequest.CheckUpdateRequest(request) {
            @Override
            public String getUrl() {
                // An unset or empty serverUrl falls back to the request's default URL.
                if (TextUtils.isEmpty(serverUrl)) {
                    return super.getUrl();
                }
                return serverUrl;
            }

            @Override
            public void onResponse(final PolicyMessages.UpgradeInfo response, boolean fromCache) {
                super.onResponse(response, fromCache);
                if (response == null || TextUtils.isEmpty(response.downloadUrl)) {
                    Logger.info(TAG, "GetReportDevice response == null or downloadUrl is empty");
                    return;
                }

                // Network changes and pushes can repeat the check and get the same target back;
                // dropping any target not above lastBuildNo keeps the same dialog from reopening.
                if (lastBuildNo >= response.targetBuildNo) {
                    Logger.warn(TAG, "this same update dialog is showing, do without check new version");
                    return;
                }
                lastBuildNo = response.targetBuildNo;


                // Versions become integers by dropping the dots, e.g. "5.16.11" becomes 51611;
                // both strings must then be all digits, or parseInt throws.
                // isPendingUpgradeInstalled compares these saved values on a later start.
                int oldVersion = Integer.parseInt(request.clientVersion.replace(".", ""));
                int newVersion = Integer.parseInt(response.targetVersion.replace(".", ""));
                saveVersionInfo(oldVersion, newVersion, response.policyId);

                Logger.debug(TAG, "GetReportDevice success %s ", response);

                // Any other type only saves the version info and updates lastBuildNo, with no
                // dialog.
                if (response.upgradeType == 1) {
                    //普通升级，非静默下载, 非强制更新
                    showUpdateDialog(buildUpdateInfo(response, false));
                } else if (response.upgradeType == 2) {
                    //强制更新, 非静默下载，但是强制更新
                    showUpdateDialog(buildUpdateInfo(response, true));
                } else if (response.upgradeType == 3) {
                    //静默更新,后台下载
                    final UpdateBean updateBean = buildUpdateInfo(response, false);
                    // A file already at newApkPath with the expected MD5 skips the download and
                    // goes straight to the dialog.
                    boolean isNewApkExisted = FileUtils.isFileMd5Matched(newApkPath, updateBean.getMd5());
                    if (isNewApkExisted) {
                        showUpdateDialog(updateBean);
                    } else {
                        //下载新版本
                        File file = new File(updateBean.getFilePath());
                        if (file.exists()) {
                            file.delete();
                        }
                        /*
                         * 开始后台下载
                         */
                        UpdateDownloader downloader = new UpdateDownloader(context,
                                updateBean.getDownloadUrl(),
                                updateBean.getSaveDir(),
                                false,
                                updateBean.getMd5());
                        // Only success has an effect, showing the dialog for the downloaded file;
                        // progress and failure are ignored, so a failed download gives no prompt
                        // until a later check.
                        downloader.setListener(new UpdateDownloader.DownloadListener() {
                            @Override
                            public void onProgress(int percent) {
                            }

                            @Override
                            public void onSuccess() {
                                showUpdateDialog(updateBean);
                            }

                            @Override
                            public void onFailure() {
                            }
                        });
                        downloader.start();
                        // Operation code 2 is reported as soon as the download starts, not when it
                        // finishes.
                        reporter.reportOperation(deviceId, 2, response.policyId);
                    }
                }

            }

            @Override
            public void onError(RequestError error, boolean fromCache) {
                super.onError(error, fromCache);
                Logger.warn(TAG, "GetReportDevice failed - %s", error == null ? "" : error.toString());
            }

        }.execute();
    }

    /**
     * 是否需要检查升级
     */
    private boolean isUpdateNeeded() {
        // Always true, so checkUpdate never stops at this step.
        return true;
    }

    private void saveVersionInfo(int oldVersion, int newVersion, long policyId) {
        PreferenceHelper.getInstance(context).putInt("sp_key_old_version", oldVersion);
        PreferenceHelper.getInstance(context).putInt("sp_key_new_version", newVersion);
        PreferenceHelper.getInstance(context).putLong("sp_key_version_policy_id", policyId);

    }

    private boolean isPendingUpgradeInstalled() {
        int oldVersion = PreferenceHelper.getInstance(context).getInt("sp_key_old_version");
        int newVersion = PreferenceHelper.getInstance(context).getInt("sp_key_new_version");
        // True only when the stored target differs from the stored old version and equals the
        // running version, e.g. old 51611, new 51700, running "5.17.00".
        return oldVersion != newVersion && newVersion == Integer.parseInt(clientVersion.replace(".", ""));
    }

    /**
     * Reports operation code 4, then zeroes all three keys, so the next start sees old equal to
     * new and does not report again.
     */
    private void reportUpgradeResult(long policyId) {
        reporter.reportOperation(deviceId, 4, policyId);
        PreferenceHelper.getInstance(context).putInt("sp_key_old_version", 0);
        PreferenceHelper.getInstance(context).putInt("sp_key_new_version", 0);
        PreferenceHelper.getInstance(context).putLong("sp_key_version_policy_id", 0L);
    }

    private void deleteApkFile() {
        File file = new File(newApkPath);
        if (file.exists()) {
            file.delete();
        }
    }

    private PolicyMessages.DeviceRequest buildRequest() {
        PolicyMessages.DeviceRequest request = new PolicyMessages.DeviceRequest();
        request.adChannel = adChannel;
        request.appId = appId;
        request.buildNo = buildNo;
        // Drops any suffix after "-"; the Builder has already stripped it, so the value here
        // normally has none.
        if (clientVersion.contains("-")) {
            request.clientVersion = clientVersion.substring(0, clientVersion.indexOf("-"));
        } else {
            request.clientVersion = clientVersion;
        }
        request.deviceId = deviceId;
        request.deviceType = 20;
        request.network = NetworkUtils.getNetworkType(context);
        // uid is only sent when logged in (above 0); otherwise the request keeps its default value
        // for it.
        if (uid > 0) {
            request.uid = uid;
        }
        request.apiLevel = apiLevel;
        request.phoneBrand = phoneBrand;

        return request;
    }

    private UpdateBean buildUpdateInfo(final PolicyMessages.UpgradeInfo response, boolean forceUpdate) {
        UpdateBean updateBean = new UpdateBean();
        updateBean.setUpdateContent(response.tips);
        updateBean.setDeviceId(deviceId);
        updateBean.setDownloadUrl(response.downloadUrl);
        updateBean.setForceUpdate(forceUpdate);
        updateBean.setPolicyId(response.policyId);
        updateBean.setMd5(response.checkMd5);
        updateBean.setVersionName(response.targetVersion);
        updateBean.setUpdateType(response.upgradeType);
        updateBean.setReporter(reporter);
        updateBean.setFilePath(newApkPath);
        updateBean.setSaveDir(apkDir);
        updateBean.setImageResId(imageResId);
        updateBean.setButtonColorRes(buttonColorRes);
        updateBean.setButtonGradientStart(buttonGradientStart);
        updateBean.setButtonGradientEnd(buttonGradientEnd);
        updateBean.setProgressColorRes(progressColorRes);
        updateBean.setImageUrl(response.bgUrl);

        return updateBean;
    }

    private void showUpdateDialog(UpdateBean updateBean) {
        // The dialog needs a FragmentActivity that is not finishing; an application context, a
        // finishing activity or the null left by onDestroy silently skips the prompt.
        if (context == null || !(context instanceof FragmentActivity) || ((FragmentActivity) context).isFinishing()) {
            return;
        }
        // Dismissing the previous dialog keeps at most one update dialog on screen.
        if (updateDialog != null && updateDialog.isAdded()) {
            updateDialog.dismiss();
        }

        Bundle bundle = new Bundle();
        bundle.putSerializable("key_update_bean", updateBean);
        updateDialog = UpdateDialogFragment.newInstance(bundle);
        updateDialog.show(((FragmentActivity) context).getSupportFragmentManager(), "UpdateDialog");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updatePush(UpdateEvents.UpdateEvent event) {
        Logger.debug(TAG, "updatePush ", event);
        int appId = event.getMessage().appId;
        // Pushes for another app id are ignored.
        if (appId != this.appId) {
            return;
        }

        checkUpdate();
    }


    /**
     * Call this only once: a second call would unregister a receiver that is already removed,
     * which Android rejects with IllegalArgumentException. Setting context to null also makes
     * later dialogs skip.
     */
    public void onDestroy() {
        context.getApplicationContext().unregisterReceiver(networkReceiver);
        EventCenter.unregister(this);
        context = null;
    }

    /**
     * 监听网络变化状态接收器
     */
    public class NetworkChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(final Context context, final Intent intent) {
            if (NetworkUtils.isNetworkConnected(context)) {
                checkUpdate();
            }
        }
    }


    /**
     * Only context, appId and serverUrl have setters; build fills in channel, version, build
     * number and device data itself, while uid and the image and colour resources stay 0 until
     * setUid is called for uid.
     */
    public static class Builder {
        private Context context;

        /**
         * 用户ID,0表示没有登录状态下上报
         */
        private long uid;

        /**
         * app Id
         */
        private int appId;

        /**
         * 广告渠道,取自APPConfig
         */
        private int adChannel;

        /**
         * 用户的客户端版本号
         */
        private String clientVersion;

        /**
         * 构建值 ,取自APPConfig
         */
        private int buildNo;

        /**
         * 设备ID
         */
        private String deviceId;

        /**
         * api level
         */
        private int apiLevel;

        /**
         * 手机型号
         */
        private String phoneBrand;

        private int imageResId;

        private int buttonColorRes;

        private int buttonGradientStart;

        /**
         * 检查升级请求地址
         */
        private String serverUrl;

        private int buttonGradientEnd;

        private int progressColorRes;

        private UpdateReporter reporter;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setAppId(int appId) {
            this.appId = appId;
            return this;
        }

        public Builder setServerUrl(String serverUrl) {
            this.serverUrl = serverUrl;
            return this;
        }

        public NuWaManager build() {
            try {
                // A missing or non-numeric channel falls back to 0.
                this.adChannel = Integer.parseInt(AppConfig.getChannel());
            } catch (Exception ex) {
                this.adChannel = 0;
            }
            this.clientVersion = AppConfig.getVersionName();
            // Keeps only the part before the first "-", e.g. "5.16.11-beta" becomes "5.16.11", so
            // the later dot-stripping parse sees only digits.
            if (clientVersion.contains("-")) {
                this.clientVersion = clientVersion.substring(0, clientVersion.indexOf("-"));
            }
            this.buildNo = AppConfig.getBuildNo();
            this.deviceId = DeviceUtils.getDeviceId();
            this.apiLevel = android.os.Build.VERSION.SDK_INT;
            this.phoneBrand = android.os.Build.MODEL;

            // Each build creates its own reporter, and the manager's constructor then gives it the
            // server URL.
            reporter = new UpdateReporter();
            return new NuWaManager(this);
        }
    }
}

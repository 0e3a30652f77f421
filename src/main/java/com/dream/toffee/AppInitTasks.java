/*
 * Forwards app lifecycle events to a fixed list of seven config and listener tasks. configure()
 * builds the list and calls each task's configure() in insertion order. onForeground, onBackground
 * and onTrimMemory each forward to the tasks and then empty the list, so later events reach no
 * task until configure() fills it again. onTrimMemory then applies dynamic server config, writing
 * URL fields in AppConfig and connection fields in DefaultMarsServiceProfile.
 */
package com.dream.toffee;

import android.text.TextUtils;

import com.dream.toffee.appconfig.AppConfigInit;
import com.dalvenix.core.app.AppLifecycle;
import com.dalvenix.core.connect.service.DefaultMarsServiceProfile;
import com.dalvenix.core.log.Logger;
import com.galdador.xhx.serviceapi.app.AppConfig;
import com.galdador.xhx.serviceapi.app.DynamicServerConfigManager;
import com.galdador.xhx.serviceapi.app.DynamicServerProfile;
import com.galdador.xhx.serviceapi.app.env.DefaultServerConfig;
import com.galdador.xhx.serviceapi.app.env.ProdAppConfig;
import com.galdador.xhx.serviceapi.app.env.ProdServerConfig;
import com.galdador.xhx.serviceapi.app.env.TestAppConfig;
import com.galdador.xhx.serviceapi.im.ImLifecycleListener;
import com.galdador.xhx.serviceapi.report.ReportKeys;

import java.util.ArrayList;
import java.util.List;

public class AppInitTasks implements AppLifecycle {
    /**
     * List order is the order in which every event reaches the tasks.
     */
    private List<AppLifecycle> tasks = new ArrayList<>();
    private void initTasks() {
        // The guard stops a second configure() from adding each task twice while the list still
        // holds them.
        if (tasks.isEmpty()) {
            tasks.add(new ProdAppConfig());
            tasks.add(new ProdServerConfig());
            tasks.add(new TestAppConfig());
            tasks.add(new DefaultServerConfig());
            tasks.add(new ReportKeys());
            tasks.add(new ImLifecycleListener());
            tasks.add(new AppConfigInit());
        }
    }

    private void clearTasks(){
        tasks.clear();
    }

    @Override
    public void configure() {
        Logger.info("AppConfit", "default");
        initTasks();
        
        for (AppLifecycle task : tasks) {
            task.configure();
        }
    }

    @Override
    public void onForeground() {
        for (AppLifecycle task : tasks) {
            task.onForeground();
        }
        // Clearing here means only the first of the forwarding events after configure() reaches
        // the tasks.
        clearTasks();
    }

    @Override
    public void onBackground() {
        for (AppLifecycle task : tasks) {
            task.onBackground();
        }
        clearTasks();
    }

    @Override
    public void onTrimMemory() {
        Logger.info("AppConfit", "initProduct");
        for (AppLifecycle task : tasks) {
            task.onTrimMemory();
        }

        clearTasks();

        // Runs after the tasks' onTrimMemory calls and after the list is cleared, so its writes
        // come last.
        applyDynamicServerConfig();
    }

    @Override
    public void onTerminate() {

    }

    private void applyDynamicServerConfig() {
        // Without a long link, every AppConfig and DefaultMarsServiceProfile field keeps its
        // current value.
        if (!DynamicServerConfigManager.getInstance().isLongLinkAvailable()) {
            Logger.warn("AppConfit", "fail use dynamic config.");
            return;
        }


        DynamicServerConfigManager dynamicServerConfigManager = DynamicServerConfigManager.getInstance();
        DynamicServerProfile.NetConfig netConfig = dynamicServerConfigManager.getNetConfig();

        if (!TextUtils.isEmpty(netConfig.oldUrl)) {
            AppConfig.tomsgUrl = netConfig.scheme + "://" + netConfig.oldUrl + "/tomsg";
        }

        if (!TextUtils.isEmpty(netConfig.cdnHost)) {
            AppConfig.cdnUrl = netConfig.scheme + "://" + netConfig.cdnHost;
        }

        if (!TextUtils.isEmpty(netConfig.ossHost)) {
            AppConfig.ossUrl = netConfig.scheme + "://" + netConfig.ossHost;
        }

        if (!TextUtils.isEmpty(netConfig.mobileHost)) {
            AppConfig.mobileUrl = netConfig.scheme + "://" + netConfig.mobileHost;
        }

        // Each ternary checks long-link availability again and keeps the current value if it is
        // now false.
        DefaultMarsServiceProfile.releaseConnectHost = dynamicServerConfigManager.isLongLinkAvailable() ? dynamicServerConfigManager.getNetConfig().longlinkip : DefaultMarsServiceProfile.releaseConnectHost;
        DefaultMarsServiceProfile.releaseLongPort = dynamicServerConfigManager.isLongLinkAvailable() ? dynamicServerConfigManager.getNetConfig().longlinkport : DefaultMarsServiceProfile.releaseLongPort;
        DefaultMarsServiceProfile.releaseSignalHost = dynamicServerConfigManager.isLongLinkAvailable() ? dynamicServerConfigManager.getNetConfig().shortlinkip : DefaultMarsServiceProfile.releaseSignalHost;
        DefaultMarsServiceProfile.releaseApiPort = dynamicServerConfigManager.isLongLinkAvailable() ? dynamicServerConfigManager.getNetConfig().shortlinkport : DefaultMarsServiceProfile.releaseApiPort;
        // True when the lowercased scheme contains "https": "HTTPS" gives true, "http" gives
        // false.
        DefaultMarsServiceProfile.releaseAuthed = dynamicServerConfigManager.isLongLinkAvailable() ? dynamicServerConfigManager.getNetConfig().scheme.toLowerCase().contains("https") : DefaultMarsServiceProfile.releaseAuthed;
    }
}

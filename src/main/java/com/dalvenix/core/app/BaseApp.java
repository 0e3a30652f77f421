/*
 * Holds the startup logic behind the AppDelegate hooks. It keeps the Application in static fields,
 * installs MultiDex when the base context is attached, and runs onCreate's setup once per process.
 * onCreate first decides whether this process should initialize at all. It then runs app
 * parameters, core environment, HTTP clients and mode config, posts further tasks to the main
 * thread, and finishes with main-process or other-process setup. Main-process setup covers
 * lifecycle tracking, routing, crash handling, the service manager, module registration and a
 * delayed init. Subclasses supply onAppParamInit and may extend the protected hooks.
 */
package com.dalvenix.core.app;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.CallSuper;
import android.support.multidex.MultiDex;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.template.IInterceptorGroup;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Interceptors$$toffee;
import com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi;
import com.alibaba.android.arouter.routes.ARouter$$Root$$toffee;
import com.dalvenix.core.AppEnv;
import com.dalvenix.core.CoreInit;
import com.dalvenix.core.connect.HttpDnsResolver;
import com.dalvenix.core.crash.CrashProxy;
import com.dalvenix.core.http.HttpClientProvider;
import com.dalvenix.core.log.LogManager;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.module.ModuleRegistry;
import com.dalvenix.core.service.ServiceManager2;
import com.dalvenix.core.util.BuildInfo;
import com.dalvenix.core.util.DontProguardClass;
import com.dalvenix.core.util.VersionUtil;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

@DontProguardClass
public abstract class BaseApp implements AppDelegate {
    private static final String TAG = "BaseApp";
    //给创建的子服务进行区分
    private static final String MAR_SERVICE_NAME = "marsservice";
    private static final String DOWNLOAD_CENTER_NAME = "downloader";
    /**
     * Static, so a second onCreate in the same process, on any instance, only logs an error.
     */
    private static boolean sInit = false;


    @SuppressLint("StaticFieldLeak")
    public static Application gContext;
    /**
     * Bound to the main looper, so posted tasks run on the UI thread whatever thread posts them.
     */
    public static Handler gMainHandle = new Handler(Looper.getMainLooper());
    public static ActivityStack gStack = new ActivityStack();

    /**
     * 注意使用须谨慎
     *
     * @return the applicaition instance
     */
    public static android.app.Application getContext(){
        return gContext;
    }

    public static Application getApplication(){
        return gContext;
    }

    @Override
    public void init(Application application){
        gContext = application;
    }

    public void onCreate() {
        if (sInit) {
            Logger.error(TAG, "had onCreate!!");
        }else{
            sInit = true;

            // A process that fails this check skips all of the setup below.
            if (isInSelfProcess()) {
                onAppParamInit();

                // Setup order is subclass parameters, core init, HTTP clients, then AppConfig, so
                // the provider's init hooks run with the HTTP clients already set up.
                CoreInit.init(getApplication());

                initHttpClient();

                AppConfig.init();
                // Posted rather than run inline, so both tasks start only after the current
                // main-thread message, including this onCreate, has finished. EarlyInitTask always
                // runs before PostInitTask.
                gMainHandle.post(new Runnable() {
                    @Override
                    public void run() {
                        EarlyInitTask.run();

                        PostInitTask.run();
                    }
                });

                Logger.info(TAG, "app init, v%s-%d-%s-%s", VersionUtil.getVersionName(getApplication()), AppEnv.getVersionCode(), AppEnv.getChannel(), BuildInfo.getBuildId());
                // Non-main processes get initInOtherProcess, which does nothing unless a subclass
                // overrides it.
                if(!AppEnv.isMainProcess()) {
                    Logger.info(TAG, "service init, v%s", VersionUtil.getVersionName(getApplication()));
                    initInOtherProcess();
                }else{
                    initInMainProcess();
                }

            }
        }
    }

    /**
     * 初始化httpclient
     *
     */
    private void initHttpClient(){
        // The last argument is true outside debug builds.
        HttpClientProvider.init(getApplication(), new HttpDnsResolver.DnsLookupAdapter(), !AppEnv.isDebug());
        com.dalsarel.http.HttpClient.init(getApplication());
    }


    /**
     * 是否在改行进中
     * @return
     */
    private boolean isInSelfProcess() {
        // Fills AppEnv's process name first, since every check below reads it.
        CoreInit.initEnv(getApplication());

        Log.i(TAG,"isInSelfProcess "+AppEnv.isMainProcess()+"--"+AppEnv.sProcessName);

        boolean canInit = false;
        // If the process name is unknown, initialization goes ahead rather than being skipped.
        if (TextUtils.isEmpty(AppEnv.sProcessName)) {
            Logger.warn(TAG, "sProcessName == null", AppEnv.sProcessName);
            canInit = true;
        } else {
            // A process name containing either sub-process marker, such as "downloader", also
            // qualifies. Any other name is left to isSelfProcess.
            canInit = AppEnv.isMainProcess() || AppEnv.sProcessName.contains(MAR_SERVICE_NAME) ||
                    AppEnv.sProcessName.contains(DOWNLOAD_CENTER_NAME) ||
                    isSelfProcess(AppEnv.sProcessName);
        }

        return canInit;
    }

    /**
     * 子类可以重载此方法，处理mainprocess以外的其他进程的初始化
     * @param processName
     * @return
     */
    protected boolean isSelfProcess(String processName) {
        return false;
    }

    //主进程初始化
    protected void initInMainProcess() {
        AppLifecycle.init(getApplication());

        initRouter();

        CrashProxy.init(gContext);

        ServiceManager2.getInstance().init(AppEnv.isLogOpen());

        onModuleInit();

        // onDelayInit runs later on the service manager's handler, after onModuleInit has
        // registered the modules.
        ServiceManager2.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                onDelayInit();
            }
        });

        initLeakHelper();
    }
    //非主进程处理
    protected void initInOtherProcess(){}

    private void initLeakHelper() {
        if(AppEnv.isDebug()) {
            try {
                // In debug builds only, loads a class by name and calls its public static
                // no-argument install method. Any failure, including the class being absent, is
                // logged and startup goes on.
                Class<?> helperClass = Class.forName("com.dalvenix.core.app.f");
                Method method = helperClass.getMethod("install");
                method.invoke(null);

            } catch (Exception e) {
                Logger.exception("BaseApp", "initLeakHelper error", e);
            }
        }

    }

    @CallSuper
    protected void onModuleInit() {
        // Overrides must call super so the core module stays registered.
        ModuleRegistry.getInstance().registerModule("com.dalvenix.core.module.CoreModule");
    }


    private void initRouter() {
        // The router's log and debug modes follow AppEnv.isLogOpen and must be switched on before
        // ARouter.init.
        if (AppEnv.isLogOpen()) {
            ARouter.openLog();
            ARouter.openDebug();
        }
        // Routes and interceptors reach LogisticsCenter before ARouter.init runs.
        loadArouter();
        ARouter.init(getApplication());
    }

    protected void loadArouter(){
        //加载arouter: the app's route table and interceptors (made by the build from the @Route and @Interceptor
        // annotations) and ARouter's own routes
        Map<String, Class<? extends IRouteGroup>> groups = new HashMap<>();
        new ARouter$$Root$$toffee().loadInto(groups);
        new ARouter$$Root$$arouterapi().loadInto(groups);
        for (Map.Entry<String, Class<? extends IRouteGroup>> group : groups.entrySet()) {
            try {
                // Each group is created and added on its own, so a failing group is logged and the
                // others still load.
                LogisticsCenter.addRouteGroupDynamic(group.getKey(), group.getValue().newInstance());
            } catch (Exception e) {
                Log.e(TAG, "route group " + group.getKey(), e);
            }
        }
        try {
            // as the register plugin does (a second start in one process finds them there and is refused)
            Method register = LogisticsCenter.class.getDeclaredMethod("registerInterceptor", IInterceptorGroup.class);
            // setAccessible lets the reflective call through whether or not the method is public.
            register.setAccessible(true);
            register.invoke(null, new ARouter$$Interceptors$$toffee());
        } catch (Exception e) {
            Log.e(TAG, "interceptors", e);
        }
    }

    @CallSuper
    protected void onDelayInit() {
        // Overrides must call super so registered modules still receive their delayed init.
        ModuleRegistry.getInstance().dispatchDelayInit();
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    public void onTerminate() {
        Logger.warn(TAG, "onTerminate");
        LogManager.flush();
    }

    public void onTrimMemory(int level) {

        // Logs only at TRIM_MEMORY_RUNNING_CRITICAL or above. That includes UI_HIDDEN and the
        // background levels, whose values are larger.
        if (level >= android.content.ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL) {
            Logger.debug(TAG, "onTrimMemory [%d]", level);
        }
    }

    public void onLowMemory() {
        Logger.warn(TAG, "onLowMemory!");
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public void registerActivityLifecycleCallback(Application.ActivityLifecycleCallbacks callback) {
        getApplication().registerActivityLifecycleCallbacks(callback);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public void onBaseContextAttached(Context context) {
        // attachBaseContext comes before onCreate, so MultiDex is installed before startup code
        // loads classes from secondary dex files.
        MultiDex.install(context);
    }

    /**
     * Called first in onCreate for a process that initializes, before CoreInit.init.
     */
    public abstract void onAppParamInit();
}

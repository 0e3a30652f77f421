/*
 * Wraps the Umeng push SDK as one process-wide object. init must run first: it stores the config,
 * initializes Umeng once, sets up PushAgent, installs the notification and click handlers,
 * registers vendor channels, enables push and hooks activity creation. register asks the SDK for a
 * device token and forwards the outcome to the config's PushCallback. setEnabled uses the
 * pushAgent field, so it needs init to have run. getRegistrationId checks for that case.
 */
package com.qualara.lib.push;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.os.Bundle;

import com.qualara.lib.push.notification.ClickActionHandler;
import com.qualara.lib.push.notification.NotificationFactory;
import com.qualara.lib.push.util.PushParamsProvider;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengCallback;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import org.android.agoo.huawei.HuaWeiRegister;
import org.android.agoo.mezu.MeizuRegister;
import org.android.agoo.oppo.OppoRegister;
import org.android.agoo.vivo.VivoRegister;
import org.android.agoo.xiaomi.MiPushRegistar;

import java.lang.reflect.Method;

public class PushManager {
    private final static String TAG = PushManager.class.getName();
    /**
     * volatile makes the double-checked locking in getInstance work, so no thread sees a partly
     * built instance.
     */
    private volatile static PushManager instance;

    private PushAgent pushAgent;
    private PushConfig config;

    /**
     * Starts false, so the setEnabled(true) inside init really calls pushAgent.enable the first
     * time. It records the last requested state, not what the SDK reported.
     */
    private boolean enabled = false;

    private PushManager() {
    }

    public static PushManager getInstance() {
        if (instance == null) {
            synchronized (PushManager.class) {
                if (instance == null) {
                    instance = new PushManager();
                }
            }
        }
        return instance;
    }

    /**
     * Order matters: config must be set before initUmeng reads it, and pushAgent before the
     * handler setup and setEnabled, which use it. On a repeat call setEnabled(true) does nothing,
     * but another lifecycle listener is registered each time.
     */
    public void init(PushConfig config) {
        this.config = config;
        initUmeng();
        pushAgent = PushAgent.getInstance(config.getApplication());
        pushAgent.setResourcePackageName(config.getResourcePackageName());
        pushAgent.setNotificationPlaySound(1);

        setupMessageHandler();
        setupClickHandler();
        registerVendorChannels(config.getApplication());

        setEnabled(true);
        registerLifecycleCallbacks(config.getApplication());
    }

    /**
     * Gets its own PushAgent from the context, but results are dropped while config or its
     * PushCallback is null, for example before init.
     */
    public void register(Context context) {
        PushAgent mPushAgent = PushAgent.getInstance(context);
        mPushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String getDeviceToken) {
                if (hasCallback()) {
                    config.getPushCallback().onRegisterSuccess(getDeviceToken);
                }
            }

            @Override
            public void onFailure(String errCode, String errDesc) {
                if (hasCallback()) {
                    config.getPushCallback().onRegisterFail(errCode, errDesc);
                }
            }

            private boolean hasCallback() {
                return config != null && config.getPushCallback() != null;
            }
        });
    }

    public PushConfig getConfig() {
        return config;
    }

    /**
     * Acts only on a change: when enabled is false, setEnabled(true) calls enable, and a second
     * setEnabled(true) is a no-op. The flag is set before the SDK call and stays set even if the
     * SDK's onFailure fires.
     */
    public void setEnabled(boolean enabled) {
        if (this.enabled != enabled) {
            this.enabled = enabled;
            if (enabled) {
                pushAgent.enable(new IUmengCallback() {
                    @Override
                    public void onSuccess() {
                        // 推送已启用
                    }

                    @Override
                    public void onFailure(String s, String s1) {
                        // 推送启用失败
                    }
                });
            } else {
                pushAgent.disable(new IUmengCallback() {
                    @Override
                    public void onSuccess() {
                        // 推送已禁用
                    }

                    @Override
                    public void onFailure(String s, String s1) {
                        // 推送禁用失败
                    }
                });
            }
        }
    }

    private void initUmeng() {
        // Skips setup when Umeng is already initialized, so the log flag, keys and channel of a
        // later config are then ignored.
        if (!UMConfigure.getInitStatus()) {
            UMConfigure.setLogEnabled(config.isLogEnabled());
            UMConfigure.init(config.getApplication(), config.getAppKey(), config.getChannel(), UMConfigure.DEVICE_TYPE_PHONE, config.getAppSecret());
        }
    }

    /**
     * Only onActivityCreated acts. It calls onAppStart for each activity created after
     * registration.
     */
    public void registerLifecycleCallbacks(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                PushAgent.getInstance(activity).onAppStart();
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    /**
     * Xiaomi, Oppo, Meizu and Vivo are registered on every device. Huawei is registered only when
     * isHuaweiDevice passes. Each vendor's ids and keys come from PushParamsProvider.
     */
    private void registerVendorChannels(Application application) {
        registerXiaomi(application);
        registerHuawei(application);
        registerOppo(application);
        registerMeizu(application);
        registerVivo(application);
    }

    private void registerXiaomi(Context context) {
        MiPushRegistar.register(context, PushParamsProvider.xiaomiAppId(context), PushParamsProvider.xiaomiAppKey(context));
    }

    private void registerHuawei(Application application) {
        if (isHuaweiDevice()) {
            HuaWeiRegister.register(application);
        }
    }

    private void registerOppo(Application application) {
        OppoRegister.register(application, PushParamsProvider.oppoAppKey(application), PushParamsProvider.oppoAppSecret(application));
    }

    private void registerMeizu(Application application) {
        MeizuRegister.register(application, PushParamsProvider.meizuAppId(application), PushParamsProvider.meizuAppKey(application));
    }

    private void registerVivo(Application application) {
        VivoRegister.register(application);
    }

    private void setupMessageHandler() {
        UmengMessageHandler messageHandler = new UmengMessageHandler() {
            @Override
            public Notification getNotification(Context context, UMessage uMessage) {
                Notification materialNotificationBuilder;
                // builder_id 1 builds the notification on a fresh Notification.Builder, which the
                // configured NotificationHandler fills from NotificationFactory's result. Any
                // other id uses the SDK's default notification.
                switch (uMessage.builder_id) {
                    case 1:
                        Notification.Builder builder = new Notification.Builder(context);
                        // Passes this handler itself to NotificationFactory, together with the
                        // context and message.
                        config.getNotificationHandler().configure(context, builder, NotificationFactory.create(context, this, uMessage));
                        materialNotificationBuilder = builder.build();
                        break;
                    default:
                        materialNotificationBuilder = super.getNotification(context, uMessage);
                        break;
                }
                return materialNotificationBuilder;
            }

            @Override
            public void dealWithNotificationMessage(Context context, UMessage uMessage) {
                super.dealWithNotificationMessage(context, uMessage);
            }
        };
        pushAgent.setMessageHandler(messageHandler);
    }

    /**
     * Custom-action, URL and activity clicks all go to handleClick. launchApp keeps the SDK's own
     * behavior.
     */
    private void setupClickHandler() {
        UmengNotificationClickHandler notificationClickHandler = new UmengNotificationClickHandler() {

            @Override
            public void dealWithCustomAction(Context context, UMessage msg) {
                handleClick(context, msg);
            }

            @Override
            public void launchApp(Context context, UMessage msg) {
                super.launchApp(context, msg);
            }

            @Override
            public void openUrl(Context context, UMessage msg) {
                handleClick(context, msg);
            }

            @Override
            public void openActivity(Context context, UMessage msg) {
                handleClick(context, msg);
            }
        };
        pushAgent.setNotificationClickHandler(notificationClickHandler);
    }

    /**
     * Null messages are ignored. Otherwise ClickActionHandler receives the current config along
     * with the message.
     */
    private void handleClick(Context context, UMessage message) {
        if (message != null) {
            ClickActionHandler.handle(context, config, message);
        }
    }

    /**
     * Before init, pushAgent is null, so this returns an empty string instead of throwing.
     */
    public String getRegistrationId() {
        if (null == pushAgent) {
            return "";
        } else {
            return pushAgent.getRegistrationId();
        }
    }

    /**
     * Reads a hidden system property through reflection. Any failure leaves version at 0 and is
     * only logged: a missing class or method, or a value that is empty or not a number, which
     * makes parseInt throw. So "0" or an error gives false, and "14" gives true.
     */
    private boolean isHuaweiDevice() {
        int version = 0;
        try {
            Class clsSystemProperties = Class.forName("android.os.SystemProperties");
            Method mthGet = clsSystemProperties.getDeclaredMethod("get", String.class);
            // The method is static, so the receiver passed to invoke is ignored.
            String version_s = (String) mthGet.invoke(clsSystemProperties, "ro.build.hw_emui_api_level");
            version = Integer.parseInt(version_s);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return (version > 0);
    }
}

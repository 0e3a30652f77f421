/*
 * Holds the settings that PushManager reads during init and later from its callbacks. A caller
 * gets a Builder from builder(), chains setters, and calls build(), which copies each builder
 * field into a new PushConfig whose getters return them unchanged. No value is checked. A field
 * left unset stays null, or false for logEnabled, except the three handlers, which start with
 * defaults.
 */
package com.qualara.lib.push;

import android.app.Application;

import com.qualara.lib.push.handler.DefaultLayoutProvider;
import com.qualara.lib.push.handler.DefaultMessageHandler;
import com.qualara.lib.push.handler.DefaultNotificationBuilder;
import com.qualara.lib.push.api.LayoutProvider;
import com.qualara.lib.push.handler.MessageHandler;
import com.qualara.lib.push.handler.NotificationHandler;
import com.qualara.lib.push.callback.PushCallback;

public class PushConfig {

    private Application application;

    private String appKey;

    private String appSecret;

    private String resourcePackageName;

    private String channel;

    private boolean logEnabled;

    private PushCallback pushCallback;

    private NotificationHandler notificationHandler;

    private LayoutProvider layoutProvider;

    private MessageHandler messageHandler;

    private String pushSecret;

    private String launchActivity;

    /**
     * Copies field references once, so changing the builder after build() does not affect this
     * config, but both share the same handler and Application objects.
     */
    private PushConfig(Builder builder) {
        application = builder.application;
        appKey = builder.appKey;
        appSecret = builder.appSecret;
        resourcePackageName = builder.resourcePackageName;
        channel = builder.channel;
        logEnabled = builder.logEnabled;
        pushCallback = builder.pushCallback;
        notificationHandler = builder.notificationHandler;
        layoutProvider = builder.layoutProvider;
        messageHandler = builder.messageHandler;
        pushSecret = builder.pushSecret;
        launchActivity = builder.launchActivity;
    }

    /**
     * Both constructors are private, so this is the only way to create a config from outside.
     */
    public static Builder builder() {
        return new Builder();
    }

    public Application getApplication() {
        return application;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getAppSecret() {
        return appSecret;
    }

    public String getResourcePackageName() {
        return resourcePackageName;
    }

    public String getChannel() {
        return channel;
    }

    /**
     * Passed to UMConfigure.setLogEnabled only if the Umeng SDK is not yet initialized when
     * PushManager.init runs.
     */
    public boolean isLogEnabled() {
        return logEnabled;
    }

    public PushCallback getPushCallback() {
        return pushCallback;
    }

    public NotificationHandler getNotificationHandler() {
        return notificationHandler;
    }

    public LayoutProvider getLayoutProvider() {
        return layoutProvider;
    }

    public MessageHandler getMessageHandler() {
        return messageHandler;
    }

    public String getPushSecret() {
        return pushSecret;
    }

    public String getLaunchActivity() {
        return launchActivity;
    }

    /**
     * Each setter returns the same builder for chaining. build() can be called more than once,
     * giving separate configs that share whatever handler objects the builder holds.
     */
    public static final class Builder {
        private Application application;

        private String appKey;

        private String appSecret;

        private String resourcePackageName;

        private String channel;

        private boolean logEnabled;

        private PushCallback pushCallback;

        /**
         * These three handlers start non-null. messageHandler has no setter, so it always keeps
         * its default.
         */
        private NotificationHandler notificationHandler = new DefaultNotificationBuilder();

        private LayoutProvider layoutProvider = new DefaultLayoutProvider();

        private MessageHandler messageHandler = new DefaultMessageHandler();

        private String pushSecret;

        private String launchActivity;

        private Builder() {
        }

        /**
         * Does no validation, so missing keys or a null Application only surface when
         * PushManager.init uses them.
         */
        public PushConfig build() {
            return new PushConfig(this);
        }

        public Builder setApplication(Application application) {
            this.application = application;
            return this;
        }

        public Builder setAppKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public Builder setAppSecret(String appSecret) {
            this.appSecret = appSecret;
            return this;
        }

        /**
         * This value is handed to PushAgent.setResourcePackageName during PushManager.init.
         */
        public Builder setResourcePackageName(String resourcePackageName) {
            this.resourcePackageName = resourcePackageName;
            return this;
        }

        public Builder setChannel(String channel) {
            this.channel = channel;
            return this;
        }

        /**
         * Like pushSecret, this reaches ClickActionHandler only through the whole config that
         * PushManager passes on each click.
         */
        public Builder setLaunchActivity(String launchActivity) {
            this.launchActivity = launchActivity;
            return this;
        }

        /**
         * Must be non-null whenever messages with builder_id 1 can arrive, because PushManager
         * calls configure on it without checking.
         */
        public Builder setNotificationHandler(NotificationHandler notificationHandler) {
            this.notificationHandler = notificationHandler;
            return this;
        }

        public Builder setPushSecret(String pushSecret) {
            this.pushSecret = pushSecret;
            return this;
        }

        public Builder setLogEnabled(boolean logEnabled) {
            this.logEnabled = logEnabled;
            return this;
        }

        public Builder setPushCallback(PushCallback pushCallback) {
            this.pushCallback = pushCallback;
            return this;
        }

        /**
         * Replaces the DefaultLayoutProvider default; passing null leaves the field null.
         */
        public Builder setLayoutProvider(LayoutProvider provider) {
            this.layoutProvider = provider;
            return this;
        }

    }
}

/*
 * Narrows the caller's enabled flags in isWxEnabled and isQqEnabled by ANDing each with the
 * matching field of the dynamic login config, leaving a flag unchanged when no config is
 * available.
 */
package com.dream.toffee.user.login.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.galdador.xhx.serviceapi.app.DynamicServerConfigManager;
import com.galdador.xhx.serviceapi.app.DynamicServerProfile;

/**
 * 第三方登录使用，重写父View的isWxEnabled/isQqEnabled方法，启用/禁用微信、QQ登录
 * <p>
 * 从动态配置获取配置的登录方式，再跟外部传入的配置相与得出最终配置
 */

public class ShareView extends LoginOptionsView {

    public ShareView(Context context) {
        super(context);
    }

    public ShareView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ShareView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected boolean isWxEnabled(boolean enabled) {
        //获取配置的登录方式，再跟外部传入的配置相与得出最终配置
        DynamicServerProfile.LoginConfig config = DynamicServerConfigManager.getInstance().getLoginConfig();
        // The config is fetched on every call; with enabled true and enableWX false the result is
        // false, and a null config returns enabled as passed.
        return config != null ? enabled && config.enableWX : enabled;
    }

    @Override
    protected boolean isQqEnabled(boolean enabled) {
        DynamicServerProfile.LoginConfig config = DynamicServerConfigManager.getInstance().getLoginConfig();
        return config != null ? enabled && config.enableQQ : enabled;
    }
}

/*
 * Decides whether a caller may proceed, based on whether the signed-in user's asset record holds a
 * bound phone. If it does not, this shows BindPhoneDialog through ARouter and returns false.
 * checkBindPhoneIfEnabled first checks app permission 87 and returns true without any check when
 * that permission is absent.
 */
package com.dream.toffee.bind

import android.support.v4.app.FragmentManager
import com.alibaba.android.arouter.launcher.ARouter
import com.dalvenix.core.log.Logger
import com.dalvenix.core.service.ServiceManager
import com.dalvenix.core.util.StringUtil
import com.galdador.xhx.serviceapi.app.ServiceProvider
import com.galdador.xhx.serviceapi.user.UserComponent

object BindPhoneUtil {

    /**
     * 检查用户是否绑定了手机号，如果没有绑定，则弹出绑定手机号的对话框
     */
    @JvmStatic
    fun checkBindPhone(fragmentManager: FragmentManager?): Boolean {
        // A null manager returns false without showing anything, so callers treat the user as
        // unbound.
        if (fragmentManager == null) {
            Logger.error("BindPhoneUtil", "fragmentManager is null!");
            return false
        }
        val userSession = ServiceManager.get(UserComponent::class.java).userSession
        val asset = userSession.asset
        if (StringUtil.isNotEmpty(asset.bindphone)) {
            Logger.info("BindPhoneUtil", "has bind phone.");
            return true
        }
        // ARouter creates the dialog from its route path; the cast fails if the path resolves to
        // another type.
        val bindPhoneDialog = ARouter.getInstance().build("/common/ui/BindPhoneDialog")
            .navigation() as BindPhoneDialog
        bindPhoneDialog.show(fragmentManager, "BindPhoneDialog")

        return false
    }

    /**
     * 如果功能开关开启，才检查用户是否绑定手机号
     */
    @JvmStatic
    fun checkBindPhoneIfEnabled(fragmentManager: FragmentManager?): Boolean {
        val shouldBind =
            ServiceManager.get(ServiceProvider::class.java).appSession.hasPermission(87)
        if (!shouldBind) {
            return true
        }
        return checkBindPhone(fragmentManager);
    }

}

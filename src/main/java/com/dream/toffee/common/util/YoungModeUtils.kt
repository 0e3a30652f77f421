/*
 * Stores the young mode flag in SharedData under a key made of "young_is_open" plus the current
 * user's asset id. Each account therefore keeps its own setting, which reads as false until it is
 * set.
 */
package com.dream.toffee.common.util

import com.dalsarel.data.SharedData
import com.dalvenix.core.service.ServiceManager
import com.galdador.xhx.serviceapi.user.UserComponent

/**
 * 青少年模式开关，按当前用户id分别保存
 */
object YoungModeUtils {

    @JvmStatic
    fun isYoungModeOpen(): Boolean{
        // Example: if the asset id is 42, the key is "young_is_open42".
        return SharedData.getInstance().getBoolean("young_is_open"+ServiceManager.get(UserComponent::class.java).userSession.asset.id, false)
    }

    @JvmStatic
    fun setYoungModeOpen(isYoung: Boolean){
        SharedData.getInstance().putBoolean("young_is_open"+ServiceManager.get(UserComponent::class.java).userSession.asset.id, isYoung)
    }
}

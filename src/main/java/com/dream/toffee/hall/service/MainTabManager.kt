/*
 * Supplies the main tab items, using a config that is cached as protobuf bytes and refreshed from
 * the hall service. On construction, the cached tabs are loaded, and a fetch runs either when a
 * cache exists and the long link is connected, or when there is no cache and the user is logged
 * out. Each response replaces the tabs and rewrites the cache. Logged-in users are told to refresh
 * through `HallEvent.MainTabRefresh`.
 */
package com.dream.toffee.hall.service

import android.text.TextUtils
import com.dream.serviceapi.hall.callback.HallItemsProvider
import com.dream.serviceapi.hall.event.HallEvent
import com.dream.toffee.hall.service.request.BaseHallRequest
import com.google.protobuf.nano.MessageNano
import com.dalvenix.core.AppConfig
import com.dalvenix.core.EventBus
import com.dalvenix.core.data.exception.RequestError
import com.dalvenix.core.connect.service.ConnectControl
import com.dalvenix.core.log.Logger
import com.dalvenix.core.service.ServiceManager
import com.dalvenix.core.util.DataCache
import com.galdador.xhx.serviceapi.user.UserComponent
import app.group.proto.AppMessages

class MainTabManager : HallItemsProvider {
    private var tabs: Array<AppMessages.TabItem>? = null

    /**
     * Returns an empty array until tabs have been read from the cache or received in a response.
     */
    override fun getMenuItems(): Array<AppMessages.TabItem> {
        return tabs ?: arrayOf()
    }

    init {
        loadConfig()
    }

    private fun loadConfig() {
        readCachedConfig()
        if (tabs != null) {
            if (isLongLinkConnected2()) {
                load()
            }
        } else if (!isLoggedIn()) {
            load()
        }
    }

    private fun isLoggedIn(): Boolean {
        return !TextUtils.isEmpty(ServiceManager.get(UserComponent::class.java).getUserSession().getAccountKey())
    }

    private fun isLongLinkConnected2(): Boolean {
        return ServiceManager.get(ConnectControl::class.java).isLongLinkConnected()
    }

    private fun saveConfigToCache(p: AppMessages.TabConfig) {
        DataCache.getInstance(AppConfig.context).put(
            "mm_dynamic_main_tab",
            MessageNano.toByteArray(p)
        )
    }

    private fun readCachedConfig() {
        var mainTabBytes = DataCache.getInstance(AppConfig.context).get("mm_dynamic_main_tab")
        // A missing or empty cache entry leaves `tabs` unchanged.
        if (mainTabBytes == null || mainTabBytes.isEmpty()) {
            Logger.info(TAG, "queryDyConfig mainTabBytes null")
            return
        }
        val p = MessageNano.mergeFrom(AppMessages.TabConfig(), mainTabBytes)
        if (p != null) {
            tabs = p.tabList
        }
    }

    override fun load() {
        Logger.info(TAG, "reqMainTabs run!")
        object : BaseHallRequest.HallInfoRequest(AppMessages.EmptyRequest()) {
            override fun isRetryable(): Boolean {
                return true
            }

            override fun isCacheEnabled(): Boolean {
                return false
            }

            // Caching is turned off for this request, so every call goes to the network, and
            // retries are allowed.
            override fun onResponse(p: AppMessages.TabConfig, b: Boolean) {
                super.onResponse(p, b)
                Logger.info(TAG, "reqMainTabs onResponse")
                tabs = p.tabList
                saveConfigToCache(p)
                // Logged out, this reads back the config just saved without fetching again.
                if (isLoggedIn()) {
                    EventBus.post(HallEvent.MainTabRefresh())
                } else {
                    readCachedConfig()
                }
            }

            // On failure the current tabs are kept. Logged-in listeners are still told to refresh,
            // so they can redraw from what is held now.
            override fun onError(error: RequestError, b: Boolean) {
                super.onError(error, b)
                Logger.info(TAG, "queryDyConfig onError", error)
                if (isLoggedIn()) {
                    EventBus.post(HallEvent.MainTabRefresh())
                } else {
                    readCachedConfig()
                }
            }
        }.execute()
    }

    companion object {
        val TAG = "MainTabManager"
    }
}

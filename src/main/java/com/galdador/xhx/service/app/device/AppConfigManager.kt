/*
 * Answers string lookups by group and key from a map of per-group proto entries. It also listens
 * for GroupMessage pushes on module 101029, which it only logs. Construction registers the push
 * watcher before it runs init().
 */
package com.galdador.xhx.service.app.device

import app.proto.ProtoMessages
import com.google.protobuf.nano.MessageNano
import com.dalvenix.core.connect.ConnectListener
import com.dalvenix.core.connect.MarsDispatcher
import com.dalvenix.core.log.Logger
import com.galdador.xhx.serviceapi.app.carrier.Signer

class AppConfigManager : ConnectListener, Signer {
    companion object {
        private const val TAG: String = ""
    }

    private val groupConfigs = HashMap<String, ProtoMessages.MapMessage>()

    init {
        MarsDispatcher.getInstance().registerPushWatcher(this, 101029, ProtoMessages.GroupMessage::class.java)
        init()
    }

    private fun init() {

    }

    override fun onPush(moduleId: Int, nano: MessageNano?, rawData: MutableMap<String, String>?) {
        if (moduleId == 101029 && nano != null && nano is ProtoMessages.GroupMessage) {
            Logger.info(TAG, "receive push and queryConfig(" + nano.group + ")")
        }
    }

    /**
     * Scans the group's StringEntry list in order and returns the first value whose key matches.
     * An unknown group, a null key or no match all give an empty string.
     */
    override fun sign(group: String, key: String?): String {
        val map = groupConfigs[group]
        map?.let { map ->
            key?.let { key ->
                for (m: ProtoMessages.StringEntry in map.mapStrings) {
                    if (key == m.key) {
                        return m.value
                    }
                }
            }
        }
        return ""
    }

}

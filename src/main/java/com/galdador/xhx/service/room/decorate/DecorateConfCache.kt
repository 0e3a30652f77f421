/*
 * Keeps the decoration entries and a config digest string in memory; loadRoomInfo scans the list
 * linearly by id and returns null when no entry matches.
 */
package com.galdador.xhx.service.room.decorate

import app.proto2.RoomProtos2.DecorateInfo
import com.galdador.xhx.serviceapi.room.data.RoomDetailLoader

object DecorateConfCache : RoomDetailLoader {
    private val decorateConfItems = ArrayList<DecorateInfo>()
    private var configMd5 : String = ""

    fun updateConfItems(baseDecorateConfItem : List<DecorateInfo>){
        // Clearing first means each call replaces the earlier entries instead of merging with
        // them.
        decorateConfItems.clear()
        decorateConfItems.addAll(baseDecorateConfItem)
    }

    override fun loadRoomInfo(decorateId: Long): DecorateInfo? {
        return decorateConfItems.find { it.decorateId.toLong() == decorateId }
    }

    fun setConfigMd5(configMd5: String) {
        this.configMd5 = configMd5
    }

    fun getConfigMd5(): String {
        return configMd5
    }
}

/*
 * Supplies the hall's menu tab items, with a separate load call.
 */
package com.dream.serviceapi.hall.callback

import app.group.proto.AppMessages

interface HallItemsProvider {

    fun load()

    fun getMenuItems(): Array<AppMessages.TabItem>
}

/*
 * Callbacks through which the presenter delivers member pages and their counts.
 */
package com.dream.toffee.room.user

import app.proto2.RoomProtos2

interface RoomUserView {

    fun refreshUsers(users: MutableList<RoomProtos2.MemberInfo>?, count: Long)

    fun appendUsers(users: MutableList<RoomProtos2.MemberInfo>?, count: Long)
}

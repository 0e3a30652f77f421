/*
 * Click handler for the unlock dialog's confirm button: it sends a type 1 room-setting action with
 * an empty string, the same action that set-password sends with text, then closes its dialog.
 */
package com.dream.toffee.room.home.toolboxpopup

import android.app.AlertDialog
import android.view.View
import app.proto2.RoomProtos2
import com.dalvenix.core.service.ServiceManager
import com.galdador.xhx.serviceapi.room.RoomContext

// 确认解锁：提交空密码
internal class ClearSecretListener(private val dialog: AlertDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        val action = RoomProtos2.PlayerAction().apply {
            type = 1
            str = ""
        }
        ServiceManager.get(RoomContext::class.java).roomBasicMgr.messageCallback.setRoomSetting(action)
        dialog.dismiss()
    }
}

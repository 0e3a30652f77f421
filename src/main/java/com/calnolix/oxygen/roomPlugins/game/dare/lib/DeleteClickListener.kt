/*
 * Sends a delete request for one question's id to the host's dareMgr when clicked; the list itself
 * changes only when the presenter later receives the matching event.
 */
package com.calnolix.oxygen.roomPlugins.game.dare.lib

import android.view.View

import com.calnolix.oxygen.roomPlugins.RoomPluginsHost
import com.dalvenix.core.service.ServiceManager

import proto.game.nano.GameExt

internal class DeleteClickListener(private val question: GameExt.Question) : View.OnClickListener {

    override fun onClick(view: View?) {
        ServiceManager.get(RoomPluginsHost::class.java).dareMgr.doDelQuestionReq(question.id)
    }

}

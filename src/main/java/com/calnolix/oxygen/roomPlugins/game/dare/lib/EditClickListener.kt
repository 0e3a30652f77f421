/*
 * Opens the modify-question dialog for one question when clicked. It passes the question's id,
 * qtype and content as ARouter extras. The dialog is shown from the app's current top activity
 * rather than from the clicked view's context, and nothing happens unless that activity is a
 * FragmentActivity.
 */
package com.calnolix.oxygen.roomPlugins.game.dare.lib

import android.support.v4.app.FragmentActivity
import android.view.View

import com.alibaba.android.arouter.launcher.ARouter
import com.calnolix.oxygen.roomPlugins.game.dare.lib.modify.DareModifyQuestionDialog
import com.dalvenix.core.app.BaseApp

import proto.game.nano.GameExt

internal class EditClickListener(private val question: GameExt.Question) : View.OnClickListener {

    override fun onClick(view: View?) {
        val activity = BaseApp.gStack.currentActivity
        if (activity is FragmentActivity) {
            val dialog = ARouter.getInstance().build("/roomPlugins/DareModifyQuestionFragment")
                    .withInt("DareModifyQuestionId", question.id)
                    .withInt("DareModifyQuestionType", question.qtype)
                    .withString("DareModifyQuestionContent", question.content)
                    .navigation() as DareModifyQuestionDialog
            // The isAdded check prevents a second show. The dialog is tagged with its class's
            // simple name.
            if (!dialog.isAdded) {
                dialog.show(activity.supportFragmentManager, DareModifyQuestionDialog::class.java.simpleName)
            }
        }

    }
}

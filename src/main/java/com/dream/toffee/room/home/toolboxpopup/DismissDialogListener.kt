/*
 * Click handler that only dismisses the dialog it holds; used for unlock cancel.
 */
package com.dream.toffee.room.home.toolboxpopup

import android.app.AlertDialog
import android.view.View

internal class DismissDialogListener(private val dialog: AlertDialog) : View.OnClickListener {
    override fun onClick(v: View?) = dialog.dismiss()
}

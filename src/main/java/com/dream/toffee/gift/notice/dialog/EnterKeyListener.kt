/*
 * Handles editor actions on a text field: an action carrying an Enter key event returns true, so
 * it counts as handled; any other action returns false.
 */
package com.dream.toffee.gift.notice.dialog

import android.view.KeyEvent
import android.widget.TextView

object EnterKeyListener : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER) {
            return true
        }
        return false
    }

}

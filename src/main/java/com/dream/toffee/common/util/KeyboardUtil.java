/*
 * Shows or hides the soft keyboard for one edit text, and does nothing when the field or the input
 * method service is null.
 */
package com.dream.toffee.common.util;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.dalvenix.core.log.Logger;

public class KeyboardUtil {
    public static void setKeyboardVisible(EditText editText, boolean visible) {
        if (editText == null) {
            Logger.e("SoftKeyBoardUtil", "editText is null!");
            return;
        }
        InputMethodManager inputMethodManager = ((InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE));
        if (inputMethodManager == null) {
            return;
        }
        if (visible) {
            // The flag 1 is InputMethodManager.SHOW_IMPLICIT.
            inputMethodManager.showSoftInput(editText, 1);
        } else {
            // Hiding uses the field's window token, so it only acts while the field is attached to
            // a window.
            inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }
}

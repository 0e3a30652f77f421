/*
 * Clears view references held by the system InputMethodManager when they belong to the given
 * context. It reads three private fields by reflection and sets each one to null when its View's
 * context is that exact context.
 */
package com.dream.module.hallpage.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Field;

public class InputMethodCleaner {
    public static void releaseInputMethod(Context context) {
        if (context == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        // Private fields of the platform class. If a field is not found, the exception is printed
        // and the loop moves on to the next name.
        String[] names = new String[] { "mCurRootView", "mServedView", "mNextServedView" };
        for (String name : names) {
            try {
                Field field = imm.getClass().getDeclaredField(name);
                if (!field.isAccessible()) {
                    field.setAccessible(true);
                }
                Object obj = field.get(imm);
                // Null and non-View values are skipped, and the loop continues with the next
                // field.
                if (obj != null && obj instanceof View) {
                    View view = (View) obj;
                    if (view.getContext() == context) {
                        field.set(imm, null);
                    } else {
                        // The first View from another context ends the whole method. For example,
                        // if mServedView belongs to another context, mNextServedView is never
                        // checked.
                        return;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}

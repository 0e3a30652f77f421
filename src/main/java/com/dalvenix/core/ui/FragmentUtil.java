/*
 * Returns the fragment of a given class already in a FragmentManager, looked up with the class's
 * simple name as tag, or else a new instance, or null.
 */
package com.dalvenix.core.ui;

import android.support.v4.app.FragmentManager;

import com.dalvenix.core.log.Logger;
import com.dalvenix.core.ui.baseview.BaseFragment;

public class FragmentUtil {

    public static BaseFragment findOrCreateFragment(Class<?> fragment, FragmentManager fragmentManager) {
        BaseFragment result = null;
        if (fragment != null) {
            // Reuse an instance already added under the class's simple name before creating a new one
            result = (BaseFragment) fragmentManager.findFragmentByTag(fragment.getSimpleName());
            if (result == null) {
                try {
                    // Needs an accessible no-argument constructor; instantiation failures are
                    // logged and give null, while a class that is not a BaseFragment throws
                    // ClassCastException. The new instance is not added here, so later lookups
                    // find it only if the caller adds it under the simple name.
                    result = (BaseFragment) fragment.newInstance();
                } catch (InstantiationException e) {
                    Logger.logWarning("FragmentUtil", e.toString());
                } catch (IllegalAccessException e) {
                    Logger.logWarning("FragmentUtil", e.toString());
                }
            }
        }
        return result;
    }
}

/*
 * Treats null and an empty collection alike.
 */
package com.dalvenix.core.util;

import java.util.Collection;

public class CollectionUtil {
    public static boolean isEmpty(Collection<?> c) {
        return c == null || c.isEmpty();
    }
}

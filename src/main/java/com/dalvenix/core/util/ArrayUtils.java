package com.dalvenix.core.util;

/**
 * Another name for ArrayUtil's empty check.
 */
public class ArrayUtils {
    public static boolean isEmpty(Object[] array) {
        return ArrayUtil.isEmpty(array);
    }
}

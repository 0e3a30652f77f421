/*
 * isEmpty treats null the same as length zero. toIntegerArray boxes each int into a new array of
 * the same length and passes null through as null.
 */
package com.dalvenix.core.util;

/**
 * Array helpers for proto fields.
 */
public class ArrayUtil {
    public static boolean isEmpty(Object[] array) {
        return array == null || array.length == 0;
    }

    public static Integer[] toIntegerArray(int[] array) {
        if (array == null) {
            return null;
        }
        Integer[] result = new Integer[array.length];
        for (int i = 0; i < array.length; i++) {
            result[i] = array[i];
        }
        return result;
    }
}

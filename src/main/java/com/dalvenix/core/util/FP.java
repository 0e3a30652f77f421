package com.dalvenix.core.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class FP {
    /**
     * A new list with the elements; empty for null.
     */
    public static <T> List<T> toList(Collection<? extends T> c) {
        return c == null ? new ArrayList<T>() : new ArrayList<T>(c);
    }
}

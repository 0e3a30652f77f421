package com.dalvenix.core.util;

import java.lang.reflect.Field;

public class ReflectUtils {
    /**
     * Sets a field declared by the object's class or a superclass, private ones too; false when
     * no such field can be set.
     */
    public static boolean setField(Object target, String name, Object value) {
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                f.set(target, value);
                return true;
            } catch (NoSuchFieldException e) {
                // try the superclass
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }
}

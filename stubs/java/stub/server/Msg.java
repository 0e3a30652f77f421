// Stand-in for the app's server (not available): reads and fills the app's nano messages by field name.
package stub.server;

import com.google.protobuf.nano.MessageNano;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.util.List;

/**
 * The app's message classes are filled field by field as their callers need them, so the commands
 * that use messages still being completed read and write them by the field names their callers use.
 * A field the class does not hold (yet) reads as 0/"" and is not written.
 */
final class Msg {
    private Msg() {
    }

    static MessageNano make(Class<?> type) {
        try {
            return (MessageNano) type.newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("cannot make " + type, e);
        }
    }

    /** A message of the named class, or null when the class is not in the build. */
    static MessageNano make(String className) {
        try {
            return make(Class.forName(className));
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    static byte[] bytes(MessageNano m) {
        return m == null ? new byte[0] : MessageNano.toByteArray(m);
    }

    static Field field(Object m, String name) {
        if (m == null) {
            return null;
        }
        try {
            return m.getClass().getField(name);
        } catch (NoSuchFieldException e) {
            return null;
        }
    }

    static Object get(Object m, String name) {
        Field f = field(m, name);
        try {
            return f == null ? null : f.get(m);
        } catch (IllegalAccessException e) {
            return null;
        }
    }

    static long num(Object m, String name) {
        Object v = get(m, name);
        return v instanceof Number ? ((Number) v).longValue() : v instanceof Boolean ? ((Boolean) v ? 1 : 0) : 0;
    }

    static int integer(Object m, String name) {
        return (int) num(m, name);
    }

    static boolean bool(Object m, String name) {
        return num(m, name) != 0;
    }

    static String str(Object m, String name) {
        Object v = get(m, name);
        return v == null ? "" : String.valueOf(v);
    }

    static long[] longs(Object m, String name) {
        Object v = get(m, name);
        if (v == null || !v.getClass().isArray()) {
            return new long[0];
        }
        long[] out = new long[Array.getLength(v)];
        for (int k = 0; k < out.length; k++) {
            out[k] = ((Number) Array.get(v, k)).longValue();
        }
        return out;
    }

    /** Sets the field when the class holds it; numbers, booleans and lists are converted to its type. */
    static <T> T set(T m, String name, Object value) {
        Field f = field(m, name);
        if (f == null || value == null) {
            return m;
        }
        try {
            f.set(m, convert(f.getType(), value));
        } catch (Exception e) {
            // a field of another shape than the callers use is left as it is
        }
        return m;
    }

    /** A new element of the message array field {@code name}, or null when there is no such field. */
    static MessageNano element(Object m, String name) {
        Field f = field(m, name);
        return f == null || !f.getType().isArray() ? null : make(f.getType().getComponentType());
    }

    /** A new message for the message field {@code name}, or null when there is no such field. */
    static MessageNano child(Object m, String name) {
        Field f = field(m, name);
        return f == null || !MessageNano.class.isAssignableFrom(f.getType()) ? null : make(f.getType());
    }

    private static Object convert(Class<?> type, Object v) {
        if (type == long.class || type == Long.class) {
            return v instanceof Boolean ? ((Boolean) v ? 1L : 0L) : ((Number) v).longValue();
        }
        if (type == int.class || type == Integer.class) {
            return v instanceof Boolean ? ((Boolean) v ? 1 : 0) : ((Number) v).intValue();
        }
        if (type == boolean.class || type == Boolean.class) {
            return v instanceof Boolean ? v : ((Number) v).longValue() != 0;
        }
        if (type == String.class) {
            return String.valueOf(v);
        }
        if (type.isArray() && (v instanceof List || v.getClass().isArray())) {
            Object[] items = v instanceof List ? ((List<?>) v).toArray() : box(v);
            Object arr = Array.newInstance(type.getComponentType(), items.length);
            for (int k = 0; k < items.length; k++) {
                Array.set(arr, k, convert(type.getComponentType(), items[k]));
            }
            return arr;
        }
        return v;
    }

    private static Object[] box(Object array) {
        Object[] out = new Object[Array.getLength(array)];
        for (int k = 0; k < out.length; k++) {
            out[k] = Array.get(array, k);
        }
        return out;
    }
}

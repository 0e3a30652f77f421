/*
 * Computes a value on the first call of a() and then caches it, locking on c, which is the given
 * lock or else the instance itself.
 */
package h

import java.io.Serializable

internal class n_2<out T>(initializer: () -> T, lock: Any? = null) : f_2<T>, Serializable {
    private var a: (() -> T)? = initializer
    @Volatile private var b: Any? = q.a
    private val c = lock ?: this

    // Double-checked locking on c; the initializer is dropped once the value is stored.
    @Suppress("UNCHECKED_CAST")
    override fun a(): T {
        val _v1 = b
        if (_v1 !== q.a) {
            return _v1 as T
        }

        return synchronized(c) {
            val _v2 = b
            if (_v2 !== q.a) {
                _v2 as T
            } else {
                // If the initializer throws, b keeps q.a and a is kept, so the next call runs it
                // again.
                a!!().also {
                    b = it
                    a = null
                }
            }
        }
    }

    fun b(): Boolean = b !== q.a

    override fun toString(): String = if (b()) a().toString() else "Lazy value not initialized yet."

    /**
     * Calling a() here forces the value to be computed, so the stream holds a plain d_2 and not
     * the initializer.
     */
    private fun writeReplace(): Any = d_2(a())
}

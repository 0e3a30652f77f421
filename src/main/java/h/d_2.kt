/*
 * Holds an already computed value behind f_2; n_2 is serialized as one of these.
 */
package h

import java.io.Serializable

internal class d_2<out T>(private val a: T) : f_2<T>, Serializable {
    override fun a(): T = a
    override fun toString(): String = a().toString()
}

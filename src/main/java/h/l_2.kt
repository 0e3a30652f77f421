package h

import java.io.Serializable

/**
 * A discriminated union that encapsulates a successful outcome with a value of type [T]
 * or a failure with an arbitrary [Throwable] exception.
 */
inline class l_2<out T>
/**
 * b holds a success value as is, or a b_2 marker for a failure, so success needs no wrapper
 * object.
 */
@PublishedApi
internal constructor(
    @PublishedApi
    internal val b: Any?
) : Serializable {
    /**
     * Returns `true` if this instance represents successful outcome.
     */
    public fun a(): Boolean = b !is b_2

    /**
     * Returns `true` if this instance represents failed outcome.
     */
    public fun b(): Boolean = b is b_2

    /**
     * Returns the encapsulated exception if this instance represents failure or `null`
     * if it is a success.
     */
    public fun c(): Throwable? =
        when (b) {
            is b_2 -> b.a
            else -> null
        }

    /**
     * Returns a string `Success(v)` if this instance represents success
     * where `v` is a string representation of the value or a string `Failure(x)` if
     * it is a failure where `x` is a string representation of the exception.
     */
    public override fun toString(): String =
        when (b) {
            is b_2 -> b.toString() // "Failure($exception)"
            else -> "Success($b)"
        }

    /**
     * Marker holding the exception of a failed outcome.
     */
    @PublishedApi
    internal class b_2(
        @JvmField
        val a: Throwable
    ) : Serializable {
        /**
         * Two failures are equal when their exceptions are equal.
         */
        override fun equals(other: Any?): Boolean = other is b_2 && a == other.a
        override fun hashCode(): Int = a.hashCode()
        override fun toString(): String = "Failure($a)"
    }

    public companion object a_2
}

@file:JvmName("b_2")

package h

/**
 * Adds exception to the receiver's suppressed exceptions.
 */
internal fun Throwable.a(exception: Throwable) {
    addSuppressed(exception)
}

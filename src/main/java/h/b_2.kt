@file:JvmName("b_2")

package h

/**
 * The receiver is passed first and exception second to the delegate.
 */
internal fun Throwable.a(exception: Throwable) {
    h.d.b_2.a.a(this, exception)
}

@file:JvmName("m_2")

package h

/**
 * Wraps [exception] in the failure marker of [l_2].
 */
@PublishedApi
internal fun a(exception: Throwable): Any =
    l_2.b_2(exception)

/**
 * Throws the stored exception if [result] is a failure.
 */
@PublishedApi
internal fun a(result: l_2<*>) {
    // A success value passes through, and only the failure marker is rethrown.
    if (result.b is l_2.b_2) throw result.b.a
}

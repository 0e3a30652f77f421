@file:JvmName("h_2")

package h

/**
 * Creates a value computed by [initializer] on first access.
 *
 * The returned instance synchronizes on itself; if the initializer throws,
 * it is called again on the next access.
 */
internal fun <T> a(initializer: () -> T): f_2<T> = n_2(initializer)

package h

/**
 * Implemented by n_2, which computes on first access, and by d_2, which holds a fixed value.
 */
public interface f_2<out T> {
    /**
     * Gets the lazily initialized value.
     */
    public fun a(): T
}

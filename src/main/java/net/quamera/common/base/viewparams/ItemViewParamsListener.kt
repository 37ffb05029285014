/*
 * Callable wrapper around a lambda; any two instances are equal and share one hash, whatever
 * lambda they hold.
 */
package net.quamera.common.base.viewparams

class ItemViewParamsListener<T, V>(
    private val listener: (T) -> V
) {
    operator fun invoke(param: T): V = listener(param)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        return true
    }

    override fun hashCode(): Int = javaClass.hashCode()
}

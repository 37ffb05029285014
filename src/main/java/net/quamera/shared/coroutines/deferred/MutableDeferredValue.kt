package net.quamera.shared.coroutines.deferred

/**
 * The first call to either method wins; later calls do nothing.
 */
interface MutableDeferredValue<T> : DeferredValue<T> {

    /**
     * Makes the value available unless it has already been resolved.
     */
    fun makeAvailable(value: T)

    /**
     * Makes the value unavailable unless it has already been resolved.
     */
    fun makeUnavailable()
}

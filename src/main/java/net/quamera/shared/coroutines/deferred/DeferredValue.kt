package net.quamera.shared.coroutines.deferred

/**
 * Each registered handler receives at most one value.
 */
interface DeferredValue<T> {
    /**
     * Registers a handler that is called with the value once it's available.
     * The handler is never called if the value becomes unavailable.
     */
    fun whenAvailable(handler: suspend (T) -> Unit)
}

package net.quamera.customer.features.searchhub.impl.hub.ui

// Lets a plain function be called where a suspend function is expected.
class RecentSearchClickSuspendConversion(private val block: (Any?) -> Any?) {
    /**
     * The block runs on the caller's coroutine, and any exception it throws propagates unchanged.
     */
    suspend operator fun invoke(value: Any?): Any? = block(value)
}

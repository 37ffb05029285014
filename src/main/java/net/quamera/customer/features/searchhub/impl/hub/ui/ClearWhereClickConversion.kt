/*
 * Adapts a plain ClearWhereClick handler to the suspending intent-to-Output function type, so it
 * can be passed where a suspend lambda is expected.
 */
package net.quamera.customer.features.searchhub.impl.hub.ui

import net.quamera.shared.lifecycle.redux.Output

// Exposes a plain mapping function as a suspend function.
internal class ClearWhereClickConversion(private val receiver: (SearchHubIntent.ClearWhereClick) -> Output<SearchHubIntent, SearchHubResult, SearchHubSideEffect>) : suspend (SearchHubIntent.ClearWhereClick) -> Output<SearchHubIntent, SearchHubResult, SearchHubSideEffect> {
    /**
     * Calls the receiver directly on the caller's coroutine and never suspends; any exception it
     * throws reaches the caller unchanged.
     */
    override suspend fun invoke(intent: SearchHubIntent.ClearWhereClick): Output<SearchHubIntent, SearchHubResult, SearchHubSideEffect> =
        receiver(intent)
}

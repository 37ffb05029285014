/*
 * Passes on only RefreshLocation intents from the upstream flow, dropping every other intent while
 * keeping their order.
 */
package net.quamera.customer.features.searchhub.impl.hub.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun locationIntentFilter(upstream: Flow<SearchHubIntent>) = flow {
    upstream.collect { intent ->
        if (intent is SearchHubIntent.RefreshLocation) {
            emit(intent)
        }
    }
}

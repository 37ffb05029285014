/*
 * Turns a what-click intent into one side effect that navigates to the what screen. Its entry data
 * takes the category from the processor's entry data and the location and query context from the
 * current hub state.
 */
package net.quamera.customer.features.searchhub.impl.hub.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import net.quamera.customer.features.searchhub.api.search.analytics.SearchQueryContext
import net.quamera.customer.features.searchhub.api.what.navigation.WhatEntryDataObject
import net.quamera.shared.lifecycle.redux.Output
import net.quamera.shared.lifecycle.redux.sideEffect

internal class WhatClickSideEffectFlowBuilder(
    private val processor: SearchHubProcessor,
    private val state: StateFlow<SearchHubState>,
) {
    fun invoke(intent: SearchHubIntent.WhatClick): Flow<Output<SearchHubIntent, SearchHubResult, SearchHubSideEffect>> = flow {
        // The category comes from the processor's entry data, not from the hub state, unlike the
        // location below.
        val categoryId = processor.entryData.categoryId
        val location = state.value.selectedLocation
        // An empty what text is passed on as no query
        val params: SearchQueryContext = state.value.toSearchQueryContext(processor.entryData).copy(
            searchQuery = state.value.whatText.ifEmpty { null },
        )
        // State is read when the flow is collected, and the flow emits exactly one output.
        emit(
            sideEffect(
                SearchHubSideEffect.NavigateToWhat(
                    WhatEntryDataObject(
                        categoryId = categoryId,
                        location = location,
                        params = params,
                    ),
                ),
            ),
        )
    }
}

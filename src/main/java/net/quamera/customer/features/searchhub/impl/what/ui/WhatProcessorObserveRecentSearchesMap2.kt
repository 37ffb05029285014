/*
 * Adapts a downstream output collector to accept RecentSearch lists, converting each list to
 * recent search items before wrapping it in a RecentSearchesChanged result.
 */
package net.quamera.customer.features.searchhub.impl.what.ui

import kotlinx.coroutines.flow.FlowCollector
import net.quamera.customer.features.searchhub.impl.what.ui.model.toRecentSearchItems
import net.quamera.shared.lifecycle.redux.Output
import net.quamera.shared.lifecycle.redux.result

/**
 * Maps recent searches to their items & emits [WhatResult].
 */
class WhatProcessorObserveRecentSearchesMap2<T>(
    private val thisUnsafeFlow: FlowCollector<Output<WhatIntent, WhatResult, WhatSideEffect>>,
) : kotlinx.coroutines.flow.FlowCollector<List<RecentSearch>> {
    override suspend fun emit(value: List<RecentSearch>) {
        // Every list, even an empty one, yields exactly one result, and the conversion runs again
        // on each emission.
        thisUnsafeFlow.emit(result(WhatResult.RecentSearchesChanged(value.toRecentSearchItems())))
    }
}

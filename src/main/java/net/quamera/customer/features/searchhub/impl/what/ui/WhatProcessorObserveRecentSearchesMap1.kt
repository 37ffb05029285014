/*
 * Turns a flow of RecentSearch lists into reducer outputs by collecting it through
 * WhatProcessorObserveRecentSearchesMap2, which maps every list into one result.
 */
package net.quamera.customer.features.searchhub.impl.what.ui

import kotlinx.coroutines.flow.FlowCollector
import net.quamera.shared.lifecycle.redux.Output

/**
 * Observes recent searches changes & emits [WhatResult].
 */
class WhatProcessorObserveRecentSearchesMap1(
    private val thisUnsafeTransformInlined: kotlinx.coroutines.flow.Flow<List<RecentSearch>>,
) : kotlinx.coroutines.flow.Flow<Output<WhatIntent, WhatResult, WhatSideEffect>> {
    override suspend fun collect(
        collector: FlowCollector<Output<WhatIntent, WhatResult, WhatSideEffect>>,
    ) {
        // The upstream is collected only when this runs, with a new adapter for each call.
        thisUnsafeTransformInlined.collect(WhatProcessorObserveRecentSearchesMap2<Any?>(collector))
    }
}

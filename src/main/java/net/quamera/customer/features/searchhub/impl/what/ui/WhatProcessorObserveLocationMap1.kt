/*
 * Turns a flow of nullable LocationStatus values into a flow of reducer outputs by collecting it
 * through WhatProcessorObserveLocationMap2, which wraps each status in a result.
 */
package net.quamera.customer.features.searchhub.impl.what.ui

import kotlinx.coroutines.flow.FlowCollector
import net.quamera.shared.lifecycle.redux.Output
import net.quamera.shared.location.api.model.LocationStatus

/**
 * Observes [LocationStatus] changes & emits [WhatResult].
 */
class WhatProcessorObserveLocationMap1(
    private val thisUnsafeTransformInlined: kotlinx.coroutines.flow.Flow<net.quamera.shared.location.api.model.LocationStatus?>,
) : kotlinx.coroutines.flow.Flow<Output<WhatIntent, WhatResult, WhatSideEffect>> {
    override suspend fun collect(
        collector: FlowCollector<Output<WhatIntent, WhatResult, WhatSideEffect>>,
    ) {
        // The upstream is collected only when this runs, and each call wraps the given collector
        // in a new adapter.
        thisUnsafeTransformInlined.collect(WhatProcessorObserveLocationMap2<Any?>(collector))
    }
}

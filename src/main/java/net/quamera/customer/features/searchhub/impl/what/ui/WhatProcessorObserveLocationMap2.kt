/*
 * Adapts a downstream output collector so it accepts LocationStatus values, and forwards each one
 * as a LocationStatusChanged result; WhatProcessorObserveLocationMap1 feeds its upstream into it.
 */
package net.quamera.customer.features.searchhub.impl.what.ui

import kotlinx.coroutines.flow.FlowCollector
import net.quamera.shared.lifecycle.redux.Output
import net.quamera.shared.lifecycle.redux.result
import net.quamera.shared.location.api.model.LocationStatus

/**
 * Observes [LocationStatus] changes & emits [WhatResult].
 */
class WhatProcessorObserveLocationMap2<T>(
    private val thisUnsafeFlow: FlowCollector<Output<WhatIntent, WhatResult, WhatSideEffect>>,
) : kotlinx.coroutines.flow.FlowCollector<net.quamera.shared.location.api.model.LocationStatus?> {
    override suspend fun emit(value: net.quamera.shared.location.api.model.LocationStatus?) {
        // A null status is wrapped and passed on as is, not skipped.
        thisUnsafeFlow.emit(result(WhatResult.LocationStatusChanged(value)))
    }
}

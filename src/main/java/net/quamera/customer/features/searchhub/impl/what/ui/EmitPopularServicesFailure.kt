package net.quamera.customer.features.searchhub.impl.what.ui

import kotlinx.coroutines.flow.FlowCollector
import net.quamera.shared.lifecycle.redux.Output
import net.quamera.shared.lifecycle.redux.result

/**
 * Handles loading popular services list failure
 * & emits a failure result.
 */
internal suspend fun FlowCollector<Output<WhatIntent, WhatResult, WhatSideEffect>>.emitPopularServicesFailure(
    throwable: Throwable,
) {
    // The throwable is not inspected: every failure gives the same result, and no error toast is
    // emitted.
    emit(result(WhatResult.PopularServicesFailed))
}

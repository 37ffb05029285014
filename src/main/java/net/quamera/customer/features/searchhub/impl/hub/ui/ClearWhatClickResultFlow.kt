/*
 * Builds a cold flow that emits one WhatUpdated result for a ClearWhatClick intent each time it is
 * collected.
 */
package net.quamera.customer.features.searchhub.impl.hub.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import net.quamera.shared.lifecycle.redux.Output
import net.quamera.shared.lifecycle.redux.result

/**
 * Reduces [SearchHubIntent.ClearWhatClick] to `WhatUpdated(null, "")`.
 */
public class ClearWhatClickResultFlow(
    private val intent: Any?,
) {
    public operator fun invoke(): Flow<Output> = flow {
        // The cast throws during collection, before anything is emitted, if the intent is not a
        // ClearWhatClick.
        val clearWhatClick = intent as SearchHubIntent.ClearWhatClick

        emit(result(SearchHubResult.WhatUpdated(null, "")))
    }
}

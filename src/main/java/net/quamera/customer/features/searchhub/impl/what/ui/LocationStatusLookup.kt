/*
 * Reads the location status from the screen state, waiting for one to appear.
 */
package net.quamera.customer.features.searchhub.impl.what.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import net.quamera.shared.location.api.model.LocationStatus

/**
 * StateFlow replays its current value, so a state that already holds a status returns at once.
 */
private class LocationStatusLookup(private val state: StateFlow<WhatState>) {
    // Suspends until the state carries a location status
    suspend operator fun invoke(
        scope: CoroutineScope,
    ): LocationStatus? =
        state.first { it.locationStatus != null }.locationStatus
}

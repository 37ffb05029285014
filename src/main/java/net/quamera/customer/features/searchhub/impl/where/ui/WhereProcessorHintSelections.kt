/*
 * Maps where-screen intents to location hints, one per intent at most. The per-intent work is done
 * by WhereProcessorHintSelectionsCollector, which reads the current state.
 */
package net.quamera.customer.features.searchhub.impl.where.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

import net.quamera.customer.features.searchhub.api.where.model.LocationHint

internal class WhereProcessorHintSelections(
    private val flow: Flow<WhereIntent>,
    private val state: StateFlow<WhereState>,
) : Flow<LocationHint> {

    override suspend fun collect(collector: FlowCollector<LocationHint>) {
        // Each collect wraps the downstream in a new collector, so every collection runs the
        // upstream flow again.
        flow.collect(WhereProcessorHintSelectionsCollector<WhereIntent>(collector, state))
    }
}

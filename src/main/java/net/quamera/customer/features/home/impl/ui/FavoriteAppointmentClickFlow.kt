/*
 * Filters home intents down to favorite appointment clicks as a cold flow, using
 * FavoriteAppointmentClickCollector.
 */
package net.quamera.customer.features.home.impl.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FavoriteAppointmentClickFlow(
    private val upstream: Flow<HomeIntent>,
) : Flow<HomeIntent.FavoriteAppointmentClick> {
    override suspend fun collect(collector: FlowCollector<HomeIntent.FavoriteAppointmentClick>) {
        // Each collect restarts upstream, and each emission suspends until downstream handles it.
        upstream.collect(FavoriteAppointmentClickCollector(collector))
    }
}

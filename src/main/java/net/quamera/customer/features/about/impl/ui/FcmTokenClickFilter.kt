/*
 * Narrows a flow of intents to FcmTokenClick intents, with no buffering or state kept between
 * collections.
 */
package net.quamera.customer.features.about.impl.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FcmTokenClickFilter(
    private val upstream: Flow<AboutContract.Intent>,
) : Flow<AboutContract.Intent.FcmTokenClick> {
    override suspend fun collect(collector: FlowCollector<AboutContract.Intent.FcmTokenClick>) {
        // Each collection starts a fresh upstream collection wrapped in a new filtering collector.
        upstream.collect(FcmTokenClickFilterCollector(collector))
    }
}

/*
 * Drops false values from a Boolean stream by collecting the upstream through
 * PhotosInitialLoadFilterCollector, so downstream receives only true.
 */
package net.quamera.customer.features.businessdetails.impl.reviews.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PhotosInitialLoadFilterFlow(
    private val upstream: Flow<Boolean>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) =
        upstream.collect(
            PhotosInitialLoadFilterCollector(
                collector = collector
            )
        )
}

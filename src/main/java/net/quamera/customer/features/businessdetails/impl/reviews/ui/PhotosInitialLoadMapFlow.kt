package net.quamera.customer.features.businessdetails.impl.reviews.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Maps every value of [source] to a [Boolean] through [PhotosInitialLoadMapCollector]. */
internal class PhotosInitialLoadMapFlow(
    private val source: Flow<Any>,
) : Flow<Boolean> {
    /**
     * Every collect builds a fresh collector and re-collects source, so separate collections share
     * no collector.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(PhotosInitialLoadMapCollector(collector))
    }
}

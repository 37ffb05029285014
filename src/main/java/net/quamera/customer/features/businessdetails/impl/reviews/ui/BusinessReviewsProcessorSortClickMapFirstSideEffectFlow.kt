/*
 * Wraps an upstream flow so that its collectors receive only BusinessReviewsIntent.SortClick
 * values; other items, null included, are dropped.
 */
package net.quamera.customer.features.businessdetails.impl.reviews.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow of [BusinessReviewsIntent.SortClick].
 */
class BusinessReviewsProcessorSortClickMapFirstSideEffectFlow(
    private val upstream: Flow<Any?>,
) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        // A new filtering collector is made for each collection, keeping separate collections
        // independent.
        upstream.collect(
            BusinessReviewsProcessorSortClickMapFirstSideEffectCollector(
                collector = collector,
            )
        )
    }

}

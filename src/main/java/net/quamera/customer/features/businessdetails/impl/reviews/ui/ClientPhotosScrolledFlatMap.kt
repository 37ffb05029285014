package net.quamera.customer.features.businessdetails.impl.reviews.ui

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.emitAll

// Each scroll intent is mapped to an empty flow, so it yields no output.
internal suspend fun clientPhotosScrolledFlatMap(collector: FlowCollector<Any?>, value: Any?) {
    // A value that is not a scroll intent throws ClassCastException here, so input must be
    // filtered first, as ClientPhotosScrolledFilter does.
    val it = value as BusinessReviewsIntent.ClientPhotosScrolled
    collector.emitAll(emptyFlow())
}

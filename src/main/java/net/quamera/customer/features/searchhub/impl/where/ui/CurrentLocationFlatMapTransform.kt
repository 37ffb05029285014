package net.quamera.customer.features.searchhub.impl.where.ui

import kotlinx.coroutines.flow.FlowCollector

// flatMapLatest step: for every intent, forwards the processor's current location flow.
class CurrentLocationFlatMapTransform(
    private val processor: WhereProcessor,
) {
    suspend operator fun invoke(
        collector: FlowCollector<Any?>,
        intent: WhereIntent,
    ) {
        // The intent is ignored. This suspends while the location flow runs and forwards every
        // state it produces.
        processor.observeCurrentLocation().collect { state ->
            collector.emit(state)
        }
    }
}

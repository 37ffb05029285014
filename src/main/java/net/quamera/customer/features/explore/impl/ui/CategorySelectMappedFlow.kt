package net.quamera.customer.features.explore.impl.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A [Flow] that passes on only the [ExploreIntent.CategorySelect] elements of the source [flow].
 */
internal class CategorySelectMappedFlow(
    private val flow: Flow<Any?>,
) : Flow<Any?> {
    /**
     * Values of any other type, including null, are dropped without emitting, so collection of the
     * source continues and the order of matches is kept.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) =
        flow.collect(object : FlowCollector<Any?> {
            override suspend fun emit(value: Any?) {
                return when (value) {
                    is ExploreIntent.CategorySelect -> collector.emit(value)
                    else -> Unit // Ignore and continue.
                }
            }
        })
}

/*
 * Passes on only ExploreIntent.ReferralShareClick values and silently drops everything else, null
 * included.
 */
package net.quamera.customer.features.explore.impl.ui

import kotlinx.coroutines.flow.FlowCollector

class ReferralShareClickSideEffectCollector(
    private val collector: FlowCollector<Any?>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is ExploreIntent.ReferralShareClick) collector.emit(value)
    }
}

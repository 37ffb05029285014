/*
 * Adapts a collector of customer ids so it can collect customers, forwarding each customer's id.
 */
package net.quamera.customer.features.explore.impl.ui

import kotlinx.coroutines.flow.FlowCollector
import net.quamera.customer.customer.api.model.Customer

class ExploreProcessorLoadNewProviderPromotionCollector(private val collector: FlowCollector<Int?>) :
    FlowCollector<Customer?> {
    override suspend fun emit(value: Customer?) {
        // A null customer is passed on as a null id rather than skipped, so the downstream
        // collector sees one emission for every customer emission.
        collector.emit(value?.id)
    }
}

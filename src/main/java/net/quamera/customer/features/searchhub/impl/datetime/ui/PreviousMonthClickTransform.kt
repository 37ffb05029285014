/*
 * When invoked, collects the intent stream into a new previous-month click collector, suspending
 * until the source flow completes or is cancelled.
 */
package net.quamera.customer.features.searchhub.impl.datetime.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import net.quamera.shared.lifecycle.redux.Output

class PreviousMonthClickTransform(private val source: Flow<WhenIntent>,
                                  private val processor: WhenProcessor) {
    suspend operator fun invoke(collector: FlowCollector<in Output>) {
        source.collect(PreviousMonthClickCollector(collector, processor))
    }
}

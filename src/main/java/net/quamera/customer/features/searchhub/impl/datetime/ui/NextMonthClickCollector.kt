/*
 * Takes intents from a flow and reports each next-month click through the processor's analytics.
 */
package net.quamera.customer.features.searchhub.impl.datetime.ui

import kotlinx.coroutines.flow.FlowCollector
import net.quamera.shared.lifecycle.redux.Output

class NextMonthClickCollector(private val flow: FlowCollector<in Output>,
                              private val processor: WhenProcessor) : FlowCollector<WhenIntent> {
    override suspend fun emit(value: WhenIntent) {
        // Any other intent fails this cast with ClassCastException, so the source must carry only
        // next-month clicks.
        val click = value as WhenIntent.NextMonthClick
        processor.analytics.reportNextMonthClicked()
    }
}

/*
 * Takes intents from a flow and reports each previous-month click through the processor's
 * analytics.
 */
package net.quamera.customer.features.searchhub.impl.datetime.ui

import kotlinx.coroutines.flow.FlowCollector
import net.quamera.shared.lifecycle.redux.Output

class PreviousMonthClickCollector(private val flow: FlowCollector<in Output>,
                                  private val processor: WhenProcessor) : FlowCollector<WhenIntent> {
    override suspend fun emit(value: WhenIntent) {
        // Any other intent fails this cast with ClassCastException, so the source must carry only
        // previous-month clicks.
        val click = value as WhenIntent.PreviousMonthClick
        processor.analytics.reportPreviousMonthClicked()
    }
}

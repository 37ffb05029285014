/*
 * Narrows source to MoreDialogBlockButtonClick intents; each collect call re-collects source
 * through a new filter collector.
 */
package net.quamera.customer.features.intouchchat.impl.channel.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class MoreDialogBlockButtonClickFilterFlow(
    private val source: Flow<Any?>,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        source.collect(MoreDialogBlockButtonClickFilterCollector(collector))
    }
}

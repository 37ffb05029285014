/*
 * Wraps a Boolean flow so collectors receive only its false values, sending each item through
 * PageClosedFilterCollector on every collect.
 */
package net.quamera.customer.features.businessdetails.impl.giftcards.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class PageClosedFilterFlow(
    private val source: Flow<Boolean>,
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(PageClosedFilterCollector(collector))
    }

}

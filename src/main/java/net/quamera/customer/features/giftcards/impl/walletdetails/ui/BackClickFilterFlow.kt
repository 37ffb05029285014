/*
 * Wraps a source flow so that each collection sends its values through a fresh
 * BackClickFilterCollector before they reach the caller's collector.
 */
package net.quamera.customer.features.giftcards.impl.walletdetails.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BackClickFilterFlow(
    private val flow: Flow<Any?>
) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        flow.collect(BackClickFilterCollector(collector))
    }
}

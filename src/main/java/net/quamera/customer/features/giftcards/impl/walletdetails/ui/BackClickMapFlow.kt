/*
 * Turns a source flow into a flow of Output by collecting it through BackClickMapCollector, so
 * each upstream item becomes one navigate-back side effect.
 */
package net.quamera.customer.features.giftcards.impl.walletdetails.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import net.quamera.shared.lifecycle.redux.Output

class BackClickMapFlow(
    private val flow: Flow<Any?>
) : Flow<Output> {
    override suspend fun collect(collector: FlowCollector<Output>) {
        flow.collect(BackClickMapCollector(collector))
    }
}

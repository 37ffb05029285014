/*
 * Maps each source item to a NavigateBack side effect via BackClickMapCollector; items must be
 * back clicks, or its cast throws.
 */
package net.quamera.customer.features.userreviews.impl.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import net.quamera.shared.lifecycle.redux.Output

class BackClickMapFlow(
    private val flow: Flow<Any>
) : Flow<Output> {
    override suspend fun collect(collector: FlowCollector<Output>) {
        flow.collect(BackClickMapCollector(collector))
    }
}

/*
 * Adapts a suspending lambda into a FlowCollector that hands each emitted value straight to it.
 */
package net.quamera.customer.basic.android

import kotlinx.coroutines.flow.FlowCollector

internal class ActionFlowCollector<T>(
    private val action: suspend (T) -> Unit
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        action(value)
    }
}

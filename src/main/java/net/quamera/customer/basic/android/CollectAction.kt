/*
 * Collects the flow by wrapping the action in ActionFlowCollector, suspending until the flow
 * completes.
 */
package net.quamera.customer.basic.android

import kotlinx.coroutines.flow.Flow

internal suspend inline fun <reified T> Flow<T>.collectAction(crossinline action: suspend (T) -> Unit) {
    collect(ActionFlowCollector { action(it) })
}

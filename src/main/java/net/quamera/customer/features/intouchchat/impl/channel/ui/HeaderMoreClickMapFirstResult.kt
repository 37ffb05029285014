/*
 * Wraps headerMoreClickFlow in a cold flow, so nothing runs until the result is collected.
 */
package net.quamera.customer.features.intouchchat.impl.channel.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

internal fun InTouchChannelProcessor.headerMoreClickMapFirstResult(
    value: Any?,
    state: StateFlow<InTouchChannelState>,
): Flow<Any?> = flow {
    // This passes the incoming value, this processor and the state, then re-emits every item in
    // order until that flow completes.
    emitAll(headerMoreClickFlow(value, this@headerMoreClickMapFirstResult, state))
}

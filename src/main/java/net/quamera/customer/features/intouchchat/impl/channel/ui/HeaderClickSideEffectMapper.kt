/*
 * Maps an intent to a cold flow that emits one business-details navigation side effect; the intent
 * must be a HeaderClick.
 */
package net.quamera.customer.features.intouchchat.impl.channel.ui

import kotlinx.coroutines.flow.Flow
import net.quamera.shared.lifecycle.redux.Output

internal class HeaderClickSideEffectMapper {

    fun map(intent: InTouchChannelIntent): Flow<Output<InTouchChannelIntent, InTouchChannelResult, InTouchChannelSideEffect>> =
        HeaderClickSideEffectFlow(intent = intent)
            .asFlow()
}

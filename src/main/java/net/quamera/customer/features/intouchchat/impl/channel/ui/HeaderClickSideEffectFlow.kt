/*
 * Turns a header click intent into one side effect that opens business details for the clicked
 * business, tagged with the processor's booking source.
 */
package net.quamera.customer.features.intouchchat.impl.channel.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import net.quamera.shared.lifecycle.redux.Output
import net.quamera.shared.lifecycle.redux.sideEffect

internal class HeaderClickSideEffectFlow(
    private val intent: InTouchChannelIntent
) {

    fun asFlow(): Flow<Output<InTouchChannelIntent, InTouchChannelResult, InTouchChannelSideEffect>> =
        flow {
            // The cast runs only when the flow is collected, and throws ClassCastException if the
            // intent is not a HeaderClick.
            val click = intent as InTouchChannelIntent.HeaderClick
            emit(
                sideEffect(
                    InTouchChannelSideEffect.NavigateToBusinessDetails(
                        InTouchChannelProcessor.BOOKING_SOURCE,
                        click.businessId
                    )
                )
            )
        }
}

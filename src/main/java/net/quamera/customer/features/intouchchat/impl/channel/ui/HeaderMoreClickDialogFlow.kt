/*
 * When collected, reports a view-opened analytics event with the entry source and current channel
 * id, then emits one result that opens the more dialog, whose action label follows the blocked
 * state.
 */
package net.quamera.customer.features.intouchchat.impl.channel.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import net.quamera.customer.basic.R
import net.quamera.shared.lifecycle.redux.Output
import net.quamera.shared.lifecycle.redux.result
import net.quamera.shared.resources.text.textResource

internal class HeaderMoreClickDialogFlow(
    private val intent: InTouchChannelIntent,
    private val processor: InTouchChannelProcessor,
    private val state: StateFlow<InTouchChannelState>
) {

    fun asFlow(): Flow<Output<InTouchChannelIntent, InTouchChannelResult, InTouchChannelSideEffect>> =
        flow {
            // The cast only checks the type: any other intent throws ClassCastException before
            // analytics is reported.
            intent as InTouchChannelIntent.HeaderMoreClick
            processor.moreAnalytics.reportViewOpened(
                processor.entryData.entrySource,
                state.value.channelId
            )
            // A blocked channel gets the unblock label, otherwise the block label; state.value is
            // read again at this point.
            emit(
                result(
                    InTouchChannelResult.MoreDialogOpened(
                        textResource(
                            if (state.value.isBlocked) {
                                R.string.in_touch_channel_unblock
                            } else {
                                R.string.in_touch_channel_block
                            }
                        )
                    )
                )
            )
        }
}

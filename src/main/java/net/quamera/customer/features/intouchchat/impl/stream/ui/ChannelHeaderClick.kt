/*
 * Handles a tap on the Stream channel header by reading the channel's business id and passing it
 * to the factory's onHeaderClick; when the id is null, the tap is dropped.
 */
package net.quamera.customer.features.intouchchat.impl.stream.ui

import io.getstream.chat.android.compose.ui.theme.ChannelHeaderParams

internal class ChannelHeaderClick(
    private val params: ChannelHeaderParams,
    private val factory: InTouchChatComponentFactory,
) : (() -> Unit) {
    override fun invoke() {
        val businessId = params.channel.getBusinessId()

        if (businessId != null) {
            factory.channelArguments().onHeaderClick.invoke(businessId)
        }
    }
}

/*
 * Channel handler that does nothing, for any slot that expects a (Channel) -> Unit.
 */
package net.quamera.customer.features.intouchchat.impl.stream.ui

import io.getstream.chat.android.models.Channel

internal object ChannelListItemContentNoOp : ((Channel) -> Unit) {
    override fun invoke(channel: Channel) {}
}

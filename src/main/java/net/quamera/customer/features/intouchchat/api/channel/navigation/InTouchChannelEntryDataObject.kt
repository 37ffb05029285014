/*
 * Navigation payload for opening a single chat channel, either by channel type and id or by
 * business id. Both variants carry the entry source that analytics needs.
 */
package net.quamera.customer.features.intouchchat.api.channel.navigation

import net.quamera.customer.features.intouchchat.api.analytics.InTouchEntrySource
import net.quamera.shared.navigation.EntryDataObject

sealed class InTouchChannelEntryDataObject : EntryDataObject() {
    abstract val entrySource: InTouchEntrySource

    data class WithChannel(
        val channelType: String,
        val channelId: String,
        override val entrySource: InTouchEntrySource
    ) : InTouchChannelEntryDataObject()

    data class WithBusinessId(
        val businessId: Int,
        override val entrySource: InTouchEntrySource
    ) : InTouchChannelEntryDataObject()
}

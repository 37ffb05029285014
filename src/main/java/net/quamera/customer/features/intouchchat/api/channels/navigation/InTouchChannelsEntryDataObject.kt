/*
 * Navigation payload for opening the channel list; it carries only the analytics entry source.
 */
package net.quamera.customer.features.intouchchat.api.channels.navigation

import net.quamera.customer.features.intouchchat.api.analytics.InTouchEntrySource
import net.quamera.shared.navigation.EntryDataObject

class InTouchChannelsEntryDataObject(
    val entrySource: InTouchEntrySource
) : EntryDataObject()

/*
 * Holds the analytics entry source passed when opening the blocked-channels screen; navigation
 * uses this class as the key for its target activity.
 */
package net.quamera.customer.features.intouchchat.impl.channelsblocked.navigation

import net.quamera.customer.features.intouchchat.api.analytics.InTouchEntrySource
import net.quamera.shared.navigation.EntryDataObject

class InTouchChannelsBlockedEntryDataObject(
    val entrySource: InTouchEntrySource,
) : EntryDataObject()

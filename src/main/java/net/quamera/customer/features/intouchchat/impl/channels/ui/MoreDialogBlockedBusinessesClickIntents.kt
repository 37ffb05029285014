/*
 * Narrows the channels intent stream to blocked-businesses clicks and drops every other intent
 * type.
 */
package net.quamera.customer.features.intouchchat.impl.channels.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance

internal fun Flow<InTouchChannelsIntent>.onMoreDialogBlockedBusinessesClickIntents(): Flow<InTouchChannelsIntent.MoreDialogBlockedBusinessesClick> =
    this.filterIsInstance<InTouchChannelsIntent.MoreDialogBlockedBusinessesClick>()

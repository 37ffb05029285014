/*
 * Narrows the channels intent stream so downstream code receives only MoreDialogDismiss values.
 */
package net.quamera.customer.features.intouchchat.impl.channels.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance

internal fun Flow<InTouchChannelsIntent>.onMoreDialogDismissIntents(): Flow<InTouchChannelsIntent.MoreDialogDismiss> =
    this.filterIsInstance<InTouchChannelsIntent.MoreDialogDismiss>()

package net.quamera.customer.features.intouchchat.impl.channels.ui

import kotlinx.coroutines.flow.Flow
import net.quamera.shared.lifecycle.redux.Output

// Lets a plain mapping function be passed where a suspend function is expected.
internal fun ((InTouchChannelsIntent.MoreDialogBlockedBusinessesClick) -> Flow<Output<InTouchChannelsIntent, InTouchChannelsResult, InTouchChannelsSideEffect>>).suspended(): suspend (InTouchChannelsIntent.MoreDialogBlockedBusinessesClick) -> Flow<Output<InTouchChannelsIntent, InTouchChannelsResult, InTouchChannelsSideEffect>> =
    { this(it) }

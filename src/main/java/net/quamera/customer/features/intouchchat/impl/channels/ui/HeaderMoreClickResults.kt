/*
 * Builds a cold one-shot flow that, once collected, logs the More view as opened and then emits a
 * single MoreDialogOpened result.
 */
package net.quamera.customer.features.intouchchat.impl.channels.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import net.quamera.shared.lifecycle.redux.Output
import net.quamera.shared.lifecycle.redux.result

/**
 * Result: tap '...' -> report the view as opened, then open the 'More' dialog.
 */
internal fun InTouchChannelsProcessor.headerMoreClickResults(
    intent: InTouchChannelsIntent,
): Flow<Output<InTouchChannelsIntent, InTouchChannelsResult, InTouchChannelsSideEffect>> = flow {
    // The cast runs at collection, not at call time, and throws for any other intent type.
    intent as InTouchChannelsIntent.HeaderMoreClick
    moreAnalytics.reportViewOpened(entryData.entrySource)
    // Emitted only after the report above returns.
    emit(result(InTouchChannelsResult.MoreDialogOpened))
}

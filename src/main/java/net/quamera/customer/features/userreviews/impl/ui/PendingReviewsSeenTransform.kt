/*
 * Drives the screen-open intents into a PendingReviewsSeenCollector bound to this output collector
 * and processor, suspending until the intent flow completes.
 */
package net.quamera.customer.features.userreviews.impl.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import net.quamera.shared.lifecycle.redux.Output

internal suspend fun FlowCollector<Output<UserReviewsIntent, UserReviewsResult, UserReviewsSideEffect>>.transformPendingReviewsSeen(
    flow: Flow<UserReviewsIntent.ScreenOpen>,
    processor: UserReviewsProcessor,
) { flow.collect(PendingReviewsSeenCollector(this, processor)) }

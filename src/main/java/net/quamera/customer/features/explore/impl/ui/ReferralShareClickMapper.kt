/*
 * Builds a cold flow that, each time it is collected, passes the given intent to
 * emitReferralShareClick.
 */
package net.quamera.customer.features.explore.impl.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import net.quamera.shared.lifecycle.redux.Output

fun mapReferralShareClick(intent: ExploreIntent): Flow<Output<ExploreIntent, ExploreResult, ExploreSideEffect>> = flow {
    emitReferralShareClick(intent)
}

/*
 * Builds a cold flow that emits the NavigateToReferral side effect once for the held intent.
 */
package net.quamera.customer.features.explore.impl.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import net.quamera.shared.lifecycle.redux.Output
import net.quamera.shared.lifecycle.redux.sideEffect

/**
 * Maps a referral share click to [ExploreSideEffect.NavigateToReferral].
 */
class ReferralShareClickSideEffectLambda(
    private val intent: ExploreIntent,
) : () -> Flow<Output<ExploreState, ExploreResult>> {

    override fun invoke(): Flow<Output<ExploreState, ExploreResult>> = flow {
        // The held intent must be a ReferralShareClick, since any other intent throws
        // ClassCastException on collection before anything is emitted.
        val click = intent as ExploreIntent.ReferralShareClick
        emit(sideEffect(ExploreSideEffect.NavigateToReferral))
    }
}

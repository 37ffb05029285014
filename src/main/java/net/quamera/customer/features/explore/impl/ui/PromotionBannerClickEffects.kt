/*
 * Builds a cold flow that, on each collection, emits one side effect carrying the banner click's
 * promotion details and then completes.
 */
package net.quamera.customer.features.explore.impl.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import net.quamera.shared.lifecycle.redux.Output
import net.quamera.shared.lifecycle.redux.sideEffect

/**
 * Maps a promotion banner click to [ExploreSideEffect.NavigateToNewProviderPromotion].
 */
internal fun promotionBannerClickEffects(
    intent: ExploreIntent.PromotionBannerClick,
): Flow<Output<ExploreIntent, ExploreResult, ExploreSideEffect>> =
    flow {
        // Passes the four click fields through unchanged; no result output is emitted for this
        // intent.
        emit(
            sideEffect(
                ExploreSideEffect.NavigateToNewProviderPromotion(
                    bonusPoints = intent.bonusPoints,
                    bookBy = intent.bookBy,
                    completeBy = intent.completeBy,
                    termsOfServiceUrl = intent.termsOfServiceUrl,
                ),
            ),
        )
    }

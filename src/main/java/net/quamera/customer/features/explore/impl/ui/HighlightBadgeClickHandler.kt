/*
 * Turns a highlight-badge click into at most one side-effect output, choosing the effect by the
 * badge type. For gift cards it also copies the current search context from the explore state. The
 * returned flow is cold, so the state is read when the flow is collected, not when invoke is
 * called.
 */
package net.quamera.customer.features.explore.impl.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import net.quamera.customer.features.explore.impl.domain.model.ExploreFilter
import net.quamera.customer.features.explore.impl.ui.listing.HighlightBadge
import net.quamera.shared.lifecycle.redux.Output
import net.quamera.shared.lifecycle.redux.sideEffect

private class HighlightBadgeClickHandler(
    private val state: StateFlow<ExploreState>,
) : (ExploreIntent.HighlightBadgeClick) -> Flow<Output<ExploreIntent, ExploreResult, ExploreSideEffect>> {
    override fun invoke(intent: ExploreIntent.HighlightBadgeClick): Flow<Output<ExploreIntent, ExploreResult, ExploreSideEffect>> =
        flow {
            val effect: ExploreSideEffect? = when (intent.badge) {
                HighlightBadge.GiftCards -> {
                    // Category, search text, location and sort order come from the current state,
                    // and the online-only flag is true only when the ONLINE_SERVICES filter is
                    // active.
                    ExploreSideEffect.NavigateToQuameraGiftCards(
                        selectedCategoryId = state.value.selectedCategoryId,
                        what = state.value.what,
                        location = state.value.location,
                        sortOrder = state.value.sortOrder,
                        isOnlineOnly = ExploreFilter.ONLINE_SERVICES in state.value.filters,
                    )
                }

                // Both Quamera Pay badges open the same info screen with false; only Klarna passes
                // true.
                HighlightBadge.QuameraPay, HighlightBadge.QuameraPayCashback -> {
                    ExploreSideEffect.NavigateToQuameraPayBadgeInfo(intent.businessId, false)
                }

                HighlightBadge.Klarna -> {
                    ExploreSideEffect.NavigateToQuameraPayBadgeInfo(intent.businessId, true)
                }

                is HighlightBadge.Recommended -> {
                    val label = intent.badge.label
                    // A recommended badge with no hint returns from the flow builder, so the flow
                    // completes without emitting anything.
                    val hint = intent.badge.hint ?: return@flow
                    ExploreSideEffect.ShowHint(label, hint)
                }
                is HighlightBadge.Discount, HighlightBadge.SelectedForYou -> null
            }

            // Discount and SelectedForYou give null, so their clicks produce an empty flow. Every
            // other path that gets here emits exactly one side effect.
            if (effect != null) {
                emit(sideEffect(effect))
            }
        }
}

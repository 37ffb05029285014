package net.quamera.customer.features.explore.impl.ui

import kotlinx.coroutines.flow.FlowCollector

/**
 * Downstream collector used by [PromotionBannerClickFlow]: forwards [ExploreIntent.PromotionBannerClick] emissions while
 * dropping all other types.
 */
internal class PromotionBannerClickCollector<T>(
    private val downstream: FlowCollector<ExploreIntent.PromotionBannerClick>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The is-check smart-casts value for downstream; values of any other type return without
        // emitting anything.
        if (value is ExploreIntent.PromotionBannerClick) {
            downstream.emit(value)
        }
    }
}

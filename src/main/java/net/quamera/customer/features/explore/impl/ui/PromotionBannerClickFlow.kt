/*
 * Narrows an intent flow to promotion banner clicks by wrapping the collector in
 * PromotionBannerClickCollector, which drops every other intent.
 */
package net.quamera.customer.features.explore.impl.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Cold flow that filters [upstream] for [ExploreIntent.PromotionBannerClick].
 */
internal class PromotionBannerClickFlow(
    private val upstream: Flow<ExploreIntent>,
) : Flow<ExploreIntent.PromotionBannerClick> {
    override suspend fun collect(collector: FlowCollector<ExploreIntent.PromotionBannerClick>) {
        // Each collection starts a new upstream collection.
        upstream.collect(PromotionBannerClickCollector(collector))
    }
}

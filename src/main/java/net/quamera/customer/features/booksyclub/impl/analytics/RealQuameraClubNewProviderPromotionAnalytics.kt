/*
 * Reports the new-provider promotion through the injected AnalyticsEngine, with one
 * reportQuameraClubAction call per method and no state kept. All three tag source
 * NewProviderPromotion. The two overlay events differ by event action, and only the discover tap
 * also records element Button.
 */
package net.quamera.customer.features.booksyclub.impl.analytics

import javax.inject.Inject

import net.quamera.customer.features.booksyclub.api.analytics.QuameraClubNewProviderPromotionAnalytics
import net.quamera.shared.analytics.api.AnalyticsEngine

class RealQuameraClubNewProviderPromotionAnalytics @Inject constructor(
    private val analyticsEngine: AnalyticsEngine
) : QuameraClubNewProviderPromotionAnalytics {

    override fun reportDiscoverClicked() {
        analyticsEngine.reportQuameraClubAction(
            screenName = QuameraClubActionScreenName.NewProviderPromotionOverlay,
            eventAction = QuameraClubActionEventAction.ProceedClicked,
        ) {
            putSource(QuameraClubActionEventSource.NewProviderPromotion)
            putElementAction(QuameraClubElementAction.Button)
        }
    }

    override fun reportClosed() {
        analyticsEngine.reportQuameraClubAction(
            screenName = QuameraClubActionScreenName.NewProviderPromotionOverlay,
            eventAction = QuameraClubActionEventAction.CancelClicked,
        ) { putSource(QuameraClubActionEventSource.NewProviderPromotion) }
    }

    /**
     * Unlike the other two, this event is filed under screen name SearchBanner rather than the
     * overlay. The shared NewProviderPromotion source is what ties it to the promotion.
     */
    override fun reportSearchBannerClicked() {
        analyticsEngine.reportQuameraClubAction(
            screenName = QuameraClubActionScreenName.SearchBanner,
            eventAction = QuameraClubActionEventAction.ProceedClicked,
        ) { putSource(QuameraClubActionEventSource.NewProviderPromotion) }
    }
}

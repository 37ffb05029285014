/*
 * Reports banner views and clicks through the AnalyticsEngine. The caller passes the screen name,
 * so one class serves every screen that shows the banner.
 */
package net.quamera.customer.features.booksyclub.impl.analytics

import javax.inject.Inject
import net.quamera.shared.analytics.api.AnalyticsEngine

class RealQuameraClubBannerAnalytics @Inject constructor(
    private val analyticsEngine: AnalyticsEngine,
) : QuameraClubBannerAnalytics {
    override fun reportBannerViewOpened(
        screenName: QuameraClubActionScreenName,
        source: QuameraClubActionEventSource?
    ) {
        analyticsEngine.reportQuameraClubAction(
            screenName,
            QuameraClubActionEventAction.ViewOpened
        ) {
            putQuameraClubBanner(true)
            // Source is optional for views. When it is null, no source parameter is added, but the
            // banner flag is still set.
            source?.let { putSource(it) }
        }
    }

    override fun reportBannerClicked(
        screenName: QuameraClubActionScreenName,
        source: QuameraClubActionEventSource
    ) {
        // Clicks are always recorded as ProceedClicked and always carry a source.
        analyticsEngine.reportQuameraClubAction(
            screenName,
            QuameraClubActionEventAction.ProceedClicked
        ) {
            putSource(source)
        }
    }
}

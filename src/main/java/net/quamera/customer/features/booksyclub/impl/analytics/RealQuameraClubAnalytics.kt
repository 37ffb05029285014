/*
 * Combines the four injected analytics classes into one QuameraClubAnalytics through Kotlin
 * interface delegation, so each call goes straight to the matching part.
 */
package net.quamera.customer.features.booksyclub.impl.analytics

import javax.inject.Inject

class RealQuameraClubAnalytics @Inject constructor(
    activation: RealQuameraClubActivationAnalytics,
    dashboard: RealQuameraClubDashboardAnalytics,
    overlay: RealQuameraClubOverlayAnalytics,
    banner: RealQuameraClubBannerAnalytics
) : QuameraClubAnalytics, QuameraClubActivationAnalytics by activation,
    QuameraClubDashboardAnalytics by dashboard,
    QuameraClubOverlayAnalytics by overlay,
    QuameraClubBannerAnalytics by banner

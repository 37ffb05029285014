/*
 * Banner reports for a given screen. A click always has a source, while a view-opened report may
 * pass null.
 */
package net.quamera.customer.features.booksyclub.impl.analytics

internal interface QuameraClubBannerAnalytics {
    fun reportBannerClicked(
        screenName: QuameraClubActionScreenName,
        source: QuameraClubActionEventSource,
    )

    fun reportBannerViewOpened(
        screenName: QuameraClubActionScreenName,
        source: QuameraClubActionEventSource?,
    )
}

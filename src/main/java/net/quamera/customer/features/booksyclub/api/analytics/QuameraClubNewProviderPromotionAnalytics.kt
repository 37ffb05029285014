package net.quamera.customer.features.booksyclub.api.analytics

/**
 * Analytics interface for Quamera Club New Provider Promotion.
 *
 * This interface defines the contract for tracking analytics events
 * related to the Quamera Club new provider promotion feature.
 */
interface QuameraClubNewProviderPromotionAnalytics {

    /**
     * Reports discover click.
     */
    fun reportDiscoverClicked()

    /**
     * Reports search banner click.
     */
    fun reportSearchBannerClicked()

    /**
     * Reports that the promotion was closed.
     */
    fun reportClosed()
}

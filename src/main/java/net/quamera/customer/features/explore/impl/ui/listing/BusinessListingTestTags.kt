/*
 * Holds the test-tag strings that UI tests use to find parts of the business listing and the
 * explore results screen around it.
 */
package net.quamera.customer.features.explore.impl.ui.listing

/**
 * Each value must stay unique, because a duplicate would make a test match two kinds of node.
 */
internal object BusinessListingTestTags {
    const val SKELETON = "business_listing_skeleton"
    const val CONTAINER = "business_listing_container"

    /**
     * Tags for the surrounding results screen use the explore_ prefix, and tags for a single
     * listing use business_listing_.
     */
    const val RESULTS_HEADER = "explore_results_header"
    const val RESULTS_HEADER_BACK = "explore_results_header_back"
    const val RESULTS_SCORING_INFO = "explore_results_scoring_info"
    const val B_LISTINGS_HEADER = "explore_b_listings_header"
    const val REFERRAL_BANNER = "explore_referral_banner"
    const val SUBCATEGORY_ROW = "explore_subcategory_row"

    const val BUSINESS_NAME = "business_listing_business_name"
    const val PROMOTED_LABEL = "business_listing_promoted_label"
    const val HIGHLIGHT_BADGES = "business_listing_highlight_badges"
    const val BUSINESS_SERVICE_BADGES = "business_listing_business_service_badges"
    const val DISCOVER_MORE_BUTTON = "business_listing_discover_more_button"

    /**
     * These tags cover a service row and its variants, down to the book button.
     */
    const val SERVICE = "business_listing_service"
    const val SERVICE_PHOTO = "business_listing_service_photo"
    const val SERVICE_DESCRIPTION = "business_listing_service_description"
    const val SERVICE_BADGES = "business_listing_service_badges"
    const val SERVICE_MORE_BUTTON = "business_listing_service_more_button"
    const val VARIANT_DISCOUNT = "business_listing_variant_discount"
    const val BOOK_BUTTON = "business_listing_book_button"
}

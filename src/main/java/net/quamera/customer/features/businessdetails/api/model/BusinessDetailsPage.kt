/*
 * Lists the eight pages of a business's details screen, from services to contractors.
 */
package net.quamera.customer.features.businessdetails.api.model

enum class BusinessDetailsPage {
    SERVICES,
    REVIEWS,
    PORTFOLIO,
    SHOP,
    GIFT_CARDS,
    PACKAGES,
    DETAILS_AND_MAP,
    CONTRACTORS,
}

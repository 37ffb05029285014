/*
 * Maps each BusinessDetailsPage value to the string resource ID used as its title, so callers
 * resolve the label through the platform's normal string lookup.
 */
package net.quamera.customer.activities.businessdetails

import net.quamera.customer.R
import net.quamera.customer.features.businessdetails.api.model.BusinessDetailsPage

fun BusinessDetailsPage.titleRes(): Int {
    // The when has no else branch, so adding a page value fails to compile until it is mapped
    // here.
    return when (this) {
        BusinessDetailsPage.SERVICES -> R.string.business_details_services
        BusinessDetailsPage.REVIEWS -> R.string.business_details_reviews
        BusinessDetailsPage.PORTFOLIO -> R.string.business_details_our_work
        BusinessDetailsPage.SHOP -> R.string.shop
        BusinessDetailsPage.GIFT_CARDS -> R.string.gift_cards
        BusinessDetailsPage.DETAILS_AND_MAP -> R.string.details
        BusinessDetailsPage.PACKAGES -> R.string.business_details_packages_components_tab_label
        BusinessDetailsPage.CONTRACTORS -> R.string.business_details_salon_pros
    }
}

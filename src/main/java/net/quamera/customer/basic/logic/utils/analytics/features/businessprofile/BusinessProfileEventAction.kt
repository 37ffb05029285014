/*
 * Lists the business profile interactions that analytics can track, from opening the view through
 * sharing, photos, reviews, sorting, filters, scrolling and staff. Each entry wraps the shared
 * Firebase event action of the same name. Callers read it through the action property of
 * FirebaseEventActionContainer, so the entries carry no payload such as business or photo ids.
 */
package net.quamera.customer.basic.logic.utils.analytics.features.businessprofile

import net.quamera.customer.analytics.definitions.firebase.FirebaseEventAction
import net.quamera.customer.analytics.definitions.firebase.FirebaseEventActionContainer

enum class BusinessProfileEventAction(override val action: FirebaseEventAction) :
    FirebaseEventActionContainer {
    VIEW_OPENED(FirebaseEventAction.VIEW_OPENED),
    CANCEL_CLICKED(FirebaseEventAction.CANCEL_CLICKED),
    SHARE_CLICKED(FirebaseEventAction.SHARE_CLICKED),
    COPY_CLICKED(FirebaseEventAction.COPY_CLICKED),
    CHANNEL_CLICKED(FirebaseEventAction.CHANNEL_CLICKED),
    LIKED_CLICKED(FirebaseEventAction.LIKED_CLICKED),
    SHOW_PHOTOS_CLICKED(FirebaseEventAction.SHOW_PHOTOS_CLICKED),
    PORTFOLIO_PHOTOS_CLICKED(FirebaseEventAction.PORTFOLIO_PHOTOS_CLICKED),
    REVIEWS_CLICKED(FirebaseEventAction.REVIEWS_CLICKED),
    PHOTO_CLICKED(FirebaseEventAction.PHOTO_CLICKED),
    /**
     * This is separate from SCROLL_STARTED below, which maps to its own Firebase action.
     */
    PHOTO_GALLERY_SCROLL_STARTED(FirebaseEventAction.PHOTO_GALLERY_SCROLL_STARTED),
    SORTING_CLICKED(FirebaseEventAction.SORTING_CLICKED),
    SORTING_APPLIED(FirebaseEventAction.SORTING_APPLIED),
    FILTERS_APPLIED(FirebaseEventAction.FILTERS_APPLIED),
    FILTERS_CLICKED(FirebaseEventAction.FILTERS_CLICKED),
    SCROLL_STARTED(FirebaseEventAction.SCROLL_STARTED),
    BUSINESS_DETAILS_CLICKED(FirebaseEventAction.BUSINESS_DETAILS_CLICKED),
    STAFFER_CLICKED(FirebaseEventAction.STAFFER_CLICKED)
}

/*
 * Lists search-listing analytics actions, and each entry wraps the FirebaseEventAction of the same
 * name so it can be used wherever a FirebaseEventActionContainer is expected.
 */
package net.quamera.customer.features.explore.impl.analytics

import net.quamera.customer.analytics.definitions.firebase.FirebaseEventAction
import net.quamera.customer.analytics.definitions.firebase.FirebaseEventActionContainer

/**
 * The enum adds no values of its own, and each entry maps one to one to an action constant. A new
 * action therefore needs both an entry here and the matching FirebaseEventAction constant.
 */
internal enum class SearchActionEventAction(
    override val action: FirebaseEventAction,
) : FirebaseEventActionContainer {
    NEW_LISTING_DISPLAYED(FirebaseEventAction.NEW_LISTING_DISPLAYED),
    LISTING_DISPLAYED(FirebaseEventAction.LISTING_DISPLAYED),
    BUSINESS_CLICKED(FirebaseEventAction.BUSINESS_CLICKED),
    DISCOVER_MORE_SERVICES_CLICKED(FirebaseEventAction.DISCOVER_MORE_SERVICES_CLICKED),
    BOOK_CLICKED(FirebaseEventAction.BOOK_CLICKED),
    SERVICE_CLICKED(FirebaseEventAction.SERVICE_CLICKED),
    GALLERY_CLICKED(FirebaseEventAction.GALLERY_CLICKED),
    TIME_SLOT_DISPLAYED(FirebaseEventAction.TIME_SLOT_DISPLAYED),
    TIME_SLOT_TAG_TAPPED(FirebaseEventAction.TIME_SLOT_TAG_TAPPED),
    CHILD_TIME_SLOT_TAPPED(FirebaseEventAction.CHILD_TIME_SLOT_TAPPED),
    TIME_SLOT_COLLAPSED(FirebaseEventAction.TIME_SLOT_COLLAPSED),
    BUSINESS_PHOTO_SWIPED(FirebaseEventAction.BUSINESS_PHOTO_SWIPED),
    MAP_BUTTON_CLICKED(FirebaseEventAction.MAP_BUTTON_CLICKED),
}

/*
 * Enumerates the booking-flow user actions that can be reported to Firebase analytics. Each entry
 * wraps the FirebaseEventAction of the same name and exposes it through
 * FirebaseEventActionContainer's action property. RealAnalyticsResolver.reportBookingAction takes
 * one entry and passes it, together with a BookingScreenName, to createFirebaseEventProperties.
 * The enum therefore limits which shared actions booking code can report.
 */
package net.quamera.customer.booking.analytics

import net.quamera.customer.analytics.definitions.firebase.FirebaseEventAction
import net.quamera.customer.analytics.definitions.firebase.FirebaseEventActionContainer

/**
 * The constructor takes a FirebaseEventAction, so a new entry needs a matching constant to exist
 * there first. The overridden action property is what satisfies the container interface.
 */
enum class BookingEventAction(override val action: FirebaseEventAction) : FirebaseEventActionContainer {
    VIEW_OPENED(FirebaseEventAction.VIEW_OPENED),
    CANCEL_CLICKED(FirebaseEventAction.CANCEL_CLICKED),
    PROCEED_CLICKED(FirebaseEventAction.PROCEED_CLICKED),
    /**
     * CHANGE_STAFFER_BUTTON and CHANGE_STAFFER_TOP_MENU map to distinct Firebase actions, so
     * reports keep these two entry points apart.
     */
    CHANGE_STAFFER_BUTTON(FirebaseEventAction.CHANGE_STAFFER_BUTTON),
    ADD_ANOTHER_SERVICE(FirebaseEventAction.ADD_ANOTHER_SERVICE),
    NOTIFICATION_CLOSED(FirebaseEventAction.NOTIFICATION_CLOSED),
    CHANGE_STAFFER_TOP_MENU(FirebaseEventAction.CHANGE_STAFFER_TOP_MENU),
    NOTIFICATION_DISPLAYED(FirebaseEventAction.NOTIFICATION_DISPLAYED),
    BOOK_CLICKED(FirebaseEventAction.BOOK_CLICKED),
    BOOK_AGAIN_CLICKED(FirebaseEventAction.BOOK_AGAIN_CLICKED),
    BOOK_NOW_CLICKED(FirebaseEventAction.BOOK_NOW_CLICKED),
    DISMISS_CLICKED(FirebaseEventAction.DISMISS_CLICKED),
    LISTING_DISPLAYED(FirebaseEventAction.LISTING_DISPLAYED),
    NEW_LISTING_DISPLAYED(FirebaseEventAction.NEW_LISTING_DISPLAYED),
    BUSINESS_CLICKED(FirebaseEventAction.BUSINESS_CLICKED),
    SERVICE_CLICKED(FirebaseEventAction.SERVICE_CLICKED),
    TIME_SLOT_DISPLAYED(FirebaseEventAction.TIME_SLOT_DISPLAYED),
    TIME_SLOT_TAG_TAPPED(FirebaseEventAction.TIME_SLOT_TAG_TAPPED),
    CHILD_TIME_SLOT_TAPPED(FirebaseEventAction.CHILD_TIME_SLOT_TAPPED),
    TIME_SLOT_COLLAPSED(FirebaseEventAction.TIME_SLOT_COLLAPSED),
    GALLERY_CLICKED(FirebaseEventAction.GALLERY_CLICKED),
    SEARCH_CLICKED(FirebaseEventAction.SEARCH_CLICKED),
    PH_INFO_CLICKED(FirebaseEventAction.PH_INFO_CLICKED),
    NOTIFICATIONS_BUTTON_CLICKED(FirebaseEventAction.NOTIFICATIONS_BUTTON_CLICKED),
    CANCEL_APPOINTMENT_CLICKED(FirebaseEventAction.CANCEL_APPOINTMENT_CLICKED),
    BOOKING_CHANGE_CLICKED(FirebaseEventAction.BOOKING_CHANGE_CLICKED),
    CHANGE_CLICKED(FirebaseEventAction.CHANGE_CLICKED),
    PAY_NOW_CLICKED(FirebaseEventAction.PAY_NOW_CLICKED),
    INFO_CLICKED(FirebaseEventAction.INFO_CLICKED),
    ADD_PAYMENT_CARD(FirebaseEventAction.ADD_PAYMENT_CARD),
    PAY_MOBILE_PAYMENT(FirebaseEventAction.PAY_MOBILE_PAYMENT),
    DISCOVER_MORE_SERVICES_CLICKED(FirebaseEventAction.DISCOVER_MORE_SERVICES_CLICKED),
}

/*
 * Maps each interaction on the customer main screen to a shared FirebaseEventAction, so callers
 * pass an enum scoped to this screen while FirebaseEventActionContainer exposes the wrapped
 * action.
 */
package net.quamera.customer.analytics.definitions.firebase.customermainscreen

import net.quamera.customer.analytics.definitions.firebase.FirebaseEventAction
import net.quamera.customer.analytics.definitions.firebase.FirebaseEventActionContainer

enum class CustomerMainScreenEventAction(
    override val action: FirebaseEventAction,
) : FirebaseEventActionContainer {
    /**
     * Sent when the screen is shown; the other constants record taps or dismissals.
     */
    VIEW_OPENED(FirebaseEventAction.VIEW_OPENED),

    // Buttons
    MY_QUAMERA_CLICKED(FirebaseEventAction.MY_QUAMERA_CLICKED),
    EXPLORE_CLICKED(FirebaseEventAction.EXPLORE_CLICKED),
    APPOINTMENTS_CLICKED(FirebaseEventAction.APPOINTMENTS_CLICKED),
    FAVORITES_CLICKED(FirebaseEventAction.FAVORITES_CLICKED),
    PROFILE_CLICKED(FirebaseEventAction.PROFILE_CLICKED),

    // Banner
    BGC_TOP_BANNER_CLICKED(FirebaseEventAction.BGC_TOP_BANNER_CLICKED),
    BGC_TOP_BANNER_CLOSED(FirebaseEventAction.BGC_TOP_BANNER_CLOSED),

    /**
     * Kept apart from the two banner constants, so it is reported with its own action rather than
     * a banner one.
     */
    BGC_BUTTON_CLICKED(FirebaseEventAction.BGC_BUTTON_CLICKED),

    /**
     * Separate from APPOINTMENTS_CLICKED in the buttons group and from APPOINTMENTS_LIST_CLICKED
     * below; each wraps a different action.
     */
    APPOINTMENT_CLICKED(FirebaseEventAction.APPOINTMENT_CLICKED),
    SHOW_ALL_CLICKED(FirebaseEventAction.SHOW_ALL_CLICKED),

    // Appointments list
    APPOINTMENTS_LIST_CLICKED(FirebaseEventAction.APPOINTMENTS_LIST_CLICKED),
    PAY_NOW_CLICKED(FirebaseEventAction.PAY_NOW_CLICKED),

    // Sign up
    SIGN_UP_CLICKED(FirebaseEventAction.SIGN_UP_CLICKED),
    LOGIN_CLICKED(FirebaseEventAction.LOGIN_CLICKED),
}

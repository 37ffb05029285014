/*
 * Lists the actions the customer main screen may log; each entry forwards, through action, to the
 * shared FirebaseEventAction of the same name.
 */
package net.quamera.customer.analytics.features.customermainscreen

import net.quamera.customer.analytics.definitions.firebase.FirebaseEventAction
import net.quamera.customer.analytics.definitions.firebase.FirebaseEventActionContainer

enum class CustomerMainScreenEventAction(
    override val action: FirebaseEventAction
) : FirebaseEventActionContainer {
    VIEW_OPENED(FirebaseEventAction.VIEW_OPENED),
    MY_QUAMERA_CLICKED(FirebaseEventAction.MY_QUAMERA_CLICKED),
    EXPLORE_CLICKED(FirebaseEventAction.EXPLORE_CLICKED),
    APPOINTMENTS_CLICKED(FirebaseEventAction.APPOINTMENTS_CLICKED),
    PROFILE_CLICKED(FirebaseEventAction.PROFILE_CLICKED),
    /**
     * The three BGC entries map to three distinct shared actions, so banner click, banner close
     * and button click stay apart in logs.
     */
    BGC_TOP_BANNER_CLICKED(FirebaseEventAction.BGC_TOP_BANNER_CLICKED),
    BGC_TOP_BANNER_CLOSED(FirebaseEventAction.BGC_TOP_BANNER_CLOSED),
    BGC_BUTTON_CLICKED(FirebaseEventAction.BGC_BUTTON_CLICKED),
    /**
     * APPOINTMENT_CLICKED and APPOINTMENTS_LIST_CLICKED map to different shared actions, so the
     * two events are never merged.
     */
    APPOINTMENT_CLICKED(FirebaseEventAction.APPOINTMENT_CLICKED),
    SHOW_ALL_CLICKED(FirebaseEventAction.SHOW_ALL_CLICKED),
    APPOINTMENTS_LIST_CLICKED(FirebaseEventAction.APPOINTMENTS_LIST_CLICKED),
    PAY_NOW_CLICKED(FirebaseEventAction.PAY_NOW_CLICKED),
}

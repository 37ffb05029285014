/*
 * Lists the actions the standalone tip flow reports to analytics. Each constant maps one-to-one
 * onto a shared FirebaseEventAction.
 */
package net.quamera.customer.basic.logic.utils.analytics.features.standalonetips

import net.quamera.customer.analytics.definitions.firebase.FirebaseEventAction
import net.quamera.customer.analytics.definitions.firebase.FirebaseEventActionContainer

/**
 * These constants are paired with StandaloneTipScreenName values when building event properties.
 * Only the wrapped action's value reaches the map, so two enums wrapping the same action produce
 * the same "event_action" string.
 */
enum class StandaloneTipEventAction(
    override val action: FirebaseEventAction,
) : FirebaseEventActionContainer {
    VIEW_OPENED(FirebaseEventAction.VIEW_OPENED),

    CANCEL_CLICKED(FirebaseEventAction.CANCEL_CLICKED),
    PROCEED_CLICKED(FirebaseEventAction.PROCEED_CLICKED),
    PAYMENT_METHOD_CLICKED(FirebaseEventAction.PAYMENT_METHOD_CLICKED),
    REVIEW_CLICKED(FirebaseEventAction.REVIEW_CLICKED),
    TIP_CLICKED(FirebaseEventAction.TIP_CLICKED),
    CUSTOM_CLICKED(FirebaseEventAction.CUSTOM_CLICKED),
    RETRY_CLICKED(FirebaseEventAction.RETRY_CLICKED),
}

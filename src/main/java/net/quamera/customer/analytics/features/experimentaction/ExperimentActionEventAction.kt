package net.quamera.customer.analytics.features.experimentaction

import net.quamera.customer.analytics.definitions.firebase.FirebaseEventAction
import net.quamera.customer.analytics.definitions.firebase.FirebaseEventActionContainer

/**
 * Enum representing the different event actions within the experiment action flow.
 *
 * Use this enum to identify specific actions performed by the customer in the experiment flow.
 */
enum class ExperimentActionEventAction(
    override val action: FirebaseEventAction
) : FirebaseEventActionContainer {

    /**
     * VIEW_OPENED, CANCEL_CLICKED and PROCEED_CLICKED wrap the same values as in the other feature
     * enums; REPORT_CLICKED and VARIATION_ASSIGNED appear only here.
     */
    VIEW_OPENED(FirebaseEventAction.VIEW_OPENED),
    CANCEL_CLICKED(FirebaseEventAction.CANCEL_CLICKED),
    PROCEED_CLICKED(FirebaseEventAction.PROCEED_CLICKED),
    REPORT_CLICKED(FirebaseEventAction.REPORT_CLICKED),
    VARIATION_ASSIGNED(FirebaseEventAction.VARIATION_ASSIGNED)
}

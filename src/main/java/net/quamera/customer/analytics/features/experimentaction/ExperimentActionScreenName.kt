package net.quamera.customer.analytics.features.experimentaction

import net.quamera.customer.analytics.definitions.firebase.FirebaseScreenName
import net.quamera.customer.analytics.definitions.firebase.FirebaseScreenNameContainer

/**
 * Enum representing the different screen names in the experiment action flow.
 *
 * Use this enum to identify specific screens within the experiment flow for analytics purposes.
 */
enum class ExperimentActionScreenName(
    override val screenName: FirebaseScreenName
) : FirebaseScreenNameContainer {

    EXPERIMENT_ASSIGNMENT(FirebaseScreenName.ExperimentAssignment),
    /**
     * NO_SHOW_CONFIRMATION is listed under the experiment flow. Like EXPERIMENT_ASSIGNMENT, it
     * wraps a FirebaseScreenName value.
     */
    NO_SHOW_CONFIRMATION(FirebaseScreenName.NoShowConfirmation)
}

/*
 * Models the review screen's user actions as a closed set of analytics events. Each one exposes a
 * single fixed FirebaseEventAction through FirebaseEventActionContainer.
 */
package net.quamera.customer.basic.logic.utils.analytics.features.reviews

import net.quamera.customer.analytics.definitions.firebase.FirebaseEventAction
import net.quamera.customer.analytics.definitions.firebase.FirebaseEventActionContainer

sealed class CustomerReviewActionEventAction(
    override val action: FirebaseEventAction
) : FirebaseEventActionContainer {
    data object ViewOpened : CustomerReviewActionEventAction(
        action = FirebaseEventAction.VIEW_OPENED
    )

    data object CancelClicked : CustomerReviewActionEventAction(
        action = FirebaseEventAction.CANCEL_CLICKED
    )

    /**
     * Only this event carries data: the chosen rating, whether photos were attached and the review
     * text. Its action stays PROCEED_CLICKED whatever these values are.
     */
    data class ProceedClicked(
        val rating: Int,
        val withPhotos: Boolean,
        val description: String
    ) : CustomerReviewActionEventAction(
        action = FirebaseEventAction.PROCEED_CLICKED
    )

    data object DidntAttendClicked : CustomerReviewActionEventAction(
        action = FirebaseEventAction.DIDNT_ATTEND_CLICKED
    )
}

/*
 * Names the leave and edit review screens for analytics. Each entry exposes its FirebaseScreenName
 * through FirebaseScreenNameContainer, so the enum can be passed wherever a container is expected.
 */
package net.quamera.customer.basic.logic.utils.analytics.features.reviews

import net.quamera.customer.analytics.definitions.firebase.FirebaseScreenName
import net.quamera.customer.analytics.definitions.firebase.FirebaseScreenNameContainer

enum class CustomerReviewActionScreenName(
    override val screenName: FirebaseScreenName
): FirebaseScreenNameContainer {
    LEAVE_REVIEW(
        screenName = FirebaseScreenName.LeaveReview
    ),
    EDIT_REVIEW(
        screenName = FirebaseScreenName.EditReview
    )
}

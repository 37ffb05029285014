/*
 * Builds notification screen names at run time from a string instead of from a fixed set of
 * entries.
 */
package net.quamera.customer.analytics.features.customernotification

import net.quamera.customer.analytics.definitions.firebase.CustomFirebaseScreenName
import net.quamera.customer.analytics.definitions.firebase.FirebaseScreenNameContainer
import net.quamera.customer.analytics.definitions.firebase.FirebaseScreenNamePayload

sealed class CustomerNotificationScreenName(
    override val screenName: FirebaseScreenNamePayload
) : FirebaseScreenNameContainer {
    /**
     * Wraps taskType in a CustomFirebaseScreenName; as a data class, two instances with equal
     * taskType compare equal.
     */
    data class TaskType(val taskType: String) : CustomerNotificationScreenName(
        CustomFirebaseScreenName(taskType)
    )
}

/*
 * Domain contract for sending the user's action on a pop-up notification, with the outcome wrapped
 * in a Result.
 */
package net.quamera.customer.features.customforms.impl.domain

import net.quamera.customer.lib.data.cust.notifications.PopUpNotificationAction

interface CustomFormPopUpNotificationRepository {
    suspend fun sendAction(notificationId: Int, action: PopUpNotificationAction): Result<Unit>
}

/*
 * Sends a pop-up notification action through the service and returns the outcome as a Result
 * instead of throwing.
 */
package net.quamera.customer.features.customforms.impl.data

import javax.inject.Inject
import javax.inject.Singleton
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive
import net.quamera.customer.features.customforms.impl.domain.CustomFormPopUpNotificationRepository
import net.quamera.customer.lib.data.cust.notifications.PopUpNotificationAction

@Singleton
internal class RealCustomFormPopUpNotificationRepository @Inject constructor(
    private val popUpNotificationService: PopUpNotificationService
) : CustomFormPopUpNotificationRepository {
    /**
     * Every thrown error becomes a failure, except when the calling coroutine itself has been
     * cancelled.
     */
    override suspend fun sendAction(
        notificationId: Int,
        action: PopUpNotificationAction
    ): Result<Unit> = try {
        popUpNotificationService.sendAction(
            id = notificationId.coerceAtLeast(0),
            action = action
        )
        Result.success(Unit)
    } catch (e: Throwable) {
        // Rethrow cancellation instead of wrapping it in a failure.
        coroutineContext.ensureActive()
        Result.failure(e)
    }
}

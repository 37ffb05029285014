/*
 * Loads notification settings for a tag through the view model, then runs the completion callback.
 */
package net.quamera.customer.mvvm.booking

import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.customer.lib.connection.request.cust.pushnotification.NotificationsRequest
import net.quamera.customer.lib.connection.response.cust.pushnotification.NotificationsResponse

internal class NotificationsStatusRequest(
    private val callback: () -> Unit,
    private val model: OldBookingConfirmViewModel
) : (String?) -> Unit {
    override fun invoke(notificationsTag: String?) {
        // A null tag skips the request, but the completion callback still runs.
        if (notificationsTag == null) {
            callback()
            return
        }

        // The success handler stores the response and refreshes alert visibility; both it and the
        // error handler finish by calling the completion callback.
        model.resolve(
            model.getRequestEndpoint(NotificationsRequest::class.java).get(
                notificationsTag
            ),
            { response: NotificationsResponse ->
                model.notificationsResponse = response
                model.updateNotificationsAlertVisibility()
                callback()
            },
            false,
            { _: BaseResponse ->
                callback()
            },
            false
        )
    }
}

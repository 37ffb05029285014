/*
 * Retrofit endpoint that reports what the user did with a pop-up notification.
 */
package net.quamera.customer.features.customforms.impl.data

import net.quamera.customer.lib.data.cust.notifications.PopUpNotificationAction
import retrofit2.http.PUT
import retrofit2.http.Path

interface PopUpNotificationService {
    /**
     * The id and the action fill path segments.
     */
    @PUT("pop_up_notification/{id}/{action}/action/")
    suspend fun sendAction(@Path("id") id: Int, @Path("action") action: PopUpNotificationAction)
}

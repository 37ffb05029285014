/*
 * Declares a PUT for an action taken on a pop-up notification. Both the id and the action enum
 * become path segments, so the action's string form has to match a server route.
 */
package net.quamera.customer.lib.connection.request.cust

import net.quamera.customer.lib.connection.response.cust.EmptyResponse
import net.quamera.customer.lib.data.cust.notifications.PopUpNotificationAction
import retrofit2.Call
import retrofit2.http.PUT
import retrofit2.http.Path

interface PopUpNotificationActionRequest {

    @PUT("pop_up_notification/{id}/{action}/action/")
    fun put(
        @Path("id") id: Int,
        @Path("action") action: PopUpNotificationAction,
    ): Call<EmptyResponse>

}

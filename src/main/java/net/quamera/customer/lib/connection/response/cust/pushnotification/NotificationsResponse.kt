/*
 * Adds the JSON notifications array to the BaseResponse fields; a missing key leaves the list null
 * rather than empty, so readers must handle null.
 */
package net.quamera.customer.lib.connection.response.cust.pushnotification

import com.google.gson.annotations.SerializedName

import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.customer.lib.data.cust.pushnotification.Notification

class NotificationsResponse(
    @SerializedName("notifications")
    val notifications: List<Notification>? = null
) : BaseResponse()

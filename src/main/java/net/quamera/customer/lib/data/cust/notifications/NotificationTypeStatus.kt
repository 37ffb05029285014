/*
 * Pairs a notification type with an on/off flag; a missing active key in the JSON leaves the flag
 * false.
 */
package net.quamera.customer.lib.data.cust.notifications

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import net.quamera.customer.lib.data.NotificationType

class NotificationTypeStatus(
    @SerializedName("type")
    val notificationType: NotificationType? = null,
    @SerializedName("active")
    val isActive: Boolean = false
) : Serializable

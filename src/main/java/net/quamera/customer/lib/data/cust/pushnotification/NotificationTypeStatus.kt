/*
 * Pairs a channel with its on or off state; an unrecognised type letter leaves notificationType
 * null.
 */
package net.quamera.customer.lib.data.cust.pushnotification

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
class NotificationTypeStatus(
    @SerializedName("type")
    val notificationType: NotificationType? = null,
    @SerializedName("active")
    val isActive: Boolean = false
) : Serializable

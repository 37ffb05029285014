/*
 * Nullable header and paragraph text pair that MeetMeAgainPopUpNotification nests under its
 * message key.
 */
package net.quamera.customer.lib.data.cust.notifications

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class NotificationMessage(
    @SerializedName("header")
    val header: String? = null,

    @SerializedName("paragraph")
    val paragraph: String? = null
) : Serializable

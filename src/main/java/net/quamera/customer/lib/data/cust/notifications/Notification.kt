/*
 * Holds one notification setting as Gson reads it; every field defaults to null, so keys absent
 * from the JSON stay null.
 */
package net.quamera.customer.lib.data.cust.notifications

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class Notification(
    @SerializedName("code")
    val code: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("types")
    val types: List<NotificationTypeStatus>? = null
) : Serializable

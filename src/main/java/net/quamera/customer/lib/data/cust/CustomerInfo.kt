/*
 * Serializable per-customer state from Gson: bookmark flag, recurring status, review permission
 * and the last appointment.
 */
package net.quamera.customer.lib.data.cust

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CustomerInfo(
    @SerializedName("bookmarked") val bookmarked: Boolean = false,
    @SerializedName("recurring") val recurring: Boolean? = null,
    @SerializedName("can_add_review") val canAddReview: Boolean = false,
    @SerializedName("last_appointment") val lastAppointment: LastAppointment? = null
) : Serializable

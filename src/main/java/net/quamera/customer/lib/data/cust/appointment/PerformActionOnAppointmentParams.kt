/*
 * Request body holding an appointment action and a version number sent as "_version"; no_thumbs is
 * true unless the caller sets it.
 */
package net.quamera.customer.lib.data.cust.appointment

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PerformActionOnAppointmentParams(
    @SerializedName("action")
    val action: AppointmentAction,

    @SerializedName("_version")
    val version: Long,

    @SerializedName("no_thumbs")
    val noThumbs: Boolean = true
) : Serializable

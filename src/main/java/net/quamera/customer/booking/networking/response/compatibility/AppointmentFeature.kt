/*
 * Gson maps each appointment_features entry to a feature id and a flag for whether that feature is
 * involved.
 */
package net.quamera.customer.booking.networking.response.compatibility

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AppointmentFeature(
    @SerializedName("feature_id") val featureId: String,
    @SerializedName("involved") val involved: Boolean
) : Serializable

/*
 * Gson maps a compatibility reply onto this BaseResponse subclass. It carries an overall flag, a
 * list of per-feature entries and the provider's feature checklist.
 */
package net.quamera.customer.booking.networking.response.compatibility

import com.google.gson.annotations.SerializedName
import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.customer.lib.data.business.SimplifiedBookingFeatureChecklist

/**
 * Every parameter has a default, so a reply without is_compatible reads as false, and the missing
 * lists stay null.
 */
data class AppointmentCompatibilityResponse(
    @SerializedName("is_compatible") val isCompatible: Boolean = false,
    @SerializedName("appointment_features") val appointmentFeatures: List<AppointmentFeature>? = null,
    @SerializedName("provider_feature_checklist") val providerFeatureChecklist: SimplifiedBookingFeatureChecklist? = null
) : BaseResponse()

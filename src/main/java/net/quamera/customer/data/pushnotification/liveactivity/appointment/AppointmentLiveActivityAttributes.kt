/*
 * Holds the fixed details of an appointment live activity as Gson maps them from snake_case JSON;
 * it is Serializable so it can be stored inside the Serializable cache record.
 */
package net.quamera.customer.data.pushnotification.liveactivity.appointment

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class AppointmentLiveActivityAttributes(
    @SerializedName("appointment_id")
    val appointmentId: Int,
    @SerializedName("start_date")
    val startDate: String? = null,
    @SerializedName("end_date")
    val endDate: String? = null,
    @SerializedName("icon_category")
    val iconCategory: AppointmentLiveActivityIconCategory? = null,
    @SerializedName("service_name")
    val serviceName: String? = null,
    @SerializedName("staffer")
    val staffer: AppointmentLiveActivityStaffer? = null,
    @SerializedName("widget_layout")
    private val layout: AppointmentLiveActivityLayout? = null,
    @SerializedName("payment_amount_cents")
    val paymentAmountCents: Int? = null,
    @SerializedName("tips_values")
    val tipsValues: List<AppointmentLiveActivityTipValue>? = null
) : Serializable {
    /**
     * Callers read this instead of the private layout field, so a payload without widget_layout
     * falls back to TIP_PRESETS.
     */
    val resolvedLayout: AppointmentLiveActivityLayout
        get() = layout ?: AppointmentLiveActivityLayout.TIP_PRESETS
}

/*
 * Carries booking and traffic attribution strings (source, channel, initial and current referrer)
 * plus a task id, each optional and bound to snake_case JSON keys by Gson.
 */
package net.quamera.customer.lib.data.cust

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AnalyticsParams(
    @SerializedName("booking_source") val bookingSource: String? = null,
    @SerializedName("traffic_source") val trafficSource: String? = null,
    @SerializedName("traffic_channel") val trafficChannel: String? = null,
    @SerializedName("traffic_initial_referrer") val trafficInitialReferrer: String? = null,
    @SerializedName("traffic_referrer") val trafficReferrer: String? = null,
    @SerializedName("task_id") val taskId: String? = null
) : Serializable

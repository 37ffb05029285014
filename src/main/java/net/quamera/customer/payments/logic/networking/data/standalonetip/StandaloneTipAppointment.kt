/*
 * Holds an appointment's id, service name, price and date; price and date stay raw unparsed
 * strings, and id is 0 when the JSON omits it.
 */
package net.quamera.customer.payments.logic.networking.data.standalonetip

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class StandaloneTipAppointment(
    @SerializedName("id")
    val id: Int = 0,

    @SerializedName("service_name")
    val serviceName: String? = null,

    @SerializedName("service_price")
    val servicePrice: String? = null,

    @SerializedName("appointment_date")
    val appointmentDate: String? = null,
) : Serializable

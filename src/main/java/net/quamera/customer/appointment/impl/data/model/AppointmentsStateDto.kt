/*
 * One-constant enum; Gson and toString both render it as the string active.
 */
package net.quamera.customer.appointment.impl.data.model

import com.google.gson.annotations.SerializedName

enum class AppointmentsStateDto(private val value: String) {
    @SerializedName("active")
    ACTIVE("active");

    override fun toString(): String {
        return value
    }
}

/*
 * One-constant enum whose JSON name and toString output are both the string importance.
 */
package net.quamera.customer.appointment.impl.data.model

import com.google.gson.annotations.SerializedName

enum class AppointmentsOrderDto(private val value: String) {
    @SerializedName("importance")
    IMPORTANCE("importance");

    override fun toString(): String {
        return value
    }
}

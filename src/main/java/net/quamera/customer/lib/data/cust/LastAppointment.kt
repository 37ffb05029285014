/*
 * Keeps the booked_from timestamp as raw text, converting it to a Date on demand.
 */
package net.quamera.customer.lib.data.cust

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date
import net.quamera.common.base.utils.DateFormatUtils

data class LastAppointment(
    @SerializedName("booked_from")
    val bookedFrom: String? = null
) : Serializable {
    /**
     * Reparses on every call; nothing is cached.
     */
    fun getBookedFromAsDate(): Date? = DateFormatUtils.formatAsDate(bookedFrom)
}

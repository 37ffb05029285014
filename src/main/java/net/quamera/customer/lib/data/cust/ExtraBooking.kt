/*
 * Serializable booking extra parsed by Gson, with a service, resources, nested children of the
 * same type and a private end time that is exposed only as a Date.
 */
package net.quamera.customer.lib.data.cust

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date
import net.quamera.common.base.utils.DateFormatUtils
import net.quamera.customer.lib.data.BookingService
import net.quamera.customer.lib.data.business.resource.ResourceSimplified

class ExtraBooking(
    @SerializedName("service") val service: BookingService? = null,
    @SerializedName("booked_till") private val bookedTill: String? = null,
    @SerializedName("resources") val resources: List<ResourceSimplified>? = null,
    @SerializedName("combo_children") val comboChildren: List<ExtraBooking>? = null
) : Serializable {

    /**
     * Converts the raw booked_till text with DateFormatUtils on each call, and null or malformed
     * text is left to that utility.
     */
    fun getBookedTillAsDate(): Date {
        return DateFormatUtils.formatAsDate(bookedTill)
    }
}

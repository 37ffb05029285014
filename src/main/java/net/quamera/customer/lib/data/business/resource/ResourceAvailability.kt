/*
 * Holds one availability entry with a message, a status type, an order and a free-from time kept
 * as raw text.
 */
package net.quamera.customer.lib.data.business.resource

import com.google.gson.annotations.SerializedName
import net.quamera.common.base.utils.DateFormatUtils
import java.io.Serializable
import java.util.Date

data class ResourceAvailability(
    @SerializedName("message") val message: String? = null,
    @SerializedName("free_from") val freeFrom: String? = null,
    @SerializedName("type") val type: ResourceAvailabilityType? = null,
    @SerializedName("order") val order: Int = 0,
) : Serializable {

    /**
     * Returns null when freeFrom is null without calling the parser; otherwise returns whatever
     * DateFormatUtils.formatAsDate gives for the text.
     */
    fun getFreeFromAsDate(): Date? {
        return freeFrom?.let {
            DateFormatUtils.formatAsDate(it)
        }
    }
}

/*
 * Who made a booking, coded in JSON as C or B.
 */
package net.quamera.customer.lib.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

enum class BookingType(private val value: String) : Serializable {
    @SerializedName("C")
    CUSTOMER("Customer"),

    @SerializedName("B")
    BUSINESS("Business");

    /**
     * Returns the display word, so BUSINESS prints as Business.
     */
    override fun toString(): String {
        return value
    }
}

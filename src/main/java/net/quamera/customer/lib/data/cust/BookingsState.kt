package net.quamera.customer.lib.data.cust

import com.google.gson.annotations.SerializedName

/**
 * String conversion gives the "state" query value, the same text Gson writes.
 */
enum class BookingsState(private val value: String) {
    @SerializedName("active")
    ACTIVE("active"),

    @SerializedName("inactive")
    INACTIVE("inactive");

    override fun toString(): String {
        return value
    }
}

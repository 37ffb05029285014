/*
 * Lists the appointment actions; Gson serializes each one to its lowercase string, and toString
 * returns that same string.
 */
package net.quamera.customer.lib.data.cust.appointment

import com.google.gson.annotations.SerializedName
import java.io.Serializable

enum class AppointmentAction(private val value: String) : Serializable {
    @SerializedName("cancel")
    CANCEL("cancel"),

    @SerializedName("accept")
    ACCEPT("accept");

    override fun toString(): String {
        return value
    }
}

/*
 * Gson model of flags that say which actions a booking allows; each flag defaults to false when
 * absent from the JSON.
 */
package net.quamera.customer.lib.data

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class BookingAvailableActions(
    @SerializedName("cancel")
    val cancel: Boolean = false,

    @SerializedName("accept")
    val accept: Boolean = false,

    @SerializedName("change")
    val change: Boolean = false,

    @SerializedName("pay")
    val pay: Boolean = false,

    @SerializedName("change_time_or_note")
    val isChangeTimeOrNote: Boolean = false

) : Serializable {

    companion object {
        /**
         * This is a plain class, not a data class, so equality is by identity and there is no
         * copy.
         */
        private const val serialVersionUID = -8863159569059482771L
    }
}

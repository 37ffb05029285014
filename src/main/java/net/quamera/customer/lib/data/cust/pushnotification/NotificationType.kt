/*
 * Two channel codes; Gson maps the letters E and P to EMAIL and PUSH, and toString returns the
 * letter.
 */
package net.quamera.customer.lib.data.cust.pushnotification

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
enum class NotificationType(val value: String) {

    @SerializedName("E")
    EMAIL("E"),
    @SerializedName("P")
    PUSH("P");

    override fun toString() = value
}

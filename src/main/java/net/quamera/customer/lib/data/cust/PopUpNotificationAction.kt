/*
 * Lists the outcomes reported for a pop-up; Gson and toString both use the lowercase value.
 */
package net.quamera.customer.lib.data.cust

import com.google.gson.annotations.SerializedName

enum class PopUpNotificationAction(private val value: String) {
    @SerializedName("rejected")
    REJECTED("rejected"),

    @SerializedName("used")
    USED("used");

    override fun toString(): String {
        return value
    }
}

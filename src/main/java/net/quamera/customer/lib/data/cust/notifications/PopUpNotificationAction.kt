/*
 * Pop-up outcomes; value holds the lowercase string, which toString returns and SerializedName
 * maps.
 */
package net.quamera.customer.lib.data.cust.notifications

import com.google.gson.annotations.SerializedName

enum class PopUpNotificationAction(private val value: String) {
    @SerializedName("rejected") REJECTED("rejected"),
    @SerializedName("used") USED("used");

    override fun toString(): String {
        return value
    }
}

/*
 * Describes one notification setting read from JSON, with its per-channel statuses listed under
 * types; every field defaults to null.
 */
package net.quamera.customer.lib.data.cust.pushnotification

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
class Notification(
    @SerializedName("code")
    val code: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("types")
    val types: List<NotificationTypeStatus>? = null
) : Serializable {
    companion object {
        /**
         * Exact, case-sensitive string expected in the code field for this setting.
         */
        const val CODE_BOOKING_STATUS_CHANGE = "booking_status_change"
    }
}

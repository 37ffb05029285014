/*
 * Confirm and cancel button labels read by Gson; PrepaymentNotification.isValid requires both
 * non-empty.
 */
package net.quamera.customer.lib.data.cust.paymentlinks

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class PrepaymentButtons(
    @SerializedName("confirm_button_text") val confirmButtonText: String? = null,
    @SerializedName("cancel_button_text") val cancelButtonText: String? = null
) : Serializable

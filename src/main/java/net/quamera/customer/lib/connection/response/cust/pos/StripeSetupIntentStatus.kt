/*
 * Gson maps the lowercase status strings in the annotations onto these three constants.
 */
package net.quamera.customer.lib.connection.response.cust.pos

import com.google.gson.annotations.SerializedName

enum class StripeSetupIntentStatus {
    @SerializedName("processing") PROCESSING,
    @SerializedName("success") SUCCESS,
    @SerializedName("new") NEW,
}

/*
 * Lists the payment states Gson reads from lowercase JSON strings, each mapped through its
 * constant's SerializedName annotation.
 */
package net.quamera.customer.payments.networking.data.makingpayment

import com.google.gson.annotations.SerializedName

enum class PaymentStatusCode {
    @SerializedName("pending")  PENDING,
    @SerializedName("action_required") ACTION_REQUIRED,
    @SerializedName("success")  SUCCESS,
    @SerializedName("failed")   FAILED,
    @SerializedName("canceled") CANCELED
}

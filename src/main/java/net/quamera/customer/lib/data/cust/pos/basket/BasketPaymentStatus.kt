/*
 * Payment states mapped from lowercase JSON strings by SerializedName; when read by Gson, a string
 * naming none of these constants yields null.
 */
package net.quamera.customer.lib.data.cust.pos.basket

import com.google.gson.annotations.SerializedName

enum class BasketPaymentStatus {
    @SerializedName("pending")
    PENDING,

    @SerializedName("action_required")
    ACTION_REQUIRED,

    @SerializedName("success")
    SUCCESS,

    @SerializedName("failed")
    FAILED,

    @SerializedName("canceled")
    CANCELED
}

package net.quamera.customer.lib.data.cust.payments

import com.google.gson.annotations.SerializedName

enum class TipAfterBookingAnswer {
    @SerializedName("ACCEPT")
    ACCEPT,

    @SerializedName("NOT_NOW")
    NOT_NOW
}

package net.quamera.customer.lib.data.cust.payments

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class TipAfterBookingParams(
    @SerializedName("answer")
    val answer: TipAfterBookingAnswer,
) : Serializable

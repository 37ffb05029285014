package net.quamera.customer.lib.connection.response.cust.payments

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class TipRate(
    @SerializedName("percent")
    val percent: Int? = null,
    @SerializedName("value")
    val value: Double? = null,
) : Serializable

package net.quamera.customer.lib.data.cust

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * A business's question about a booked service and the customer's answer to it.
 */
data class ServiceQuestion(
    @SerializedName("question") val question: String? = null,
    @SerializedName("answer") val answer: String? = null
) : Serializable

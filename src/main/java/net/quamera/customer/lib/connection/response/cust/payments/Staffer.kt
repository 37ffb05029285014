package net.quamera.customer.lib.connection.response.cust.payments

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class Staffer (
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("photo_url")
    val photoUrl: String? = null,
) : Serializable

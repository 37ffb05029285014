package net.quamera.customer.lib.data.cust

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class Email(
    @SerializedName("email")
    val email: String? = null,
) : Serializable

package net.quamera.customer.lib.data

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * The body of an email and password sign-in.
 */
data class LoginParams(
    @SerializedName("email") val email: String? = null,
    @SerializedName("password") val password: String? = null
) : Serializable

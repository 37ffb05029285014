package net.quamera.customer.lib.data.business.packages

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Object to describe the service variant and its amount which the package can cover
 */
data class ServiceVariant(
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("amount")
    val amount: Int? = null,
): Serializable

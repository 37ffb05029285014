/*
 * Gson maps JSON into this Serializable package record by its @SerializedName keys, with nested
 * ExpirationPeriod and ServiceVariant values.
 */
package net.quamera.customer.lib.data.business.packages

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Object to describe a package
 */
data class Package(
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("item_price")
    val itemPrice: Double? = null,
    @SerializedName("sessions_count")
    val sessions: Int? = null,
    @SerializedName("validity_period")
    val expirationPeriod: ExpirationPeriod? = null,
    @SerializedName("service_variants")
    val serviceVariants: List<ServiceVariant>? = null,
): Serializable {

    /**
     * Built again on every read, with null names dropped: "Cut", null, "Wash" gives "Cut, Wash",
     * and a null list gives an empty string.
     */
    val serviceNames: String
        get() = serviceVariants?.mapNotNull { it.name }?.joinToString(", ") ?: ""

}

/*
 * Carries package details parsed from JSON and turns them into a Package through toPackage, with
 * id defaulting to 0 and all other fields nullable.
 */
package net.quamera.customer.lib.connection.response.cust.packages

import com.google.gson.annotations.SerializedName

import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.customer.lib.data.business.packages.ExpirationPeriod
import net.quamera.customer.lib.data.business.packages.Package
import net.quamera.customer.lib.data.business.packages.ServiceVariant

/**
 * The JSON keys validity_period and sessions_count feed expirationPeriod and sessions, so the
 * property names differ from the wire names.
 */
class PackageDetailsResponse(
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("item_price")
    val itemPrice: Double? = null,
    @SerializedName("validity_period")
    val expirationPeriod: ExpirationPeriod? = null,
    @SerializedName("sessions_count")
    val sessions: Int? = null,
    @SerializedName("service_variants")
    val serviceVariants: List<ServiceVariant>? = null,
    @SerializedName("description")
    val description: String? = null
) : BaseResponse() {
    /**
     * Arguments go positionally as id, name, description, itemPrice, sessions, expirationPeriod,
     * serviceVariants, which is not the declaration order here, so a reordered Package constructor
     * could silently swap same-typed values such as name and description.
     */
    fun toPackage(): Package {
        return Package(
            id,
            name,
            description,
            itemPrice,
            sessions,
            expirationPeriod,
            serviceVariants
        )
    }
}

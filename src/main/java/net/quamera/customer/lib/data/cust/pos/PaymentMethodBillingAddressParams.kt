/*
 * Billing address attached to a new payment method, serialised by Gson under camelCase keys and
 * Serializable.
 */
package net.quamera.customer.lib.data.cust.pos

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Every field except postalCode has a non-null default, so an address built with only a postal
 * code still sends placeholders for the rest.
 */
class PaymentMethodBillingAddressParams(
    @SerializedName("postalCode")
    val postalCode: String? = null,
    @SerializedName("street")
    val street: String = NOT_AVAILABLE,
    @SerializedName("city")
    val city: String = NOT_AVAILABLE,
    @SerializedName("country")
    val country: String = DEFAULT_COUNTRY_CODE,
    @SerializedName("houseNumberOrName")
    val houseNumber: String = NOT_AVAILABLE,
    @SerializedName("stateOrProvince")
    val state: String = NOT_AVAILABLE
) : Serializable {

    companion object {
        private const val NOT_AVAILABLE: String = "NA"
        private const val DEFAULT_COUNTRY_CODE: String = "ZZ"
    }
}

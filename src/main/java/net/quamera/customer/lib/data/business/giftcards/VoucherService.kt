/*
 * One service covered by a voucher, keyed by its service variant id, with names and a nullable
 * duration; VoucherSimple.services holds a list of these.
 */
package net.quamera.customer.lib.data.business.giftcards

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class VoucherService(
    @SerializedName("service_variant_id")
    val serviceVariantId: Int = 0,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("service_variant_name")
    val serviceVariantName: String? = null,
    @SerializedName("service_variant_duration")
    val serviceVariantDuration: Int? = null,
) : Serializable

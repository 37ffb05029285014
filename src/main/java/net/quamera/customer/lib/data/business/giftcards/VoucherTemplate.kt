/*
 * Holds one gift voucher template as Gson reads it from JSON, each property bound to its
 * snake_case key, including an optional list of VoucherService entries.
 */
package net.quamera.customer.lib.data.business.giftcards

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor; Gson starts from it,
 * and any key missing from the JSON keeps 0, 0.0 or null.
 */
data class VoucherTemplate(
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("value")
    val value: Double = 0.0,
    @SerializedName("item_price")
    val itemPrice: Double = 0.0,
    @SerializedName("valid_till_label")
    val validTillLabel: String? = null,
    @SerializedName("services")
    val services: List<VoucherService>? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("background_image_url")
    val backgroundImageUrl: String? = null
) : Serializable

/*
 * Holds one add-on as Gson reads it from JSON, with each property bound to its snake_case key
 * through @SerializedName. Price comes both as a nullable Double and as a separate servicePrice
 * String, next to a priceType and a description.
 */
package net.quamera.customer.lib.data.business.addons

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import net.quamera.customer.lib.data.VariantType

/**
 * Only id and quantity are open, so a subclass can override just those two. Every parameter has a
 * default, so missing numeric keys stay 0, for example quantity and maxAllowedQuantity.
 */
open class AddOn(
    @SerializedName("id")
    open var id: Int? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("quantity")
    open var quantity: Int = 0,
    @SerializedName("max_allowed_quantity")
    var maxAllowedQuantity: Int = 0,
    @SerializedName("duration")
    var duration: Int = 0,
    @SerializedName("duration_formatted")
    val durationFormatted: String? = null,
    @SerializedName("price")
    var price: Double? = null,
    @SerializedName("service_price")
    var servicePrice: String? = null,
    @SerializedName("price_type")
    var priceType: VariantType? = null,
    @SerializedName("price_description")
    var priceDescription: String? = null,
    @SerializedName("photo")
    var photo: AddOnPhoto? = null
) : Serializable

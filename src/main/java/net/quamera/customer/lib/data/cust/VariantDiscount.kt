/*
 * Holds the promotion attached to a variant, decoded by Gson, with its discount type, price and
 * amount.
 */
package net.quamera.customer.lib.data.cust

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class VariantDiscount(

    @SerializedName("discount_type")
    val discountType: DiscountType? = null,

    @SerializedName("price")
    val price: Price? = null,

    @SerializedName("discount_amount")
    val discountAmount: Double? = null,

    @SerializedName("constant")
    val isConstant: Boolean = false

) : Serializable {

    /**
     * Only DiscountType.RATE counts as a percentage, so a null or other type gives false.
     */
    fun isDiscountPercentage(): Boolean {
        return DiscountType.RATE == discountType
    }
}

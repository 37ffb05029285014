/*
 * One price entry, a quantity with an optional price and type, as read by Gson.
 */
package net.quamera.customer.lib.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import net.quamera.customer.lib.data.business.addons.AddOn

data class ServicePrice(
        @SerializedName("quantity")
        val quantity: Int,
        @SerializedName("price")
        val price: Double?,
        @SerializedName("type")
        val type: VariantType?
) : Serializable {
    /**
     * Copies quantity, price and price type from an add-on so add-on prices share this shape.
     */
    constructor(addOn: AddOn) : this(addOn.quantity, addOn.price, addOn.priceType)
}

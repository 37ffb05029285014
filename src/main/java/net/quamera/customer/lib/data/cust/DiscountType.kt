/*
 * Discount kinds, rate or amount, mapped by Gson from codes R and A.
 */
package net.quamera.customer.lib.data.cust

import com.google.gson.annotations.SerializedName

enum class DiscountType(val value: String) {
    @SerializedName("R")
    RATE("R"),

    @SerializedName("A")
    AMOUNT("A")
}

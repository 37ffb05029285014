/*
 * Price variant kinds that Gson maps from one-letter codes, each carrying a readable label that
 * toString returns instead of the constant name.
 */
package net.quamera.customer.lib.data

import com.google.gson.annotations.SerializedName

enum class VariantType(private val value: String) {
    @SerializedName("X") FIXED_PRICE("fixed"),
    @SerializedName("V") VARIES("varies"),
    @SerializedName("D") DONT_SHOW("don't show"),
    @SerializedName("F") FREE("free"),
    @SerializedName("S") STARTS_AT("starts at");

    override fun toString() = value
}

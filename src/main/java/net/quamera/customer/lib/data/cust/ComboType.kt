/*
 * Combo kinds, sequence or parallel, mapped by Gson from the one-letter codes S and P.
 */
package net.quamera.customer.lib.data.cust

import com.google.gson.annotations.SerializedName

enum class ComboType(private val comboType: String) {
    @SerializedName("S")
    SEQUENCE("S"),

    @SerializedName("P")
    PARALLEL("P")
}

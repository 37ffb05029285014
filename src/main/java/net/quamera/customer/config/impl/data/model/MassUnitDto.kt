/*
 * Gson model of mass formatting settings: separators, symbol, decimal count and symbol placement
 * with spacing, the same keys as CurrencyDto minus code and negative sign; missing keys keep their
 * defaults.
 */
package net.quamera.customer.config.impl.data.model

import com.google.gson.annotations.SerializedName

data class MassUnitDto(
    @SerializedName("decimal_separator") val decimalSeparator: String? = null,
    @SerializedName("group_separator") val groupSeparator: String? = null,
    @SerializedName("symbol") val symbol: String? = null,
    @SerializedName("decimal_length") val decimalLength: Int = 0,
    @SerializedName("precedes") val precedes: Boolean = false,
    @SerializedName("space") val space: Boolean = false,
)

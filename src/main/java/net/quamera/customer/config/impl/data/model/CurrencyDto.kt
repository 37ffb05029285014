/*
 * Gson model of currency formatting settings: negative sign, separators, symbol, decimal count and
 * symbol placement with spacing. Every field has a default, so a key missing from the JSON leaves
 * null, 0 or false.
 */
package net.quamera.customer.config.impl.data.model

import com.google.gson.annotations.SerializedName

data class CurrencyDto(
    @SerializedName("code") val code: String? = null,
    @SerializedName("negative_sign") val negativeSign: String? = null,
    @SerializedName("decimal_separator") val decimalSeparator: String? = null,
    @SerializedName("group_separator") val groupSeparator: String? = null,
    @SerializedName("symbol") val symbol: String? = null,
    @SerializedName("decimal_length") val decimalLength: Int = 0,
    @SerializedName("precedes") val precedes: Boolean = false,
    @SerializedName("space") val space: Boolean = false,
)

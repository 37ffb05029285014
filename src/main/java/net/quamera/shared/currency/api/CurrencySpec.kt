/*
 * Holds the formatting rules for one currency: symbol and its placement, separators, decimal count
 * and negative sign.
 */
package net.quamera.shared.currency.api

data class CurrencySpec(
    val code: String,
    val symbol: String = "",
    val decimalSeparator: String = ".",
    val groupSeparator: String = "",
    val decimalLength: Int = 2,
    val negativeSign: String = "-",
    val symbolPrecedes: Boolean = false,
    val spaceAroundSymbol: Boolean = false,
)

/*
 * Formatting rules for mass values; defaults give no symbol, dot decimals, no grouping, zero
 * decimals.
 */
package net.quamera.customer.config.api.model

data class MassUnitSpec(
    val symbol: String = "",
    val decimalSeparator: String = ".",
    val groupSeparator: String = "",
    val decimalLength: Int = 0,
    val symbolPrecedes: Boolean = false,
    val spaceAroundSymbol: Boolean = false,
)

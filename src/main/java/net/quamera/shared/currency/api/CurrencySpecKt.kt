@file:JvmName("CurrencySpecKt")

package net.quamera.shared.currency.api

/**
 * Constructs a [CurrencySpec] from raw values, applying a fallback for any
 * value that is missing.
 *
 * `code` and `symbol` fall back to `""`, `decimalSeparator` to `"."`,
 * `groupSeparator` to `""` (no group separator) and `negativeSign` to `"-"`.
 */
fun currencySpec(
    code: String?,
    symbol: String?,
    decimalSeparator: String?,
    groupSeparator: String?,
    decimalLength: Int,
    negativeSign: String?,
    symbolPrecedes: Boolean,
    spaceAroundSymbol: Boolean,
): CurrencySpec = CurrencySpec(
    code = code ?: "",
    symbol = symbol ?: "",
    decimalSeparator = decimalSeparator ?: ".",
    groupSeparator = groupSeparator ?: "",
    decimalLength = decimalLength,
    negativeSign = negativeSign ?: "-",
    symbolPrecedes = symbolPrecedes,
    spaceAroundSymbol = spaceAroundSymbol,
)

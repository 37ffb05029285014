/*
 * Turns numeric amounts into currency strings. Minor-unit integers are converted with toMajorUnits
 * and then passed to formatMajor. formatMajor asks the provider for a spec on every call. When a
 * spec is present, the absolute value is formatted with the spec's separators and decimal length,
 * the symbol is attached, and the spec's negative sign is placed in front. When there is no spec,
 * the signed amount is formatted with a dot separator, two decimals and no grouping.
 */
package net.quamera.shared.currency.impl

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import javax.inject.Inject
import kotlin.math.abs
import net.quamera.shared.currency.api.CurrencyFormatter
import net.quamera.shared.currency.api.CurrencySpec
import net.quamera.shared.currency.api.CurrencySpecProvider
import net.quamera.shared.currency.api.toMajorUnits

internal class RealCurrencyFormatter @Inject constructor(
    private val currencySpecProvider: CurrencySpecProvider,
) : CurrencyFormatter {

    override suspend fun formatMinor(
        amountCents: Int,
        trimEndingZeros: Boolean,
    ): String = formatMajor(amount = amountCents.toMajorUnits(), trimEndingZeros = trimEndingZeros)

    override suspend fun formatMajor(
        amount: Double,
        trimEndingZeros: Boolean,
    ): String {
        // With no spec, negative amounts keep the minus sign that DecimalFormat produces itself,
        // and no symbol is added.
        val spec = currencySpecProvider.get() ?: return formatWithoutSpec(amount, trimEndingZeros)

        // The sign is captured before abs so it can go in front of the symbol. For example, -5.0
        // with "$" before the digits gives negativeSign + "$5.00".
        val isNegative = amount < 0
        val numericPart = decimalFormat(
            decimalSeparator = spec.decimalSeparator,
            groupSeparator = spec.groupSeparator,
            decimalLength = spec.decimalLength,
            trimEndingZeros = trimEndingZeros,
        ).format(abs(amount))

        val withSymbol = attachSymbol(spec, numericPart)
        return if (isNegative) spec.negativeSign + withSymbol else withSymbol
    }

    private fun attachSymbol(spec: CurrencySpec, digits: String): String {
        // An empty symbol returns the bare digits, with no spacing added.
        if (spec.symbol.isEmpty()) return digits
        val space = if (spec.spaceAroundSymbol) " " else ""
        // For example, with symbol "€", spacing on, the symbol after the digits and digits
        // "1.234,50", the result is "1.234,50 €".
        return if (spec.symbolPrecedes) "${spec.symbol}$space$digits" else "$digits$space${spec.symbol}"
    }

    private fun formatWithoutSpec(amount: Double, trimEndingZeros: Boolean): String =
        decimalFormat(
            decimalSeparator = FALLBACK_DECIMAL_SEPARATOR,
            groupSeparator = "",
            decimalLength = FALLBACK_DECIMAL_LENGTH,
            trimEndingZeros = trimEndingZeros,
        ).format(amount)

    // Pin to `Locale.ROOT` so DecimalFormat's defaults don't drag in the device's
    // grouping/separator conventions — the spec drives both.
    private fun decimalFormat(
        decimalSeparator: String,
        groupSeparator: String,
        decimalLength: Int,
        trimEndingZeros: Boolean,
    ): DecimalFormat {
        val symbols = DecimalFormatSymbols(Locale.ROOT).apply {
            // Only the first character of each separator is used. An empty string keeps the
            // Locale.ROOT default.
            decimalSeparator.firstOrNull()?.let { this.decimalSeparator = it }
            groupSeparator.firstOrNull()?.let { this.groupingSeparator = it }
        }

        return DecimalFormat(BASE_PATTERN, symbols).apply {
            maximumFractionDigits = decimalLength
            // With decimalLength 2 and trimming on, 12.50 becomes "12.5" and 12.0 becomes "12".
            // With trimming off, both keep two decimals.
            minimumFractionDigits = if (trimEndingZeros) 0 else decimalLength
            // Grouping is enabled only when a group separator is given (empty string = disabled).
            isGroupingUsed = groupSeparator.isNotEmpty()
            // With a "," separator, 1234567 is grouped in threes as "1,234,567".
            groupingSize = GROUPING_SIZE
        }
    }

    private companion object {
        // The sign is applied per spec in [formatMajor], so the pattern only covers the digits.
        const val BASE_PATTERN = "0"

        // Used when the spec provider yields no spec.
        const val FALLBACK_DECIMAL_SEPARATOR = "."
        const val FALLBACK_DECIMAL_LENGTH = 2
        const val GROUPING_SIZE = 3
    }
}

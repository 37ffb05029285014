/*
 * Formats money amounts on top of DecimalFormatSpecs, adding a currency code and an optional
 * custom negative sign. When negativeSign is set, createDecimalFormat clears the minus sign and
 * parseDouble formats only the absolute value, then prefixes negativeSign itself, so the sign is
 * written once and in the custom form. parseInt widens to Double and goes through the same path.
 * parsePriceRange formats two bounds without the symbol, joins them with a spaced dash and then
 * places the symbol once for the whole range.
 */
package net.quamera.customer.lib.data.config

import com.google.gson.annotations.SerializedName

import java.text.DecimalFormat

import kotlin.math.abs

import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.utils.safeLet

open class Currency(
    @SerializedName("code")
    val code: String? = null,
    @SerializedName("negative_sign")
    val negativeSign: String? = null
) : DecimalFormatSpecs() {

    /**
     * The primary constructor takes only code and negativeSign, so this one sets the inherited
     * formatting fields after it runs.
     */
    constructor(
        code: String? = null,
        negativeSign: String? = null,
        decimalSeparator: String? = null,
        groupSeparator: String? = null,
        symbol: String? = null,
        decimalLength: Int = 0,
        precedes: Boolean = false,
        space: Boolean = false
    ) : this(code, negativeSign) {
        this.decimalSeparator = decimalSeparator
        this.groupSeparator = groupSeparator
        this.symbol = symbol
        this.decimalLength = decimalLength
        this.precedes = precedes
        this.space = space
    }

    override fun createDecimalFormat(): DecimalFormat? {
        val decimalFormat = super.createDecimalFormat()
        if (decimalFormat != null) {
            if (!negativeSign.isNullOrEmpty()) {
                decimalFormat.decimalFormatSymbols?.let {
                    // clearing this field in order to not show minus sign to show it manually
                    it.minusSign = 0.toChar()
                }
            }
        }
        return decimalFormat
    }

    override fun parseDouble(
        value: Double?,
        trimEndingZeros: Boolean,
        withSymbol: Boolean,
        forceEmptySpace: Boolean
    ): String? {
        // With a custom negativeSign only the absolute value is formatted, so the base formatter
        // never places a sign itself. For example, -12.5 is formatted as 12.5.
        return super.parseDouble(
            value?.let { if (negativeSign.isNullOrEmpty()) it else abs(it) },
            trimEndingZeros,
            withSymbol,
            forceEmptySpace
        )
            ?.let {
                // With a custom negativeSign the sign comes from the original value, since the
                // formatted text is then unsigned. A negative value gets negativeSign prefixed directly.
                if (value != null && value < 0 && !negativeSign.isNullOrEmpty()) "$negativeSign$it" else it
            }
    }

    fun parsePriceRange(minValue: Int?, maxValue: Int?): String {
        // Each bound is formatted with withSymbol false, because the symbol is added once for the
        // whole range below. If safeLet yields null, orEmpty turns that into an empty string.
        return safeLet(
            symbol,
            minValue,
            maxValue
        ) { currencySymbol, min, max ->
            val range = StringUtils.format2Values(
                parseInt(
                    value = min,
                    trimEndingZeros = true,
                    withSymbol = false,
                    forceEmptySpace = true
                ),
                parseInt(
                    value = max,
                    trimEndingZeros = true,
                    withSymbol = false,
                    forceEmptySpace = true
                ),
                StringUtils.Format2Values.DASH_WITH_SPACES
            )
            // With precedes set, the symbol is joined directly in front of the range with no
            // space. Otherwise it follows the range, separated by a space.
            if (precedes) {
                "$currencySymbol$range"
            } else {
                StringUtils.format2Values(range, currencySymbol, StringUtils.Format2Values.SPACE)
            }
        }.orEmpty()
    }

    fun parseInt(
        value: Int?,
        trimEndingZeros: Boolean = false,
        withSymbol: Boolean = true,
        forceEmptySpace: Boolean = false
    ): String? {
        // The plain let, not ?.let, passes a null value on to parseDouble as null, so the result
        // for null is whatever parseDouble returns for it.
        return value?.toDouble().let { parseDouble(it, trimEndingZeros, withSymbol, forceEmptySpace) }
    }

}

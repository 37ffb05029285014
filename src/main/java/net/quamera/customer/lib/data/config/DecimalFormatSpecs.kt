/*
 * Holds number display settings read from JSON by Gson (separators, fraction digits, and a symbol
 * with its placement) and turns a Double into text. createDecimalFormat builds a DecimalFormat
 * from the default-locale NumberFormat using these settings. parseDouble builds that format on
 * first use, caches it and adds the symbol to the result. parseDoubleWithoutSymbol runs
 * parseDouble and then removes the symbol text. The cached format keeps its separators and maximum
 * fraction digits, so changing those fields after the first call does not change later output.
 */
package net.quamera.customer.lib.data.config

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat

open class DecimalFormatSpecs(@SerializedName("decimal_separator") var decimalSeparator: String? = null,
                         @SerializedName("group_separator") var groupSeparator: String? = null,
                         @SerializedName("symbol") var symbol: String? = null,
                         @SerializedName("decimal_length") var decimalLength: Int = 0,
                         @SerializedName("precedes") var precedes: Boolean = false,
                         @SerializedName("space") var space: Boolean = false
) : Serializable {

    /**
     * Transient, so neither Java serialization nor Gson's default settings store it; parseDouble
     * rebuilds it on its next call.
     */
    @Transient
    private var decimalFormat: DecimalFormat? = null

    /**
     * Yields null when the default NumberFormat is not a DecimalFormat, and parseDouble then falls
     * back to toString.
     */
    open fun createDecimalFormat(): DecimalFormat? = NumberFormat.getInstance().let {
        it as? DecimalFormat
    }?.let { format ->
        format.minimumFractionDigits = decimalLength
        format.maximumFractionDigits = decimalLength

        // Only the first character of each separator is used. A null or empty group separator
        // turns grouping off, and a missing decimal separator keeps the default locale's one.
        DecimalFormatSymbols().also { sumbols ->
            groupSeparator?.takeIf { group ->
                group.isNotEmpty()
            }?.let { group ->
                sumbols.groupingSeparator = group.first()
                format.isGroupingUsed = true
            } ?: run {
                format.isGroupingUsed = false
            }

            decimalSeparator?.firstOrNull()?.let { character ->
                sumbols.decimalSeparator = character
            }
        }.also { simbols->
            format.decimalFormatSymbols = simbols
        }

        format
    }

    @JvmOverloads
    open fun parseDouble(value: Double?, trimEndingZeros: Boolean = false, withSymbol: Boolean = true, forceEmptySpace: Boolean = false) : String? {
        if (value == null) return null

        (decimalFormat ?: createDecimalFormat())?.let { format ->
            decimalFormat = format

            // Reset on every call because the format is cached: with decimalLength 2, the value
            // 3.0 gives "3.00", or "3" when trimming.
            format.minimumFractionDigits = if (trimEndingZeros) 0 else decimalLength

            val formatted = format.format(value)

            // With symbol "€", space true and precedes false, 12.5 gives "12.50 €" if the decimal
            // separator is ".".
            return symbol?.takeIf { it.isNotEmpty() }?.let { symbl ->
                val space = if (space && !forceEmptySpace) " " else ""
                val symb = if (withSymbol) symbl else ""

                if (precedes) {
                    "$symb$space$formatted"
                } else {
                    "$formatted$space$symb"
                }
            } ?: formatted
        }

        return value.toString()
    }

    @JvmOverloads
    fun parseDoubleWithoutSymbol(value: Double, trimEndingZeros: Boolean = false) : String? {
        return parseDouble(value, trimEndingZeros)?.replace(symbol ?: "", "", false)
    }

    companion object {
        private const val serialVersionUID: Long = 7911452717152822486L
    }
}

/*
 * Builds the decimal-input mode for currency text fields, using the app config's default currency
 * at runtime and fixed values when rendered in a Compose preview.
 */
package net.quamera.customer.utils.views

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalInspectionMode
import java.text.DecimalFormat
import net.quamera.common.ui.forms.TextFieldDecimalParams
import net.quamera.customer.QuameraApplication

object TextFieldDecimalUtils {
    private const val CURRENCY_MAX_VALUE = 999999.99
    private const val CURRENCY_MIN_VALUE = 0.0
    private const val PREVIEW_SYMBOL = "$"
    private val PREVIEW_DECIMAL_FORMAT = DecimalFormat("##,###.##")

    @Composable
    fun createCurrencyMode(
        maxValue: Double = CURRENCY_MAX_VALUE,
        minValue: Double = CURRENCY_MIN_VALUE
    ): TextFieldDecimalParams.Mode.Decimal {
        // Outside inspection mode, a missing config or currency falls back to a plain
        // DecimalFormat and an empty symbol.
        val (decimalFormat, symbol) = if (LocalInspectionMode.current.not()) {
            val currency = QuameraApplication.getConfig()?.getDefaultCurrency()
            (currency?.createDecimalFormat() ?: DecimalFormat()) to (currency?.symbol ?: "")
        } else {
            // Inspection mode skips the application config and shows a "$" symbol instead.
            PREVIEW_DECIMAL_FORMAT to PREVIEW_SYMBOL
        }
        return TextFieldDecimalParams.Mode.Decimal(
            decimalFormat = decimalFormat,
            symbol = symbol,
            maxValue = maxValue
        )
    }
}

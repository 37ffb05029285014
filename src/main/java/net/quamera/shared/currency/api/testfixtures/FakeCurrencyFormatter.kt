/*
 * Test formatter that hands each amount, as major units, to a caller-supplied function; by default
 * it prints "$" before the value.
 */
package net.quamera.shared.currency.api.testfixtures

import net.quamera.shared.currency.api.CurrencyFormatter

class FakeCurrencyFormatter(
    private val format: (Double) -> String = { "$$it" }
) : CurrencyFormatter {
    // Divides by 100.0, so integer cents become a fractional Double, e.g. 1250 gives 12.5.
    override suspend fun formatMinor(amountCents: Int, trimEndingZeros: Boolean): String =
        format(amountCents / CENTS_PER_MAJOR_UNIT)
    override suspend fun formatMajor(amount: Double, trimEndingZeros: Boolean): String =
        format(amount)

    private companion object {
        private const val CENTS_PER_MAJOR_UNIT = 100.0
    }
}

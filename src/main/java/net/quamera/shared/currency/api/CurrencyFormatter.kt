package net.quamera.shared.currency.api

/**
 * Amounts come either as Int minor units or as Double major units.
 */
interface CurrencyFormatter {
    /** Formats cents (Int) */
    suspend fun formatMinor(amountCents: Int, trimEndingZeros: Boolean = false): String

    /** Formats major units (Double) */
    suspend fun formatMajor(amount: Double, trimEndingZeros: Boolean = false): String
}

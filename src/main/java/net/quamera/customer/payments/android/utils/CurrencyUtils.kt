/*
 * Converts between cents and whole currency units; for example, 1050 cents gives 10.5.
 */
package net.quamera.customer.payments.android.utils

object CurrencyUtils {

    fun formatCentsToDecimalCurrency(cents: Int): Double {
        return cents.toDouble() / 100
    }

    fun formatWholeCurrencyToCents(amount: Int): Int {
        return amount * 100
    }
}

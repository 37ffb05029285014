package net.quamera.customer.payments.android.utils

object CurrencyUtils {

    fun Int.formatCentsToDecimalCurrency(): Double {
        // Double division, e.g. 1999 becomes 19.99.
        return this.toDouble() / 100
    }

    fun Int.formatWholeCurrencyToCents(): Int {
        // e.g. 20 becomes 2000. Int overflow wraps above 21474836.
        return this * 100
    }
}

// Stand-in for the Google Pay wallet SDK's payment result (play-services-wallet is not served).
package com.google.android.gms.wallet

import android.content.Intent

/**
 * The JSON the payment sheet returned; it travels in an Intent extra.
 */
class PaymentData private constructor(private val json: String) {

    fun toJson(): String = json

    fun putIntoIntent(intent: Intent) {
        intent.putExtra(EXTRA_PAYMENT_DATA, json)
    }

    companion object {
        private const val EXTRA_PAYMENT_DATA = "com.google.android.gms.wallet.PaymentData"

        @JvmStatic
        fun getFromIntent(intent: Intent): PaymentData? =
            intent.getStringExtra(EXTRA_PAYMENT_DATA)?.let { PaymentData(it) }
    }
}

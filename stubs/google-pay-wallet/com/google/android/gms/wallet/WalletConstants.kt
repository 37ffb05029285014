// Stand-in for the Google Pay wallet SDK's constants (play-services-wallet is not served).
package com.google.android.gms.wallet

object WalletConstants {
    const val ENVIRONMENT_PRODUCTION = 1
    const val ENVIRONMENT_TEST = 3
}

// Stand-in for the Google Pay wallet SDK's client (play-services-wallet is not served): Google Pay is never ready.
package com.google.android.gms.wallet

import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

/**
 * There is no wallet on this device: the readiness check answers false and a payment request fails
 * with API_NOT_CONNECTED.
 */
class PaymentsClient internal constructor(val options: Wallet.WalletOptions) {

    fun isReadyToPay(request: IsReadyToPayRequest): Task<Boolean> = Tasks.forResult(false)

    fun loadPaymentData(request: PaymentDataRequest): Task<PaymentData> =
        Tasks.forException(ApiException(Status(CommonStatusCodes.API_NOT_CONNECTED)))
}

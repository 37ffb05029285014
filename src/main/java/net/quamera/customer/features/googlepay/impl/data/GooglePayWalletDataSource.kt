/*
 * Asks Google Play services whether Google Pay can be used, running on the injected IO dispatcher.
 * A new payments client is built on every call. It uses the production environment only when the
 * config reports a live deployment, and the test environment otherwise. ApiException and
 * JSONException become false, while any other error propagates to the caller.
 */
package net.quamera.customer.features.googlepay.impl.data

import android.content.Context

import com.google.android.gms.common.api.ApiException
import com.google.android.gms.wallet.PaymentsClient
import com.google.android.gms.wallet.Wallet
import com.google.android.gms.wallet.WalletConstants

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.coroutines.tasks.await

import net.quamera.customer.config.api.domain.ConfigRepository
import net.quamera.customer.config.api.model.isLiveDeployment

import org.json.JSONException

internal class GooglePayWalletDataSource @Inject constructor(
    @ApplicationContext private val context: Context,
    private val configRepository: ConfigRepository,
    private val ioDispatcher: CoroutineDispatcher,
) {
    suspend fun isReadyToPay(): Boolean = withContext(ioDispatcher) {
        try {
            val readyToPayTask = getPaymentsClient()
                .isReadyToPay(GooglePayRequestFactory.isReadyToPayRequest())
            // await suspends until the task completes, and comparing with true also turns a null
            // result into false.
            readyToPayTask.await() == true
        } catch (e: ApiException) {
            false
        } catch (e: JSONException) {
            false
        }
    }

    private suspend fun getPaymentsClient(): PaymentsClient {
        val salonConfig = configRepository.get()
        // A null config falls back to the test environment, the same as a non-live one.
        val walletEnvironment = if (salonConfig != null && salonConfig.isLiveDeployment) {
            WalletConstants.ENVIRONMENT_PRODUCTION
        } else {
            WalletConstants.ENVIRONMENT_TEST
        }

        val walletOptions = Wallet.WalletOptions.Builder()
            .setEnvironment(walletEnvironment)
            .build()

        return Wallet.getPaymentsClient(context, walletOptions)
    }
}

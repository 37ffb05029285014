/*
 * Singleton repository that wraps the data source's readiness check in a Result, turning thrown
 * errors into failures while letting coroutine cancellation through.
 */
package net.quamera.customer.features.googlepay.impl.data

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.ensureActive

import net.quamera.customer.features.googlepay.api.domain.GooglePayRepository

import kotlin.coroutines.coroutineContext

@Singleton
internal class RealGooglePayRepository @Inject constructor(
    private val walletDataSource: GooglePayWalletDataSource,
) : GooglePayRepository {

    /**
     * A false answer from the data source is still success(false); only thrown errors become
     * failures.
     */
    override suspend fun isAvailable(): Result<Boolean> = try {
        Result.success(walletDataSource.isReadyToPay())
    } catch (e: Throwable) {
        // Rethrow cancellation instead of wrapping it in a failure
        coroutineContext.ensureActive()
        Result.failure(e)
    }
}

/*
 * Turns the screen's intents into outputs by merging five independent pipelines, one per intent
 * kind, with no use of the incoming state. Screen open and reload each run a simulated dashboard
 * load that emits a loading result, then reads a wallet and a transaction list in turn, and ends
 * with a loaded or failed result. Redeem emits loading, trims and checks the code, then runs a
 * simulated check that ends in success or failure. The wallet attempt counter is shared across
 * every dashboard load, so the first load fails and later ones succeed with a balance that grows
 * per attempt.
 */
package net.quamera.customer.features.giftcards.impl.walletdetails.ui

import java.io.IOException
import javax.inject.Inject
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import net.quamera.shared.coroutines.flow.flatMapFirst
import net.quamera.shared.lifecycle.redux.Processor
import net.quamera.shared.lifecycle.redux.result

/**
 * Gift Cards wallet details processor.
 * Maps incoming intents to outputs.
 */
class GiftCardsWalletDetailsProcessor @Inject constructor() : Processor {
    /**
     * Counts wallet loads for the life of this instance and is never reset, so only the first load
     * of each instance fails.
     */
    private var walletAttempt = 0

    /**
     * Merged pipelines run concurrently, and their outputs interleave in the order they are
     * emitted.
     */
    override fun process(
        intents: Flow<GiftCardsWalletDetailsContract.Intent>,
        state: StateFlow<*>
    ): Flow<GiftCardsWalletDetailsOutput> = merge(
        screenOpen(intents),
        reload(intents),
        backClick(intents),
        redeem(intents),
        downloadPdfClick(intents)
    )

    /**
     * A newer ScreenOpen cancels a load started by an earlier ScreenOpen, but not one started by
     * Reload, because each intent kind has its own pipeline.
     */
    private fun screenOpen(
        intents: Flow<GiftCardsWalletDetailsContract.Intent>
    ): Flow<GiftCardsWalletDetailsOutput> = intents
        .filterIsInstance<GiftCardsWalletDetailsContract.Intent.ScreenOpen>()
        .flatMapLatest { loadDashboard() }

    /**
     * Same cancel-previous rule as screen open, but separate from it, so a Reload during an open
     * load can leave two loads emitting at once.
     */
    private fun reload(
        intents: Flow<GiftCardsWalletDetailsContract.Intent>
    ): Flow<GiftCardsWalletDetailsOutput> = intents
        .filterIsInstance<GiftCardsWalletDetailsContract.Intent.Reload>()
        .flatMapLatest { loadDashboard() }

    /**
     * Redeem a gift card code with loading/error states and concurrency guard.
     * Uses `flatMapFirst` so only one redeem at a time is processed — if the user taps redeem
     * again while the first request is in-flight, subsequent intents are dropped.
     */
    private fun redeem(
        intents: Flow<GiftCardsWalletDetailsContract.Intent>
    ): Flow<GiftCardsWalletDetailsOutput> =
        intents
            .filterIsInstance<GiftCardsWalletDetailsContract.Intent.Redeem>()
            .flatMapFirst { intent ->
                flow {
                    // Emits RedeemLoading first, then RedeemSucceeded or RedeemFailed once the call settles.
                    emit(result(GiftCardsWalletDetailsContract.Result.RedeemLoading))
                    try {
                        val trimmed = intent.code.trim()
                        // For example, "   " trims to "" and fails here, after RedeemLoading has
                        // already been emitted.
                        if (trimmed.isBlank()) {
                            emit(result(GiftCardsWalletDetailsContract.Result.RedeemFailed("Code is required")))
                            // Ends this inner flow without the success result.
                            return@flow
                        }

                        // Pass trimmed code so the API always receives the sanitized value,
                        // consistent with what was validated above.
                        redeemCode(trimmed)
                        emit(result(GiftCardsWalletDetailsContract.Result.RedeemSucceeded))
                    } catch (e: InvalidGiftCardCodeException) {
                        // Must stay before the general catch, or that catch would take this case
                        // and report the exception's own message instead.
                        emit(result(GiftCardsWalletDetailsContract.Result.RedeemFailed("Invalid code")))
                    } catch (e: Exception) {
                        // Other failures show their own message, with the fixed text when the
                        // message is null.
                        emit(
                            result(
                                GiftCardsWalletDetailsContract.Result.RedeemFailed(
                                    e.message ?: "Unable to redeem gift card",
                                ),
                            ),
                        )
                    }
                }
            }

    /**
     * Simulated redeem API.
     * Fails when [code] matches [FAIL_CODE].
     */
    private suspend fun redeemCode(code: String) {
        delay(1_500.milliseconds)
        // Exact, case-sensitive match on the trimmed code: " FAIL " fails, "fail" succeeds.
        if (code == FAIL_CODE) {
            throw InvalidGiftCardCodeException()
        }
    }

    private class InvalidGiftCardCodeException : Exception("Gift card code is invalid or expired")

    private fun backClick(
        intents: Flow<GiftCardsWalletDetailsContract.Intent>
    ): Flow<GiftCardsWalletDetailsOutput> = intents
        .filterIsInstance<GiftCardsWalletDetailsContract.Intent.BackClick>()
        .map { backClickOutput(it) }

    private fun downloadPdfClick(
        intents: Flow<GiftCardsWalletDetailsContract.Intent>
    ): Flow<GiftCardsWalletDetailsOutput> = intents
        .filterIsInstance<GiftCardsWalletDetailsContract.Intent.DownloadPdfClick>()
        .map { downloadPdfOutput(it) }

    private fun loadDashboard(): Flow<GiftCardsWalletDetailsOutput> = flow {
        // Loading is emitted before any delay, so the screen can show progress right away.
        emit(result(GiftCardsWalletDetailsContract.Result.DashboardLoading))
        try {
            // Simulate two sequential network calls
            val wallet = loadWallet()
            // Requested only after the wallet call returns, so a successful load takes about 2.7
            // seconds and the failing first one about 1.2 seconds.
            val transactions = loadTransactions()
            val dashboard = WalletDashboard(wallet = wallet, transactions = transactions)
            emit(result(GiftCardsWalletDetailsContract.Result.DashboardLoaded(dashboard)))
        } catch (e: IOException) {
            emit(result(GiftCardsWalletDetailsContract.Result.DashboardFailed))
        }
    }

    @Throws(IOException::class)
    private suspend fun loadWallet(): GiftCardWallet {
        delay(1_200.milliseconds)
        // Pre-increment: the first call sets the counter to 1 and throws; the second sets it to 2
        // and yields a balance of "$120.00" (2 × 10 + 100); the third yields "$130.00".
        if (++walletAttempt == 1) {
            throw IOException("Simulated wallet load failure")
        }
        return GiftCardWallet(
            balanceFormatted = "$${walletAttempt * 10 + 100}.00",
            maskedCard = "•••• 4242",
        )
    }

    private suspend fun loadTransactions(): List<WalletTransaction> {
        delay(1_500.milliseconds)
        return listOf(
            WalletTransaction("Coffee bar", "-$4.50"),
            WalletTransaction("Wallet top up", "+$50.00"),
            WalletTransaction("Hair salon", "-$25.00"),
        )
    }

    private companion object {
        /** Code that makes the simulated redeem API fail. */
        const val FAIL_CODE = "FAIL"
    }
}

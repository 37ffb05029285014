/*
 * Decides which payment screen to open for a transaction, and optionally a basket, then hands over
 * to it. `start` picks one path. If a basket id is present and either basket feature flag is on,
 * `requestBasketDetails` loads the basket. Its result can open the new pay-by-app or receipt
 * screen, or fall back to `requestTransaction`. That call loads the transaction and opens either
 * the older pay-by-app screen or a receipt. A missing result or a failed call ends through
 * `backPressed`, and whatever a child screen returns is passed straight back out as this view's
 * result.
 */
package net.quamera.customer.mvvm.payments

import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.customer.lib.connection.request.cust.pos.PosTransactionRequest
import net.quamera.customer.lib.connection.request.cust.pos.basket.BasketRequest
import net.quamera.customer.lib.connection.response.cust.TransactionResponse
import net.quamera.customer.lib.connection.response.cust.pos.basket.BasketDetailsResponse
import net.quamera.customer.mvvm.base.BaseViewModel
import net.quamera.customer.payments.logic.navigation.paybyapp.PayByAppEntryDataObject
import net.quamera.customer.utils.NavigationUtils
import net.quamera.customer.utils.featuremanagement.FeatureFlags
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

class TransactionNavigatorViewModel : BaseViewModel<TransactionNavigatorViewModel.EntryDataObject>() {

    /**
     * The `basketId` defaults to null, so callers with only a transaction id go straight to the
     * transaction lookup; the `transactionId` is used only when the basket path is skipped or
     * falls back.
     */
    data class EntryDataObject(
        val transactionId: Int,
        val paymentSource: String,
        val basketId: String? = null
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.TRANSACTION_NAVIGATOR)

    class ExitDataObject : BaseExitDataObject()

    /**
     * Forwards the child screen's exit data unchanged, so the caller sees the result of the
     * payment or receipt screen rather than one made here.
     */
    override fun beBackWithData(data: CommonExitDataObject) {
        finishWithResult(data)
    }

    /**
     * Also serves as the fallback for null responses and request errors below, so those cases
     * finish with an empty `ExitDataObject`.
     */
    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    override fun start(data: EntryDataObject) {
        val basketId = data.basketId
            ?.let {
                // The supplied basket id is kept only when at least one of the two basket flags is
                // on; with both off it becomes null and the transaction path runs even though a
                // basket was given.
                if (externalToolsResolver.featureFlagsGet(
                        FeatureFlags.REFACTOR_CX_BASKET_DETAILS,
                    ) || externalToolsResolver.featureFlagsGet(
                        FeatureFlags.REFACTOR_BASKET_PAY_BY_APP,
                    )
                ) {
                    it
                } else {
                    null
                }
            }
        if (basketId != null) {
            requestBasketDetails(basketId, data.paymentSource)
        } else {
            requestTransaction(data.transactionId, data.paymentSource)
        }
    }

    private fun requestBasketDetails(basketId: String, paymentSource: String) {
        resolve(
            requestCall = getRequestEndpoint(BasketRequest::class.java)
                .getBasketDetails(basketId),
            callback = { response: BasketDetailsResponse ->
                val basket = response.result
                if (basket != null) {
                    // A null `paymentsSummary` or a null `customerAcceptRequired` counts as false,
                    // so such a basket goes to the receipt branch.
                    if (basket.paymentsSummary?.customerAcceptRequired == true) {
                        if (externalToolsResolver.featureFlagsGet(
                                FeatureFlags.REFACTOR_BASKET_PAY_BY_APP,
                            )
                        ) {
                            navigateTo(PayByAppEntryDataObject(basket))
                        } else {
                            // With the pay-by-app flag off, the basket's own `transactionId` is
                            // loaded instead, not the one from the entry data.
                            requestTransaction(basket.transactionId, paymentSource)
                        }
                    } else {
                        if (externalToolsResolver.featureFlagsGet(
                                FeatureFlags.REFACTOR_CX_BASKET_DETAILS,
                            )
                        ) {
                            // The basket-details flag is checked again here, because the basket
                            // may have been loaded only because the pay-by-app flag was on.
                            navigateTo(ReceiptViewModel.EntryDataObject.Basket(basket))
                        } else {
                            requestTransaction(basket.transactionId, paymentSource)
                        }
                    }
                } else {
                    // A successful response without a basket is handled like a failure.
                    backPressed()
                }
            },
            errorCallback = { backPressed() },
        )
    }

    private fun requestTransaction(transactionId: Int, paymentSource: String) {
        resolve(
            requestCall = getRequestEndpoint(PosTransactionRequest::class.java)
                .getPosTransaction(transactionId),
            callback = { response: TransactionResponse ->
                val posTransaction = response.posTransaction
                if (posTransaction != null) {
                    navigateTo(
                        if (posTransaction.isPaymentNeeded()) {
                            PayByAppOldViewModel.EntryDataObject(
                                transaction = posTransaction,
                                paymentSource = paymentSource,
                                externalPartners = response.externalPartners
                            )
                        } else {
                            ReceiptViewModel.EntryDataObject.Transaction(posTransaction)
                        }
                    )
                } else {
                    backPressed()
                }
            },
            errorCallback = { backPressed() },
        )
    }
}

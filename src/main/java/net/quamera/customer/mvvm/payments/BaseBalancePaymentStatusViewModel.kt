/*
 * Polls a balance transaction by its string id until its status is no longer PROCESSING, then
 * shows a success or failure result sheet. startTransactionFlow stores the id and passes the 3DS
 * data to the inherited flow, which later calls requestStatus. The response callback writes
 * lastStatus, and shouldRequestStatus and isSuccess read it. Subclasses supply the exit modes.
 */
package net.quamera.customer.mvvm.payments

import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.ui.dialogs.LoaderSheetParams
import net.quamera.customer.R
import net.quamera.customer.lib.connection.request.cust.pos.BalanceTransactionRequest
import net.quamera.customer.lib.connection.response.cust.pos.BalanceTransactionStatusResponse
import net.quamera.customer.lib.data.cust.ThreeDsData
import net.quamera.customer.lib.data.cust.pos.BalanceTransactionStatus
import net.quamera.customer.mvvm.base.resolvers.Resolvers

abstract class BaseBalancePaymentStatusViewModel<T : BaseEntryDataObject>(
    resolvers: Resolvers,
) : BaseTransactionStatusViewModel<T>(resolvers) {

    /**
     * Stays null until the first response arrives. A null value is neither PROCESSING nor SUCCESS.
     */
    private var lastStatus: BalanceTransactionStatus? = null

    private var transactionId: String? = null

    /**
     * The id is stored before the flow starts because requestStatus reads it.
     */
    protected fun startTransactionFlow(threeDData: ThreeDsData?, transactionId: String?) {
        this.transactionId = transactionId
        checkThreeDDataDataAndStartRequestingStatus(threeDData)
    }

    override fun requestStatus(onSuccess: () -> Unit) {
        // With a null id, no request is sent and onSuccess is never called.
        transactionId?.let {
            resolve(
                requestCall = getRequestEndpoint<BalanceTransactionRequest>().get(balanceTransactionId = it),
                callback = { response: BalanceTransactionStatusResponse ->
                    lastStatus = response.status
                    if (shouldRequestStatus()) {
                        // Status still pending, nothing to do yet
                    } else {
                        // Runs for any status other than PROCESSING, including failures. It marks
                        // the end of polling, and isSuccess decides the outcome.
                        onSuccess()
                    }
                },
                false,
            )
        }
    }

    override fun createSuccessResultParams(): LoaderSheetParams.Result {
        return LoaderSheetParams.Result(
            text = getString(R.string.pos_transaction_payment_completed),
            paragraph = createSuccessParagraph(),
            type = LoaderSheetParams.Result.Type.Success,
            exitMode = createSuccessExitMode()
        )
    }

    /**
     * customParagraphText is not used here; the paragraph is always the fixed failure description.
     */
    override fun createFailedResultParams(customParagraphText: String?): LoaderSheetParams.Result {
        return LoaderSheetParams.Result(
            text = getString(R.string.pos_transaction_payment_failed),
            paragraph = getString(R.string.quamera_gift_cards_payment_failed_desc),
            type = LoaderSheetParams.Result.Type.Failure,
            exitMode = createFailedExitMode()
        )
    }

    override fun shouldRequestStatus(): Boolean {
        return lastStatus == BalanceTransactionStatus.PROCESSING
    }

    override fun isSuccess(): Boolean {
        return lastStatus == BalanceTransactionStatus.SUCCESS
    }

    override fun reportResultEvent() {

    }

    protected abstract fun createSuccessExitMode(): LoaderSheetParams.Result.ExitMode

    protected abstract fun createFailedExitMode(): LoaderSheetParams.Result.ExitMode
}

/*
 * Polls a POS transaction's last receipt by its integer id while the receipt status is in a
 * pending set, then shows a failure sheet or reports the result. startTransactionFlow stores the
 * id and hands the 3DS data to the inherited flow, which calls requestStatus. lastReceipt is
 * written by the response callback and read by shouldRequestStatus, isSuccess, the failure text
 * and the event hook.
 */
package net.quamera.customer.mvvm.payments

import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.ui.dialogs.LoaderSheetParams
import net.quamera.customer.R
import net.quamera.customer.lib.connection.request.cust.pos.PosTransactionRequest
import net.quamera.customer.lib.connection.response.cust.pos.PosTransactionLastReceiptResponse
import net.quamera.customer.lib.data.cust.ThreeDsData
import net.quamera.customer.lib.data.cust.pos.PosTransactionReceipt
import net.quamera.customer.lib.data.cust.pos.PosTransactionStatusType
import net.quamera.customer.mvvm.base.resolvers.Resolvers

abstract class BaseTransactionPaymentStatusViewModel<T : BaseEntryDataObject>(
    resolvers: Resolvers,
) : BaseTransactionStatusViewModel<T>(resolvers) {

    private var lastReceipt: PosTransactionReceipt? = null

    /**
     * Holds -1 until startTransactionFlow sets it. requestStatus sends whatever value it holds.
     */
    protected var transactionId = -1

    protected fun startTransactionFlow(threeDData: ThreeDsData?, transactionId: Int) {
        this.transactionId = transactionId
        checkThreeDDataDataAndStartRequestingStatus(threeDData)
    }

    override fun requestStatus(onSuccess: () -> Unit) {
        resolve(
            requestCall = getRequestEndpoint<PosTransactionRequest>().getLastReceipt(id = transactionId),
            callback = { response: PosTransactionLastReceiptResponse ->
                lastReceipt = response.receipt
                if (shouldRequestStatus()) {
                    // Status still pending, nothing to do yet
                } else {
                    // Runs once the receipt status is outside the pending set, whether the
                    // transaction succeeded or failed.
                    onSuccess()
                }
            },
            false,
        )
    }

    override fun createFailedResultParams(customParagraphText: String?): LoaderSheetParams.Result {
        // Paragraph fallback order: custom text first, then the receipt note message, then the
        // generic hint. For example, with no custom text and a note of "Card declined", the
        // paragraph shows "Card declined".
        return LoaderSheetParams.Result(
            text = getString(R.string.pos_transaction_payment_failed),
            paragraph = customParagraphText ?: lastReceipt?.note?.message
            ?: getString(R.string.pos_transaction_payment_failed_hint),
            type = LoaderSheetParams.Result.Type.Failure,
            exitMode = createFailedExitMode(transactionId)
        )
    }

    /**
     * A null receipt or a null status is not in the list, so polling stops.
     */
    override fun shouldRequestStatus(): Boolean {
        return listOf(
            PosTransactionStatusType.CALL_FOR_PAYMENT,
            PosTransactionStatusType.CALL_FOR_DEPOSIT,
            PosTransactionStatusType.AUTHORIZED,
            PosTransactionStatusType.CALL_FOR_QUAMERA_PAY
        ).contains(lastReceipt?.statusType)
    }

    override fun isSuccess(): Boolean {
        // Calls the companion extension isSucceed on the nullable receipt.
        return with(PosTransactionReceipt) { lastReceipt.isSucceed() }
    }

    override fun reportResultEvent() {
        reportEventIfNeeded(lastReceipt = lastReceipt)
    }

    protected abstract fun createFailedExitMode(transactionId: Int): LoaderSheetParams.Result.ExitMode

    /**
     * Empty by default, so subclasses override it only if they report events.
     */
    protected open fun reportEventIfNeeded(lastReceipt: PosTransactionReceipt?) {

    }
}

/*
 * Polls the backend for a POS transaction's latest receipt until the receipt leaves payment status
 * or a timeout hits, then shows a success or failure result sheet. When startTransactionFlow gets
 * 3DS data, it first opens the Adyen 3DS web view, and polling starts only when
 * legacyBeBackWithData receives request code 96. Otherwise polling starts at once. Polling runs in
 * one viewModelScope job, and each response updates lastReceipt. The first receipt that is not in
 * payment status, or the timeout, calls checkStatusAndSetCorrectResult. That method stops polling,
 * blocks late callbacks and builds the sheet. Subclasses supply the failed button, the close
 * handlers and optional success content.
 */
package net.quamera.customer.mvvm.mobilepayments

import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Job
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout

import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.dialogs.LoaderSheetParams
import net.quamera.customer.R
import net.quamera.customer.activities.base.BaseEntryDataObject
import net.quamera.customer.lib.connection.request.cust.pos.PosTransactionRequest
import net.quamera.customer.lib.data.cust.Adyen3dsData
import net.quamera.customer.lib.data.cust.pos.PosTransactionReceipt
import net.quamera.customer.mvvm.base.BaseLoaderSheetViewModel
import net.quamera.customer.mvvm.base.resolvers.LegacyResultResolver

abstract class BaseTransactionPaymentStatusViewModel <T : BaseEntryDataObject> : BaseLoaderSheetViewModel<T>() {

    var lastReceipt: PosTransactionReceipt? = null
    private var lastReceiptRequestJob: Job? = null
    /**
     * Set to true once a result sheet is built, so any response arriving later returns early and
     * cannot replace the sheet. It is reset whenever polling restarts.
     */
    private var isResultShown = false
    /**
     * Stays -1 until startTransactionFlow sets it. It is used both for the receipt request and for
     * the failed-result button.
     */
    private var transactionId = -1

    protected fun startTransactionFlow(data: Adyen3dsData?, transactionId: Int) {
        this.transactionId = transactionId

        if (data != null) {
            utilsResolver.openAdyen3DsWebView(data)
        } else startLastReceiptRequesting()
    }

    override fun legacyBeBackWithData(
        requestCode: Int,
        resultCode: Int,
        data: Any?,
        legacyResultResolver: LegacyResultResolver
    ) {
        when (requestCode) {
            // request code of the Adyen 3DS web view
            96 -> startLastReceiptRequesting()
        }
    }

    private fun startLastReceiptRequesting() {
        isResultShown = false
        lastReceiptRequestJob = viewModelScope.launch {
            try {
                // The loop reads lastReceipt as the last callback left it. With a 3000 ms delay
                // and a 10000 ms limit, the loop sends at most about four requests, at roughly 0,
                // 3, 6 and 9 seconds, before the timeout ends it.
                withTimeout(REQUEST_LAST_RECEIPT_TIMEOUT) {
                    requestLastReceipt()

                    delay(REQUEST_LAST_RECEIPT_DELAY)

                    while (PosTransactionReceipt.isInPaymentStatus(lastReceipt)) {
                        requestLastReceipt()
                        delay(REQUEST_LAST_RECEIPT_DELAY)
                    }
                }
            } catch (e: TimeoutCancellationException) {
                // On timeout the result is built from whatever receipt arrived last. That receipt
                // may be null or still in payment status, and PosTransactionReceipt.isSucceed
                // decides which sheet is shown.
                checkStatusAndSetCorrectResult(lastReceipt)
            }
        }
    }

    internal fun requestLastReceipt() {
        resolve(
            getRequestEndpoint(PosTransactionRequest::class.java).getLastReceipt(
                transactionId
            ),
            callback = callback@{ response ->
                if (isResultShown) return@callback
                this.lastReceipt = response.receipt
                if (!PosTransactionReceipt.isInPaymentStatus(lastReceipt)) {
                    checkStatusAndSetCorrectResult(lastReceipt)
                }
            },
            showErrorFromException = false
        )
    }

    private fun checkStatusAndSetCorrectResult(lastReceipt: PosTransactionReceipt?) {
        // When reached from a response callback, this also cancels the polling coroutine, so no
        // further requests are sent.
        lastReceiptRequestJob?.cancel()
        lastReceiptRequestJob = null
        isResultShown = true
        reportEventIfNeeded(lastReceipt)
        val receiptStatusParams = if (PosTransactionReceipt.isSucceed(lastReceipt)) {
            createSuccessResultParams()
        } else {
            createFailedResultParams()
        }
        showResult(receiptStatusParams)
    }

    protected open fun reportEventIfNeeded(lastReceipt: PosTransactionReceipt?) {
    }

    /**
     * The close action does nothing while lastReceipt is null.
     */
    private fun createSuccessResultParams(): LoaderSheetParams.Result {
        return LoaderSheetParams.Result(
            title = resourcesResolver.getString(R.string.pos_transaction_payment_completed),
            isSuccess = true,
            paragraph = createSuccessParagraph(),
            firstButtonParams = createSuccessFirstButton(),
            secondButtonParams = createSuccessSecondButton(),
            onClosePressed = { lastReceipt?.let { onSuccessCloseClicked(it) } },
        )
    }

    protected open fun createSuccessParagraph(): String? = null

    protected open fun createSuccessFirstButton(): ActionButtonParams? = null

    open fun createSuccessSecondButton(): ActionButtonParams? = null

    private fun createFailedResultParams(): LoaderSheetParams.Result {
        // The paragraph uses the receipt note's message when there is one, and otherwise falls
        // back to the generic failure hint.
        return LoaderSheetParams.Result(
            title =  resourcesResolver.getString(R.string.pos_transaction_payment_failed),
            isSuccess = false,
            paragraph = lastReceipt?.note?.message ?: resourcesResolver.getString(R.string.pos_transaction_payment_failed_hint),
            firstButtonParams = createFailedFirstButton(transactionId),
            onClosePressed = { onFailedCloseClicked() },
        )
    }

    protected abstract fun createFailedFirstButton(transactionId: Int): ActionButtonParams

    protected abstract fun onSuccessCloseClicked(posReceipt: PosTransactionReceipt)

    protected abstract fun onFailedCloseClicked()

    companion object {
        // Both values are in milliseconds: the pause between receipt requests and the overall
        // polling limit.
        const val REQUEST_LAST_RECEIPT_DELAY = 3000L
        const val REQUEST_LAST_RECEIPT_TIMEOUT = 10000L
    }

}

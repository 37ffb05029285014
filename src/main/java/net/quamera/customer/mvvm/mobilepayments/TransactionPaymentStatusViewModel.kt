/*
 * Posts an action on a POS transaction, drives the payment status screen from the response, and
 * returns a Result to the caller. startAfterSetup stores the entry's event params and prepayment
 * appointment id, shows a processing text and sends the request. The response fills
 * canTransactionBeRetried and appointmentUid before the base flow starts. Those two fields then
 * decide whether the failed screen has a retry button and where closing goes: back with a retry or
 * end result, to the user booking, or to the transactions list. A successful pay-by-app payment
 * may first open the mobile-payment introduction, and returning from it resumes the same
 * booking-and-finish path.
 */
package net.quamera.customer.mvvm.mobilepayments

import java.io.Serializable
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.customer.R
import net.quamera.customer.activities.base.BaseEntryDataObject
import net.quamera.customer.activities.base.BaseExitDataObject
import net.quamera.customer.lib.connection.request.cust.pos.PosTransactionRequest
import net.quamera.customer.lib.connection.response.cust.TransactionResponse
import net.quamera.customer.lib.data.cust.pos.PosTransactionActionParams
import net.quamera.customer.lib.data.cust.pos.PosTransactionReceipt
import net.quamera.customer.mvvm.base.utils.Event
import net.quamera.customer.utils.IntroduceMobilePaymentsUtils
import net.quamera.customer.utils.NavigationUtils

class TransactionPaymentStatusViewModel : BaseTransactionPaymentStatusViewModel<TransactionPaymentStatusViewModel.EntryDataObject>() {

    /**
     * Set from each response: true when the last receipt or the transaction itself allows
     * retryPayment, with a missing flag counting as false.
     */
    private var canTransactionBeRetried = false
    private var appointmentUid: Int? = null
    private var eventProperties: Map<String, Any?>? = null
    private var prepaymentAppointmentId: Int? = null

    class EntryDataObject(
        val transactionId: Int,
        val posTransactionActionParams: PosTransactionActionParams,
        val eventParams: Map<String, Any?>?,
        val prepaymentAppointmentId: Int?,
    ) :
        BaseEntryDataObject(NavigationUtils.ActivityStartParams.TRANSACTION_PAYMENT_STATUS)

    class ExitDataObject(val result: Result) : BaseExitDataObject()

    /**
     * Returned to the caller: RetryTransaction carries the id to retry, and None follows a missing
     * transaction or a request error.
     */
    sealed class Result : Serializable {
        object None : Result()
        class RetryTransaction(val transactionId: Int) : Result()
        object EndTransactionFlow : Result()
    }

    override fun createFailedFirstButton(transactionId: Int): ActionButtonParams? {
        return if (canTransactionBeRetried) {
            ActionButtonParams.c(
                text = resourcesResolver.getString(R.string.try_again),
                primaryColor = ActionButtonParams.PrimaryColor.Sea,
                onClick = {
                    finishWithResult(ExitDataObject(Result.RetryTransaction(transactionId)))
                },
            )
        } else {
            // Null when the transaction can't be retried.
            null
        }
    }

    override fun onFailedCloseClicked() {
        // A retryable failure only ends the flow and opens neither the booking nor the
        // transactions screen.
        if (canTransactionBeRetried) {
            finishWithResult(ExitDataObject(Result.EndTransactionFlow))
        } else {
            startUserBookingIfNeededAndFinishView()
        }
    }

    override fun onSuccessCloseClicked(lastReceipt: PosTransactionReceipt) {
        if (lastReceipt.paymentType?.code == "pay_by_app" && IntroduceMobilePaymentsUtils.shouldShowIntroduceMobilePaymentAfterCheckoutScreen(cachedValuesResolver, externalToolsResolver)) {
            navigateTo(
                IntroduceMobilePaymentViewModel.EntryDataObject(
                    screenVariant = IntroduceMobilePaymentViewModel.ScreenVariant.CHECKOUT_WITHOUT_AUTO_PAY,
                    goToPBAOnSuccess = false,
                )
            )
        } else {
            startUserBookingIfNeededAndFinishView()
        }
    }

    override fun reportEventIfNeeded(lastReceipt: PosTransactionReceipt?) {
        // Prepayment receipts are never reported; a null receipt passes this check and is reported
        // as success or failure according to isSucceed.
        if (lastReceipt?.paymentType?.code != "prepayment") {
            if (PosTransactionReceipt.isSucceed(lastReceipt)) {
                analyticsResolver.reportPBASuccess(eventProperties)
            } else {
                analyticsResolver.reportPBAFailed(eventProperties)
            }
        }
    }

    private fun startUserBookingIfNeededAndFinishView() {
        // The response's appointmentUid wins; for example, a null uid and a prepayment id of 42
        // give 42.
        val finalAppointmentId = appointmentUid ?: prepaymentAppointmentId
        // The transactions event is posted whenever the let expression is null, which includes the
        // case where both ids are null.
        if (finalAppointmentId?.let { goToUserBookingEvent.n(Event(it)) } == null) {
            goToPosTransactionsEvent.n(Event(false))
        }
        finishWithResult(getExitDataObjectForBackPressed())
    }

    override fun getExitDataObjectForBackPressed(): ExitDataObject =
        ExitDataObject(Result.EndTransactionFlow)

    override fun startAfterSetup(data: EntryDataObject) {
        data.eventParams?.let { eventProperties = it }
        prepaymentAppointmentId = data.prepaymentAppointmentId
        updateLoadingText(resourcesResolver.getString(R.string.processing))
        requestTransactionAction(data.transactionId, data.posTransactionActionParams)
    }

    private fun requestTransactionAction(transactionId: Int, params: PosTransactionActionParams) {
        resolve(
            getRequestEndpoint(PosTransactionRequest::class.java).postTransactionAction(transactionId, params),
            { response: TransactionResponse ->
                response.posTransaction?.apply {
                    canTransactionBeRetried =
                        receipts?.lastOrNull()?.actions?.retryPayment == true ||
                            actions?.retryPayment == true
                    // Qualified because inside apply the bare name refers to the transaction's own
                    // appointmentUid.
                    this@TransactionPaymentStatusViewModel.appointmentUid = appointmentUid

                    startTransactionFlow(threeDData, id)
                } ?: run {
                    // A response without a transaction ends with Result.None, as the error
                    // callback does.
                    finishWithResult(ExitDataObject(Result.None))
                }
            },
            false,
            errorCallback = {
                finishWithResult(ExitDataObject(Result.None))
            }
        )
    }

    override fun beBackWithData(data: BaseExitDataObject) {
        // Only a return from the introduction screen continues to booking and finish; other exit
        // data is ignored.
        if(data is IntroduceMobilePaymentViewModel.ExitDataObject) {
            startUserBookingIfNeededAndFinishView()
        }
    }

}

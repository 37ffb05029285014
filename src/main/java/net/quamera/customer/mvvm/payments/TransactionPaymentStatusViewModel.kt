/*
 * Runs a payment action for a point-of-sale transaction or basket and reports its status through
 * the inherited transaction flow. The init block sets the processing text and then picks one of
 * three starts. It can go straight to `startTransactionFlow` for status only, make a basket
 * payment, or post a transaction action; the last two hand any 3-D Secure or action data to that
 * flow. When the result sheet is closed, on success or failure,
 * `startUserBookingIfNeededAndFinishView` may open appointment details and then finishes with an
 * OK result. The `appointmentId` is shared state: it starts from the entry data and can be
 * replaced by the transaction response.
 */
package net.quamera.customer.mvvm.payments

import java.io.Serializable

import net.quamera.common.base.exceptions.ShouldNotBeCalledException
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.letMoreThanZero
import net.quamera.common.ui.dialogs.LoaderSheetParams
import net.quamera.customer.R
import net.quamera.customer.lib.connection.request.cust.pos.PosTransactionRequest
import net.quamera.customer.lib.data.cust.pos.MakeBasketPaymentParams
import net.quamera.customer.lib.data.cust.pos.PosTransactionActionParams
import net.quamera.customer.lib.data.cust.pos.PosTransactionReceipt
import net.quamera.customer.lib.connection.response.cust.TransactionResponse
import net.quamera.customer.lib.connection.response.cust.pos.MakeBasketPaymentResponse
import net.quamera.customer.mvvm.appointment.AppointmentDetailsViewModel
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.utils.NavigationUtils
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

class TransactionPaymentStatusViewModel @Throws(ShouldNotBeCalledException::class) constructor(
    private val data: EntryDataObject,
    resolvers: Resolvers,
) : BaseTransactionPaymentStatusViewModel<TransactionPaymentStatusViewModel.EntryDataObject>(
    resolvers = resolvers,
) {

    /**
     * The `basketPaymentId` and `makeBasketPaymentParams` only take effect together, and
     * `onlyForStatus` overrides both and the action params.
     */
    class EntryDataObject(
        val transactionId: Int,
        val posTransactionActionParams: PosTransactionActionParams,
        val eventParams: Map<String, Serializable>?,
        val appointmentId: Int?,
        val basketPaymentId: String? = null,
        val makeBasketPaymentParams: MakeBasketPaymentParams? = null,
        val onlyForStatus: Boolean = false,
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.TRANSACTION_PAYMENT_STATUS)

    class ExitDataObject : BaseExitDataObject()

    /**
     * This is mutable because a transaction action response can replace it with the transaction's
     * `appointmentUid` before the user closes the result sheet.
     */
    private var appointmentId = data.appointmentId

    /**
     * The requests start as soon as the view model is built, so the loading text is set first.
     */
    init {
        updateLoadingParams(R.string.processing)
        if (data.onlyForStatus) {
            // In status-only mode no request is sent, and the flow starts with no 3-D Secure data
            // for the given transaction id.
            startTransactionFlow(
                threeDData = null,
                transactionId = data.transactionId,
            )
        } else {
            val makeBasketPaymentParams = data.makeBasketPaymentParams
            val basketPaymentId = data.basketPaymentId
            // If either basket field is null, the code falls back to the plain transaction action,
            // even when the other field is set.
            if (makeBasketPaymentParams != null && basketPaymentId != null) {
                requestMakeBasketPayment(
                    params = makeBasketPaymentParams,
                    basketPaymentId = basketPaymentId,
                    transactionId = data.transactionId,
                )
            } else {
                requestTransactionAction(
                    transactionId = data.transactionId,
                    posTransactionActionParams = data.posTransactionActionParams,
                )
            }
        }
    }

    override fun beBackWithData(data: CommonExitDataObject) {
        super.beBackWithData(data)
        // Only an exit from the attention-getter screen triggers the booking check and finish;
        // other child results go only to the base handling.
        if (data is PaymentsAttentionGetterViewModel.ExitDataObject) startUserBookingIfNeededAndFinishView()
    }

    override fun createSuccessResultParams(): LoaderSheetParams.Result {
        return LoaderSheetParams.Result(
            text = getString(R.string.pos_transaction_payment_completed),
            paragraph = createSuccessParagraph(),
            type = LoaderSheetParams.Result.Type.Success,
            exitMode = LoaderSheetParams.Result.ExitMode.Close(
                onClick = { startUserBookingIfNeededAndFinishView() }
            )
        )
    }

    /**
     * A failure closes the same way as a success, so the appointment is still opened if one is
     * known; the `transactionId` argument is not used here.
     */
    override fun createFailedExitMode(transactionId: Int): LoaderSheetParams.Result.ExitMode.Close {
        return LoaderSheetParams.Result.ExitMode.Close(
            onClick = { startUserBookingIfNeededAndFinishView() }
        )
    }

    override fun reportEventIfNeeded(lastReceipt: PosTransactionReceipt?) {
        // The success check runs on the nullable last receipt through the `PosTransactionReceipt`
        // companion scope, and a null `eventParams` is reported as an empty map.
        if (with(PosTransactionReceipt) { lastReceipt.isSucceed() }) {
            analyticsResolver.reportPBASuccess(data.eventParams.orEmpty())
        } else {
            analyticsResolver.reportPBAFailed(data.eventParams.orEmpty())
        }
    }

    private fun requestTransactionAction(
        transactionId: Int,
        posTransactionActionParams: PosTransactionActionParams,
    ) {
        resolve(
            requestCall = getRequestEndpoint(PosTransactionRequest::class.java)
                .postTransactionAction(transactionId, posTransactionActionParams),
            callback = { response: TransactionResponse ->
                val pos = response.posTransaction
                if (pos != null) {
                    // The response's `appointmentUid` replaces the entry's `appointmentId` only
                    // when it is non-null.
                    pos.appointmentUid?.let { appointmentId = it }
                    // The flow continues with the id returned by the server, not the
                    // `transactionId` passed in.
                    startTransactionFlow(pos.threeDData, pos.id)
                } else {
                    finishWithResult(ExitDataObject())
                }
            },
            false,
            errorCallback = { finishWithResult(ExitDataObject()) }
        )
    }

    @Throws(ShouldNotBeCalledException::class)
    private fun requestMakeBasketPayment(
        params: MakeBasketPaymentParams,
        basketPaymentId: String,
        transactionId: Int,
    ) {
        resolve(
            requestCall = getRequestEndpoint(PosTransactionRequest::class.java)
                .makeBasketPayment(basketPaymentId, params),
            callback = { response: MakeBasketPaymentResponse ->
                startTransactionFlow(response.basketPayment?.actionRequiredDetails, transactionId)
            },
            false,
            errorCallback = { finishWithResult(ExitDataObject()) }
        )
    }

    private fun startUserBookingIfNeededAndFinishView() {
        // A null `appointmentId` skips navigation; otherwise opening details depends on
        // `letMoreThanZero`.
        appointmentId?.letMoreThanZero { id ->
            navigateTo(AppointmentDetailsViewModel.EntryDataObject.Default(null, id))
        }
        // Finishing always happens, after any navigation, and the exit is marked OK whether the
        // payment succeeded or failed.
        finishWithResult(ExitDataObject().applyResultOk())
    }
}

/*
 * Runs the payment-status screen for paying one appointment. On construction it picks the request
 * timeout and loader, sets an analytics label for the payment method, then posts the pay request.
 * A response with a transaction id hands the response's threeDData to the base class's transaction
 * flow. A response without one, or a failure without a server error, closes the screen. Analytics
 * events read the ids and method label that the init block and the response callback fill in.
 */
package net.quamera.customer.mvvm.bookingpayment

import net.quamera.customer.analytics.features.booksypay.QuameraPayEventAction
import net.quamera.customer.analytics.features.booksypay.QuameraPayScreenName
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.orZero
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.dialogs.LoaderSheetParams

import net.quamera.customer.R
import net.quamera.customer.lib.connection.RequestConnectionException
import net.quamera.customer.lib.connection.request.cust.pos.QuameraPayRequest
import net.quamera.customer.lib.connection.response.cust.payments.booksypay.QuameraPayAppointmentInfoResponse
import net.quamera.customer.lib.data.cust.pos.PosExternalPaymentMethod
import net.quamera.customer.lib.data.cust.pos.PosPaymentTip
import net.quamera.customer.lib.data.cust.pos.PosTransactionActionParams
import net.quamera.customer.lib.data.cust.pos.PosTransactionReceipt
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.mvvm.payments.BaseTransactionPaymentStatusViewModel
import net.quamera.customer.utils.NavigationUtils
import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants

class QuameraPayStatusViewModel(
    data: EntryDataObject,
    resolvers: Resolvers,
) : BaseTransactionPaymentStatusViewModel<QuameraPayStatusViewModel.EntryDataObject>(resolvers) {

    /**
     * Both ids stay 0 until the response callback runs, and orZero keeps them 0 when the response
     * has no appointment details, so any event sent before then reports 0.
     */
    private var appointmentId = 0
    private var businessId = 0
    /**
     * Assigned in init before the request is sent; reportEvent reads it, so any report before that
     * point would throw.
     */
    private lateinit var paymentMethod: String
    private var bookingSource: AnalyticsConstants.BookingSource? = null

    /**
     * The string is matched against each QuameraPayEventAction's action value, and an unmatched
     * string returns early without reporting. errorCode is the current result sheet's paragraph
     * only on failure and only when params is a Result. Otherwise it is null.
     */
    private fun reportEvent(eventAction: String, transactionSucceeded: Boolean) {
        analyticsResolver.reportCustomerQuameraPayAction(
            eventAction = QuameraPayEventAction.entries.firstOrNull { it.action.value == eventAction } ?: return,
            screenName = QuameraPayScreenName.PAYMENT_RESULT,
            businessId = businessId,
            appointmentId = appointmentId,
            bookingSource = bookingSource,
            paymentMethod = paymentMethod,
            transactionId = transactionId,
            paymentResult = if (transactionSucceeded) "completed" else "failed",
            errorCode = (params as? LoaderSheetParams.Result)?.paragraph.takeIf { !transactionSucceeded }
        )
    }

    /**
     * Whether the last receipt counts as succeeded decides between the "completed" and "failed"
     * result in the view_opened event.
     */
    override fun reportEventIfNeeded(lastReceipt: PosTransactionReceipt?) {
        reportEvent("view_opened", with(PosTransactionReceipt) { lastReceipt.isSucceed() })
    }

    /**
     * On success no result sheet content is built: the custom params' action closes the screen
     * with an exit object marked OK by applyResultOk.
     */
    override fun createSuccessResultParams(): LoaderSheetParams {
        return LoaderSheetParams.Custom {
            finishWithResult(ExitDataObject().applyResultOk())
        }
    }

    /**
     * The only button is labelled try again, yet it reports cancel_clicked as a failure and closes
     * with an exit object that is not marked OK.
     */
    override fun createFailedExitMode(transactionId: Int): LoaderSheetParams.Result.ExitMode.Buttons {
        return LoaderSheetParams.Result.ExitMode.Buttons(
            firstButtonParams = ActionButtonParams.createPrimary(
                text = getString(R.string.try_again),
                color = ActionButtonParams.PrimaryColor.Sea,
                onClick = {
                    reportEvent("cancel_clicked", false)
                    finishWithResult(ExitDataObject())
                }
            )
        )
    }

    init {
        // BLIK gets its own loading state. Every other method, including no external method, shows
        // the generic processing text.
        setRequestTimeout(data.externalPaymentMethod)
        if (data.externalPaymentMethod?.isBlik == true) {
            setLoadingForBlik()
        } else {
            updateLoadingParams(R.string.processing)
        }
        bookingSource = data.bookingSource
        // BLIK is checked first because a BLIK method is also non-null. For example, a BLIK method
        // gives "BLIK", any other external method gives "Google_Pay", and null gives "Card".
        paymentMethod = when {
            data.externalPaymentMethod?.isBlik == true -> "BLIK"
            data.externalPaymentMethod != null -> "Google_Pay"
            else -> "Card"
        }

        requestPayForAppointment(data)
    }

    /**
     * The request is built from the entry data, and a null nethoneSessionId is sent as an empty
     * string through orEmpty.
     */
    private fun requestPayForAppointment(data: EntryDataObject) {
        resolve(
            requestCall = getRequestEndpoint(QuameraPayRequest::class.java).postPayForAppointment(
                appointmentId = data.appointmentUid,
                posTransactionActionParams = PosTransactionActionParams(
                    paymentMethod = data.paymentMethodId,
                    tokenizedPmId = data.paymentOptionId,
                    tip = data.tip,
                    externalPaymentMethod = data.externalPaymentMethod
                ),
                nethoneAttemptReference = data.nethoneSessionId.orEmpty()
            ),
            callback = { result: QuameraPayAppointmentInfoResponse ->
                appointmentId = result.appointmentDetails?.appointmentUid.orZero()
                businessId = result.appointmentDetails?.business?.id.orZero()

                val transactionId = result.appointmentDetails?.paymentInfo?.transactionInfo?.id
                if(transactionId != null){
                    startTransactionFlow(
                        threeDData = result.threeDData,
                        transactionId = transactionId
                    )
                } else {
                    // Without a transaction id there is no transaction to follow, so the screen
                    // closes with an exit object that is not marked OK.
                    finishWithResult(ExitDataObject())
                }
            },
            false,
            errorCallback = {
                val error = (it.exception as? RequestConnectionException)?.errors?.firstOrNull()
                if (error != null) {
                    // Only the first server error's description is shown on the failed result
                    // sheet.
                    showResult(createFailedResultParams(error.getDescription()))
                } else {
                    // Reached when the exception is not a RequestConnectionException or carries no
                    // errors.
                    finishWithResult(ExitDataObject())
                }
            },
            false)

    }

    class EntryDataObject(
        val appointmentUid: Int,
        val externalPaymentMethod: PosExternalPaymentMethod?,
        val tip: PosPaymentTip?,
        val bookingSource: AnalyticsConstants.BookingSource?,
        val paymentMethodId: Int?,
        val paymentOptionId: String?,
        val shouldRestartAppAfterSuccessPayment: Boolean,
        val nethoneSessionId: String?,
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.QUAMERA_PAY_STATUS)

    /**
     * The plain instance means not OK. Only the success path calls applyResultOk on it.
     */
    class ExitDataObject : BaseExitDataObject()
}

/*
 * Runs an add-card screen built on Stripe's PaymentSheet. On start it creates the sheet with the
 * cached public key, asks the backend for a setup intent, and presents the sheet with the intent's
 * client secret. The sheet's outcome comes back through onPaymentSheetResult. On completion the
 * view model polls the setup intent status at a fixed interval while a timeout runs alongside, and
 * the screen finishes with whether a card was added. paymentSheet and setupIntentId are filled in
 * during start and the intent request, so the later steps depend on that order.
 */
package net.quamera.customer.mvvm.stripe

import com.stripe.android.paymentsheet.PaymentSheet
import com.stripe.android.paymentsheet.PaymentSheetResult

import net.quamera.customer.R
import net.quamera.customer.lib.connection.request.cust.pos.StripeSetupIntentRequest
import net.quamera.customer.lib.connection.response.cust.pos.StripeSetupIntentResponse
import net.quamera.customer.lib.connection.response.cust.pos.StripeSetupIntentStatus
import net.quamera.customer.mvvm.base.BaseViewModel
import net.quamera.customer.utils.NavigationUtils

import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.mvvm.Event
import net.quamera.customer.payments.analytics.features.mobilepayment.MobilePaymentEventAction
import net.quamera.customer.payments.analytics.features.mobilepayment.MobilePaymentScreenName

class StripeAddCardViewModel : BaseViewModel<StripeAddCardViewModel.EntryDataObject>() {

    /**
     * Copied from the entry data in start and sent as an empty string to analytics while null.
     */
    private var wayOfAdding: String? = null

    /**
     * Taken from the setup intent response; if it is still null when status is requested, the
     * screen closes through backPressed.
     */
    private var setupIntentId: String? = null
    private var isForEdit = false

    /**
     * Assigned in start just before requestSetupIntent runs, so the lateinit is set before
     * presentWithSetupIntent uses it.
     */
    private lateinit var paymentSheet: PaymentSheet

    /**
     * Clearing pending handler callbacks cancels both the poll loop and the timeout, so whichever
     * path finishes first stops the other.
     */
    fun finishAndClearHandlerCallbacks(cardAdded: Boolean) {
        removeHandlerCallbacksEvent.postValue(Event(Unit))
        showProgressDialog.postValue(false)
        finishWithResult(ExitDataObject().applyResult(cardAdded))
    }

    // region POS payments
    fun onPaymentSheetResult(paymentSheetResult: PaymentSheetResult) {
        when (paymentSheetResult) {
            is PaymentSheetResult.Canceled -> {
                reportNewCreditCardEvent(MobilePaymentEventAction.CANCEL_CLICKED)
                backPressed()
            }

            is PaymentSheetResult.Failed -> {
                reportProceedNewCreditCardEvent()
                // The logged message falls back to "unknown error" when the Stripe error carries
                // no message.
                externalToolsResolver.firebaseCrashlyticsRecordException(
                    Exception("Stripe Payment Sheet error: ${paymentSheetResult.error.message ?: "unknown error"}")
                )
                backPressed()
            }

            is PaymentSheetResult.Completed -> {
                reportProceedNewCreditCardEvent()
                showProgressDialog.postValue(true)
                // If polling hasn't ended by STATUS_TIMEOUT, the screen finishes with no card
                // added; a settled status clears this callback first.
                postDelayedAction(STATUS_TIMEOUT) {
                    finishAndClearHandlerCallbacks(false)
                }
                requestSetupIntentStatus()
            }
        }
    }

    private fun reportNewCreditCardEvent(action: MobilePaymentEventAction) {
        analyticsResolver.reportMobilePaymentAction(
            eventAction = action,
            screenName = MobilePaymentScreenName.ADD_CARD_MOBILE_PAYMENTS,
            wayOfAdding = wayOfAdding.orEmpty(),
            providerName = "stripe"
        )
    }

    private fun reportProceedNewCreditCardEvent() =
        reportNewCreditCardEvent(MobilePaymentEventAction.PROCEED_CLICKED)

    private fun requestSetupIntent() {
        resolve(
            getRequestEndpoint(StripeSetupIntentRequest::class.java).post(),
            { response: StripeSetupIntentResponse ->
                setupIntentId = response.id
                // A response without a client secret closes the screen. An exception from
                // presentWithSetupIntent is routed as a Failed result, so it is reported and
                // logged like a sheet error.
                response.clientSecret?.let { setupIntent ->
                    runCatching {
                        paymentSheet.presentWithSetupIntent(
                            setupIntent,
                            PaymentSheet.Configuration(
                                merchantDisplayName = resourcesResolver.getString(R.string.app_name),
                                primaryButtonLabel = resourcesResolver.getString(if (isForEdit) R.string.save else R.string.pos_card_add),
                                defaultBillingDetails = PaymentSheet.BillingDetails(
                                    address = PaymentSheet.Address(country = cacheResolver.getApiCountry())
                                ),
                            )
                        )
                    }.onFailure { onPaymentSheetResult(PaymentSheetResult.Failed(it)) }
                } ?: backPressed()
            },
            errorCallback = { backPressed() },
        )
    }

    private fun requestSetupIntentStatus() {
        setupIntentId?.let { id ->
            resolve(
                getRequestEndpoint(StripeSetupIntentRequest::class.java).get(id),
                { response: StripeSetupIntentResponse ->
                    when (response.status) {
                        // NEW and PROCESSING are still pending, so another poll is scheduled. Any
                        // other status ends the flow, and only SUCCESS counts as a card added.
                        StripeSetupIntentStatus.NEW,
                        StripeSetupIntentStatus.PROCESSING -> waitAndRefreshSetupIntentStatus()

                        else -> finishAndClearHandlerCallbacks(response.status == StripeSetupIntentStatus.SUCCESS)
                    }
                },
                false,
            )
        } ?: backPressed()
    }

    /**
     * Each call schedules exactly one more status request; repetition comes from
     * requestSetupIntentStatus calling back here while the status is pending.
     */
    fun waitAndRefreshSetupIntentStatus() =
        postDelayedAction(STATUS_REFRESH_INTERVAL) {
            requestSetupIntentStatus()
        }
    // endregion

    // region VM lifecycle
    override fun backPressed() {
        // Leaving by back press always finishes with cardAdded false.
        finishAndClearHandlerCallbacks(false)
    }

    override fun start(data: EntryDataObject) {
        val stripePublicKey = cacheResolver.getConfig()?.stripePublicKey
        // When the sheet factory returns null, the screen finishes with a default exit object, and
        // no analytics event or backend request is sent.
        externalToolsResolver.stripeCreatePaymentSheet(stripePublicKey) { onPaymentSheetResult(it) }?.apply {
            wayOfAdding = data.wayOfAdding
            isForEdit = data.isForEdit
            paymentSheet = this
            reportNewCreditCardEvent(MobilePaymentEventAction.VIEW_OPENED)
            requestSetupIntent()
        } ?: run {
            finishWithResult(ExitDataObject())
        }
    }
    // endregion

    class EntryDataObject(val isForEdit: Boolean = false, val wayOfAdding: String? = null) :
        BaseEntryDataObject(NavigationUtils.ActivityStartParams.STRIPE_ADD_CARD)

    class ExitDataObject : BaseExitDataObject()

    companion object {
        /**
         * The timeout is larger than the refresh interval, so several status polls can run before
         * the timeout fires.
         */
        private const val STATUS_REFRESH_INTERVAL = 3_000
        private const val STATUS_TIMEOUT = 10_000
    }
}

/*
 * Lets the user add or edit a card through the Stripe PaymentSheet, then polls the backend until
 * the card setup is settled. start builds the sheet with the configured public key, POSTs a setup
 * intent request, keeps its id and presents the sheet with its client secret. The sheet's result
 * comes back through onPaymentSheetResult; on completion the setup intent status is re-fetched
 * every 3 s under a 10 s timeout. Every exit except a failed sheet creation goes through
 * finishAndClearHandlerCallbacks, which hides the progress dialog and returns whether a card was
 * added.
 */
package net.quamera.customer.mvvm.stripe

import com.stripe.android.paymentsheet.PaymentSheet
import com.stripe.android.paymentsheet.PaymentSheetResult
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.StringUtils.letNotEmpty
import net.quamera.common.base.utils.mvvm.Event
import net.quamera.customer.R
import net.quamera.customer.lib.connection.request.cust.pos.StripeSetupIntentRequest
import net.quamera.customer.lib.connection.response.cust.pos.StripeSetupIntentStatus
import net.quamera.customer.mvvm.base.BaseViewModel
import net.quamera.customer.payments.analytics.features.mobilepayment.MobilePaymentEventAction
import net.quamera.customer.payments.analytics.features.mobilepayment.MobilePaymentScreenName
import net.quamera.customer.utils.NavigationUtils

class AddCardViewModel : BaseViewModel<AddCardViewModel.EntryDataObject>() {

    // attributes

    private lateinit var paymentSheet: PaymentSheet

    // data
    private var setupIntentId: String? = null

    /**
     * Set in start, and only when the sheet was created; used as the analytics source label, with
     * null sent as an empty string.
     */
    private var wayOfAdding: String? = null

    /**
     * Chooses the sheet's primary button label: true gives R.string.save, false gives
     * R.string.pos_card_add.
     */
    private var isForEdit = false

    // methods

    override fun backPressed() {
        finishAndClearHandlerCallbacks(cardAdded = false)
    }

    override fun start(data: EntryDataObject) {
        val sheet = externalToolsResolver.stripeCreatePaymentSheet(cacheResolver.getConfig()?.stripePublicKey) {
            onPaymentSheetResult(it)
        }

        // paymentSheet is lateinit and assigned only on this branch, so presentPaymentSheet must
        // never run when creation returned null.
        val paymentSheetCreated = sheet != null
        if (paymentSheetCreated) {
            wayOfAdding = data.wayOfAdding
            isForEdit = data.isForEdit
            paymentSheet = sheet!!

            reportNewCreditCardEvent(action = MobilePaymentEventAction.VIEW_OPENED)

            // The sheet is presented only from this request's callback, because it needs the
            // returned client secret; a request error closes the screen.
            requestSetupIntent()
        } else {
            // error occurred
            finishWithResult(ExitDataObject())
        }
    }

    private fun onPaymentSheetResult(paymentSheetResult: PaymentSheetResult) {
        when (paymentSheetResult) {
            is PaymentSheetResult.Canceled -> {
                reportNewCreditCardEvent(action = MobilePaymentEventAction.CANCEL_CLICKED)
                backPressed()
            }

            is PaymentSheetResult.Failed -> {
                // Failed reports PROCEED_CLICKED, the same as Completed; only Canceled reports
                // CANCEL_CLICKED.
                reportProceedNewCreditCardEvent()
                // A null error message is recorded as "unknown error".
                externalToolsResolver.firebaseCrashlyticsRecordException(Exception("Stripe Payment Sheet error: ${paymentSheetResult.error.message ?: "unknown error"}"))
                backPressed()
            }

            is PaymentSheetResult.Completed -> {
                reportProceedNewCreditCardEvent()

                // The dialog stays up while polling and is hidden in
                // finishAndClearHandlerCallbacks.
                showProgressDialog.postValue(true)

                // stop waiting for the status after a timeout
                postDelayedAction(STATUS_TIMEOUT) {
                    // Fires 10 s after completion unless a final status finishes first. Polls
                    // start at about 0, 3, 6 and 9 s, not counting request time, so at most about
                    // four status checks happen before this gives up with cardAdded = false.
                    finishAndClearHandlerCallbacks(cardAdded = false)
                }

                // check status of payment method adding
                requestSetupIntentStatus()
            }
        }
    }

    private fun requestSetupIntent() {
        resolve(
            requestCall = getRequestEndpoint(StripeSetupIntentRequest::class.java).post(),
            callback = { response ->
                this.setupIntentId = response.id

                // next, show payment sheet
                presentPaymentSheet(response.clientSecret)
            },
            errorCallback = {
                backPressed()
            }
        )
    }

    private fun presentPaymentSheet(paymentIntentClientSecret: String?) {
        // A null secret, or letNotEmpty yielding null, closes the screen through backPressed.
        paymentIntentClientSecret?.letNotEmpty { setupIntent ->
            runCatching {
                paymentSheet.presentWithSetupIntent(
                    setupIntentClientSecret = setupIntent,
                    configuration = PaymentSheet.Configuration(
                        merchantDisplayName = resourcesResolver.getString(R.string.app_name),
                        primaryButtonLabel = resourcesResolver.getString(
                            when (isForEdit) {
                                true -> R.string.save
                                false -> R.string.pos_card_add
                            }
                        ),
                        defaultBillingDetails = PaymentSheet.BillingDetails(
                            address = PaymentSheet.Address(
                                country = cacheResolver.getApiCountry()
                            )
                        ),
                    )
                )
            }.onFailure {
                // Exceptions thrown while presenting are routed as a sheet failure, so they are
                // reported and recorded before closing.
                onPaymentSheetResult(PaymentSheetResult.Failed(it))
            }
        } ?: backPressed()
    }

    private fun requestSetupIntentStatus() {
        // Without a stored setup intent id there is nothing to poll, so the screen closes as not
        // added.
        setupIntentId?.letNotEmpty {
            resolve(
                requestCall = getRequestEndpoint(StripeSetupIntentRequest::class.java).get(it),
                callback = { response ->
                    when (response.status) {
                        StripeSetupIntentStatus.NEW,
                        StripeSetupIntentStatus.PROCESSING -> {
                            // NEW and PROCESSING are not final, so another check is scheduled
                            // instead of finishing.
                            waitAndRefreshSetupIntentStatus()
                        }

                        else -> {
                            // Any other status is final; only SUCCESS counts as added, and every
                            // other value finishes with cardAdded = false.
                            finishAndClearHandlerCallbacks(cardAdded = response.status == StripeSetupIntentStatus.SUCCESS)
                        }
                    }
                },
                false
            )
        } ?: backPressed()
    }

    private fun waitAndRefreshSetupIntentStatus() {
        postDelayedAction(STATUS_REFRESH_INTERVAL) {
            requestSetupIntentStatus()
        }
    }

    private fun finishAndClearHandlerCallbacks(cardAdded: Boolean) {
        // Posted before finishing so the pending timeout and refresh actions go with the same
        // exit; backPressed, the timeout and the final status all pass through here.
        removeHandlerCallbacksEvent.postValue(Event(Unit))
        showProgressDialog.postValue(false)
        finishWithResult(ExitDataObject().applyResult(cardAdded))
    }

    private fun reportProceedNewCreditCardEvent() {
        reportNewCreditCardEvent(action = MobilePaymentEventAction.PROCEED_CLICKED)
    }

    private fun reportNewCreditCardEvent(action: MobilePaymentEventAction) {
        // The provider argument is always "stripe" and the screen is always
        // ADD_CARD_MOBILE_PAYMENTS; only the action varies.
        analyticsResolver.reportMobilePaymentAction(action, MobilePaymentScreenName.ADD_CARD_MOBILE_PAYMENTS, wayOfAdding.orEmpty(), "stripe")
    }

    // inner classes

    companion object {
        private const val STATUS_REFRESH_INTERVAL = 3000 // in millis
        private const val STATUS_TIMEOUT = 10000         // in millis
    }

    /**
     * isForEdit and wayOfAdding are copied into the view model only after the payment sheet is
     * created.
     */
    class EntryDataObject(
        val isForEdit: Boolean = false,
        val wayOfAdding: String? = null
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.ADD_CARD)

    /**
     * Carries the added or not-added outcome set through applyResult; the sheet-creation failure
     * path returns it without applying any result.
     */
    class ExitDataObject : BaseExitDataObject()
}

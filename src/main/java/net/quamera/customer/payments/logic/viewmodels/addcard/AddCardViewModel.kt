/*
 * Drives an add-card screen built on the Stripe PaymentSheet. On creation it builds the sheet,
 * asks the backend to create a setup intent, and presents the sheet with that intent's client
 * secret. When the sheet completes, it polls the backend for the intent's status every 3,000 ms,
 * while a separate 10,000 ms job closes the screen with false if no final status arrives. Apart
 * from a missing sheet at start, exits go through finishAndClearHandlerCallbacks, which cancels
 * that timeout, hides the progress dialog and reports whether a card was added. Analytics events
 * mark opening, cancelling and proceeding.
 */
package net.quamera.customer.payments.logic.viewmodels.addcard

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.viewModelScope
import com.stripe.android.paymentsheet.PaymentSheet
import com.stripe.android.paymentsheet.PaymentSheetResult
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.quamera.common.base.utils.StringUtils.letNotEmpty
import net.quamera.customer.basic.R
import net.quamera.customer.lib.connection.request.cust.pos.StripeSetupIntentRequest
import net.quamera.customer.lib.connection.response.cust.pos.StripeSetupIntentResponse
import net.quamera.customer.lib.connection.response.cust.pos.StripeSetupIntentStatus
import net.quamera.customer.payments.analytics.features.mobilepayment.MobilePaymentEventAction
import net.quamera.customer.payments.analytics.features.mobilepayment.MobilePaymentScreenName
import net.quamera.customer.payments.android.resolvers.Resolvers
import net.quamera.customer.payments.logic.navigation.addcard.AddCardEntryDataObject
import net.quamera.customer.payments.logic.navigation.addcard.AddCardExitDataObject
import net.quamera.customer.payments.logic.viewmodels.BaseViewModel

class AddCardViewModel(
    private val data: AddCardEntryDataObject,
    resolvers: Resolvers
) : BaseViewModel<AddCardEntryDataObject>(resolvers) {

    /**
     * Assigned only when the sheet could be created, and requestSetupIntent runs only after that,
     * so presenting never reaches it uninitialized.
     */
    private lateinit var paymentSheet: PaymentSheet
    /**
     * Stored from the create response and read by every status poll; if it is null or empty at
     * polling time, the screen closes with false.
     */
    private var setupIntentId: String? = null
    private var wayOfAdding: String? = null
    private var isForEdit: Boolean = false
    /**
     * Set only on Completed; cancelled on every finish so a success is not followed by a second,
     * false result once the timeout expires.
     */
    private var statusTimeoutJob: Job? = null

    companion object {
        /**
         * Both values are milliseconds, converted with toDuration before each delay.
         */
        private const val STATUS_TIMEOUT = 10000

        @VisibleForTesting
        const val STATUS_REFRESH_INTERVAL = 3000
    }

    /**
     * The fields are copied from the entry data before the VIEW_OPENED event, so that event
     * already carries the way of adding.
     */
    init {
        val sheet = externalToolsResolver.stripeCreatePaymentSheet(
            cacheResolver.getConfig()?.stripePublicKey
        ) {
            onPaymentSheetResult(it)
        }
        if (sheet != null) {
            wayOfAdding = data.wayOfAdding
            isForEdit = data.isForEdit
            paymentSheet = sheet

            reportNewCreditCardEvent(MobilePaymentEventAction.VIEW_OPENED)
            requestSetupIntent()
        } else {
            // Without a sheet, no setup intent is requested and no analytics event is sent; the
            // screen closes straight away with false.
            finishWithResult(AddCardExitDataObject(false))
        }
    }

    override fun backPressed() {
        finishAndClearHandlerCallbacks(false)
    }

    private fun onPaymentSheetResult(result: PaymentSheetResult) {
        when (result) {
            is PaymentSheetResult.Canceled -> {
                reportNewCreditCardEvent(MobilePaymentEventAction.CANCEL_CLICKED)
                backPressed()
            }

            is PaymentSheetResult.Failed -> {
                onCardFailure(result.error)
            }

            is PaymentSheetResult.Completed -> {
                reportProceedNewCreditCardEvent()
                // The dialog stays visible until finishAndClearHandlerCallbacks posts false.
                showProgressDialog.postValue(true)
                // Stop waiting for the setup intent status once the timeout has passed
                statusTimeoutJob = viewModelScope.launch {
                    // Runs alongside the polling and closes with false once 10,000 ms pass,
                    // unless the screen has already finished. With a 3,000 ms interval that allows checks at
                    // about 0, 3, 6 and 9 s.
                    delay(STATUS_TIMEOUT.toDuration(DurationUnit.MILLISECONDS))
                    finishAndClearHandlerCallbacks(false)
                }
                // The first status check runs at once; later checks are scheduled by
                // waitAndRefreshSetupIntentStatus.
                requestSetupIntentStatus()
            }
        }
    }

    /**
     * POSTs to create a setup intent and keeps its id before presenting, so later polls can query
     * it. A null or empty client secret, or a backend error, closes the screen with false; an
     * exception while presenting goes to onCardFailure.
     */
    private fun requestSetupIntent() {
        val request = getRequestEndpoint(StripeSetupIntentRequest::class.java).post()
        resolve(
            requestCall = request,
            callback = { response: StripeSetupIntentResponse ->
                this.setupIntentId = response.id
                response.clientSecret?.letNotEmpty {
                    runCatching {
                        // The button reads "save" when editing an existing card and the add-card
                        // label otherwise; the billing country defaults to the cached API country.
                        paymentSheet.presentWithSetupIntent(
                            setupIntentClientSecret = it,
                            configuration = PaymentSheet.Configuration(
                                merchantDisplayName = resourcesResolver.getString(R.string.app_name),
                                defaultBillingDetails = PaymentSheet.BillingDetails(
                                    address = PaymentSheet.Address(
                                        country = cacheResolver.getApiCountry()
                                    )
                                ),
                                primaryButtonLabel = resourcesResolver.getString(
                                    if (isForEdit) R.string.save else R.string.pos_card_add
                                )
                            )
                        )
                    }.onFailure(::onCardFailure)
                } ?: run {
                    backPressed()
                }
            },
            errorCallback = {
                backPressed()
            })
    }

    private fun requestSetupIntentStatus() {
        setupIntentId?.letNotEmpty { setupIntentId ->
            resolve(
                getRequestEndpoint(StripeSetupIntentRequest::class.java).get(setupIntentId),
                callback = { response: StripeSetupIntentResponse ->
                    when (response.status) {
                        // A pending intent schedules another check in 3,000 ms, so polling repeats
                        // until another status arrives or the timeout closes the screen.
                        StripeSetupIntentStatus.NEW, StripeSetupIntentStatus.PROCESSING -> {
                            waitAndRefreshSetupIntentStatus()
                        }

                        StripeSetupIntentStatus.SUCCESS -> {
                            finishAndClearHandlerCallbacks(true)
                        }

                        else -> {
                            // Any status other than the pending ones and SUCCESS ends the flow as
                            // not added.
                            finishAndClearHandlerCallbacks(false)
                        }
                    }
                },
                false
            )
        } ?: run {
            backPressed()
        }
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PACKAGE_PRIVATE)
    internal fun onCardFailure(exception: Throwable) {
        // PROCEED is reported for failures as well as completions.
        reportProceedNewCreditCardEvent()
        // Only the message is kept; it is wrapped in a new Exception with a fixed prefix before
        // being recorded.
        val errorMessage = exception.message ?: "unknown error"
        externalToolsResolver.firebaseCrashlyticsRecordException(
            Exception("Stripe Payment Sheet error: $errorMessage")
        )
        backPressed()
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PACKAGE_PRIVATE)
    internal fun waitAndRefreshSetupIntentStatus() {
        // Runs in viewModelScope, so a pending refresh is dropped when the ViewModel is cleared.
        viewModelScope.launch {
            delay(STATUS_REFRESH_INTERVAL.toDuration(DurationUnit.MILLISECONDS))
            requestSetupIntentStatus()
        }
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PACKAGE_PRIVATE)
    internal fun finishAndClearHandlerCallbacks(cardAdded: Boolean) {
        // Cancelling first means the timeout coroutine cannot call finishWithResult again after
        // this call.
        statusTimeoutJob?.cancel()
        showProgressDialog.postValue(false)
        finishWithResult(AddCardExitDataObject(cardAdded))
    }

    private fun reportProceedNewCreditCardEvent() {
        reportNewCreditCardEvent(MobilePaymentEventAction.PROCEED_CLICKED)
    }

    private fun reportNewCreditCardEvent(eventAction: MobilePaymentEventAction) {
        analyticsResolver.reportMobilePaymentAction(
            eventAction = eventAction,
            screenName = MobilePaymentScreenName.ADD_CARD_MOBILE_PAYMENTS,
            wayOfAdding = wayOfAdding,
            providerName = "stripe"
        )
    }
}

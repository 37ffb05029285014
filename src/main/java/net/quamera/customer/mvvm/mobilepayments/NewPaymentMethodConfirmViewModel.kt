/*
 * Adds a customer's new card as a recurring payment method and shows the outcome in a loader
 * sheet. startAfterSetup copies the entry data, then requestServerTime fetches a server timestamp
 * that becomes the card's generation date before requestNewPaymentMethod posts either
 * Adyen-encrypted card data or plain card fields, chosen by the configured default provider. Each
 * path ends in setCardAddedSucceeded, setCardAddedFailedIfNeeded or a hand-off to the 3DS flow,
 * and a return with request code 96 re-checks the saved payment methods list. The card fields and
 * error description are shared state, written before the requests that read them.
 */
package net.quamera.customer.mvvm.mobilepayments

import androidx.lifecycle.viewModelScope
import g7.a_2 as CardEncrypter
import g7.d_2.a_2 as CardBuilder
import java.util.Date
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.quamera.common.base.navigation.BaseEntryDataObject as ActivityStartParams
import net.quamera.common.base.navigation.BaseExitDataObject as BeBackDataObject
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.dialogs.LoaderSheetParams
import net.quamera.common.ui.dialogs.LoaderSheetParams.Result.a_2.a_3 as ResultButtons
import net.quamera.customer.R
import net.quamera.customer.lib.connection.RequestConnectionException
import net.quamera.customer.lib.connection.request.cust.pos.PaymentMethodsRequest
import net.quamera.customer.lib.connection.request.utils.ServerTimeRequest
import net.quamera.customer.lib.connection.response.cust.EmptyResponse
import net.quamera.customer.lib.connection.response.cust.pos.PaymentMethodsResponse
import net.quamera.customer.lib.connection.response.utils.ServerTimeResponse
import net.quamera.customer.lib.data.cust.pos.PaymentMethodBillingAddressParams
import net.quamera.customer.lib.data.cust.pos.PaymentMethodCreateParams
import net.quamera.customer.lib.data.cust.pos.PaymentMethodCreditCardParams
import net.quamera.customer.lib.data.cust.pos.PaymentProvider
import net.quamera.customer.mvvm.base.BaseLoaderSheetViewModel
import net.quamera.customer.mvvm.base.resolvers.LegacyResultResolver
import net.quamera.customer.utils.NavigationUtils

class NewPaymentMethodConfirmViewModel : BaseLoaderSheetViewModel<NewPaymentMethodConfirmViewModel.EntryDataObject>() {

    /**
     * Set from the server time response; it must be assigned before requestNewPaymentMethod, since
     * the Adyen builder reads it and reading an unset lateinit throws.
     */
    private lateinit var generationDate: Date
    private lateinit var holderName: String
    private lateinit var cardNumber: String
    private lateinit var cvcCode: String
    private var expirationMonth = 0
    private var expirationYear = 0
    /**
     * Holds the first server error's description so the failure sheet can show it in place of the
     * stock text.
     */
    private var errorDescription: String? = null
    private var cardAddedSucceeded: Boolean = false
    private var zipCode: String? = null

    private var eventProperties: Map<String, Any>? = null

    /**
     * Success goes straight to the success sheet, while errors inspect only the first entry in the
     * RequestConnectionException's error list; any other exception type falls through to the plain
     * failure.
     */
    private fun requestAddPaymentMethod(params: PaymentMethodCreateParams) {
        resolve(
            requestCall = getRequestEndpoint(PaymentMethodsRequest::class.java).post(params),
            callback = { _: EmptyResponse ->
                setCardAddedSucceeded()
            },
            false,
            errorCallback = { emptyBaseResponse ->
                val paymentMethodException =
                    emptyBaseResponse.exception as? RequestConnectionException
                var handled = false

                paymentMethodException?.errors?.getOrNull(0)?.let {
                    errorDescription = it.description

                    // Any code other than 3DSecure is a plain failure, and a 3DSecure error that
                    // carries threeDData is passed to openAdyen3Ds instead of failing.
                    if (it.code != "3DSecure") {
                        setCardAddedFailedIfNeeded()
                        handled = true
                    } else {
                        // A 3DSecure error without threeDData leaves handled false, so the failure
                        // sheet below is shown.
                        it.threeDData?.let { threeDData ->
                            utilsResolver.openAdyen3Ds(threeDData)
                            handled = true
                        }
                    }
                }

                if (!handled) {
                    setCardAddedFailedIfNeeded()
                }
            },
            false,
        )
    }

    private fun requestNewPaymentMethod() {
        // If the config is null the comparison is false and the plain credit card branch runs.
        if (cachedValuesResolver.getConfig()?.defaultPaymentProvider == PaymentProvider.ADYEN) {
            val card = CardBuilder()
                .h(cardNumber)
                .c(cvcCode)
                .d(expirationMonth.toString())
                .e(expirationYear.toString())
                .g(holderName)
                .f(generationDate)
                .a()

            // Without a public key the card can't be encrypted, so the exception is recorded to
            // Crashlytics and the failure is shown instead of posting.
            val key = cachedValuesResolver.getConfig()?.adyenApp?.publicKey

            if (key != null) {
                val encryptedCard = CardEncrypter.a(card, key)

                requestAddPaymentMethod(
                    PaymentMethodCreateParams(
                        recurring = true,
                        encryptedData = encryptedCard,
                        billingAddress = zipCode?.let {
                            // The zip code goes through StringUtils.i before it becomes a billing
                            // address; a null zipCode sends no billing address at all.
                            StringUtils.i(it) { PaymentMethodBillingAddressParams(it) }
                        },
                    )
                )
            } else {
                externalToolsResolver.firebaseCrashlyticsRecordException(
                    Exception(EMPTY_PUBLIC_KEY_ERROR_MESSAGE)
                )
                setCardAddedFailedIfNeeded()
            }
            // Starts in both Adyen cases, including a missing key; after PROVIDER_TIMEOUT it
            // reports a timeout failure, which the Result guard in setCardAddedFailedIfNeeded
            // skips if params is already a Result.
            viewModelScope.launch {
                delay(PROVIDER_TIMEOUT)
                setCardAddedFailedIfNeeded(true)
            }
        } else {
            // Other providers get the raw card fields, with no encryption and no timeout
            // coroutine.
            requestAddPaymentMethod(
                PaymentMethodCreateParams(
                    recurring = true,
                    creditCard = PaymentMethodCreditCardParams(
                        expirationMonth = expirationMonth,
                        cardSecurityNumber = cvcCode,
                        holderName = holderName,
                        cardNumber = cardNumber,
                        expirationYear = expirationYear,
                    )
                )
            )
        }
    }

    /**
     * Decides the outcome from the stored list rather than from the returned data, querying with
     * arguments 1 and 20 and failing on an empty or null list.
     */
    private fun requestPaymentMethods() {
        resolve(
            requestCall = getRequestEndpoint(PaymentMethodsRequest::class.java).get(1, 20),
            callback = { response: PaymentMethodsResponse ->
                val paymentMethods = response.paymentMethods ?: emptyList()

                if (paymentMethods.any {
                        // A match needs an Adyen method whose last digits equal the entered
                        // number's last four, e.g. 1234567812345678 matches 5678; any other Adyen
                        // card ending in 5678 would also count.
                        it.provider == PaymentProvider.ADYEN && it.cardLastDigits == cardNumber.takeLast(4)
                    }
                ) {
                    setCardAddedSucceeded()
                } else {
                    setCardAddedFailedIfNeeded()
                }
            },
            false,
        )
    }

    /**
     * Runs first so the Adyen card carries a server-side generation date; a null time or a request
     * error fails before any card request is made.
     */
    private fun requestServerTime() {
        resolve(
            requestCall = getRequestEndpoint(ServerTimeRequest::class.java).get(),
            callback = { response: ServerTimeResponse ->
                val timeAsDate = response.timeAsDate
                if (timeAsDate != null) {
                    generationDate = timeAsDate
                    requestNewPaymentMethod()
                } else {
                    setCardAddedFailedIfNeeded()
                }
            },
            false,
            errorCallback = {
                setCardAddedFailedIfNeeded()
            }
        )
    }

    /**
     * Shows the failure at most once: it is skipped when params is already a Result, so a late
     * timeout or second error leaves the existing sheet and analytics untouched. The description
     * prefers a non-empty server message, e.g. an empty errorDescription with fromTimeout true
     * yields the provider timeout text. Its button finishes without marking the result OK.
     */
    private fun setCardAddedFailedIfNeeded(fromTimeout: Boolean = false) {
        val params = params
        if (params !is LoaderSheetParams.Result) {
            analyticsResolver.reportPaymentSourceAddingFailed(eventProperties)
            showResult(
                loaderSheetParams = LoaderSheetParams.Result(
                    text = resourcesResolver.getString(R.string.booking_confirm_card_failed),
                    type = LoaderSheetParams.Result.Type.Failure,
                    description = errorDescription?.takeIf { it.isNotEmpty() } ?: run {
                        if (fromTimeout) {
                            resourcesResolver.getString(R.string.booking_confirm_card_failed_provider_timeout)
                        } else {
                            resourcesResolver.getString(R.string.booking_confirm_card_failed_add_text)
                        }
                    },
                    confirmButton = ResultButtons(
                        primaryButton = ActionButtonParams.e(
                            text = resourcesResolver.getString(R.string.ok_got_it),
                            colorTheme = ActionButtonParams.PrimaryColor.Sea,
                            action = {
                                finishWithResult(ExitDataObject())
                            }
                        )
                    )
                )
            )
        }
    }

    /**
     * Has no Result guard, so it always reports analytics and replaces the sheet; its button
     * finishes with applyResultOk, unlike the failure button.
     */
    private fun setCardAddedSucceeded() {
        cardAddedSucceeded = true
        analyticsResolver.reportPaymentSourceAdded(eventProperties)

        showResult(
            loaderSheetParams = LoaderSheetParams.Result(
                text = resourcesResolver.getString(R.string.pos_card_saved),
                type = LoaderSheetParams.Result.Type.Success,
                confirmButton = ResultButtons(
                    primaryButton = ActionButtonParams.e(
                        text = resourcesResolver.getString(R.string.ok_got_it),
                        colorTheme = ActionButtonParams.PrimaryColor.Sea,
                        action = {
                            finishWithResult(ExitDataObject().applyResultOk())
                        }
                    )
                )
            )
        )
    }

    override fun legacyBeBackWithData(
        requestCode: Int,
        resultCode: Int,
        data: Any?,
        legacyResultResolver: LegacyResultResolver
    ) {
        super.legacyBeBackWithData(requestCode, resultCode, data, legacyResultResolver)

        when (requestCode) {
            // Only request code 96 is handled here; the returned data is ignored and the card's
            // state is read back from the server list.
            96 -> {
                postDelayedAction {
                    updateLoadingText(R.string.processing)
                    requestPaymentMethods()
                }
            }
        }
    }

    /**
     * Copies every card field into the lateinit fields before any request can read them, then
     * starts the chain with the server time request.
     */
    override fun startAfterSetup(data: EntryDataObject) {
        updateLoadingText(R.string.processing)

        holderName = data.holderName
        cardNumber = data.cardNumber
        cvcCode = data.cvcCode
        expirationMonth = data.expirationMonth
        expirationYear = data.expirationYear
        zipCode = data.zipCode

        eventProperties = data.eventProperties

        requestServerTime()
    }

    /**
     * Carries the card fields from the previous screen as given; cardNumber and cvcCode are
     * strings, and zipCode and eventProperties may be null.
     */
    class EntryDataObject(
        val holderName: String,
        val cardNumber: String,
        val cvcCode: String,
        val expirationMonth: Int,
        val expirationYear: Int,
        val zipCode: String?,
        val eventProperties: Map<String, Any>?,
    ) : ActivityStartParams(NavigationUtils.ActivityStartParams.NEW_PAYMENT_METHOD_CONFIRM)

    class ExitDataObject : BeBackDataObject()

    companion object {
        /**
         * 30 000 ms, the wait before the Adyen branch reports a provider timeout.
         */
        private const val PROVIDER_TIMEOUT = 30000L
        private const val EMPTY_PUBLIC_KEY_ERROR_MESSAGE = "Adyen public key was null or Empty"
    }
}

/*
 * Confirms and saves a new payment card, showing a loader sheet that ends in a success or failure
 * result. On creation the view model copies the entry data, fetches the server time and then posts
 * the card to the payment-methods endpoint. When the cached config names Adyen as the default
 * provider, the card is encrypted with the Adyen public key stamped with that server time, and a
 * 30-second timer can end the flow as failed. A 3DSecure error opens the Adyen 3DS screen. On
 * return, the saved payment methods are re-fetched to check that the card was stored.
 */
package net.quamera.customer.mvvm.payments

import androidx.lifecycle.viewModelScope
import java.io.Serializable
import java.util.Date
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import adyen.com.adyencse.pojo.Card
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.dialogs.LoaderSheetParams
import net.quamera.customer.R
import net.quamera.customer.lib.connection.RequestConnectionException
import net.quamera.customer.lib.connection.request.cust.pos.PaymentMethodsRequest
import net.quamera.customer.lib.connection.request.utils.ServerTimeRequest
import net.quamera.customer.lib.data.cust.pos.PaymentMethodBillingAddressParams
import net.quamera.customer.lib.data.cust.pos.PaymentMethodCreateParams
import net.quamera.customer.lib.data.cust.pos.PaymentMethodCreditCardParams
import net.quamera.customer.lib.data.cust.pos.PaymentProvider
import net.quamera.customer.mvvm.base.BaseLoaderSheetViewModel
import net.quamera.customer.mvvm.base.resolvers.LegacyResultResolver
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.utils.NavigationUtils
import net.quamera.customer.utils.NavigationUtilsOld

/**
 * Every path ends in setCardAddedSucceeded or setCardAddedFailedIfNeeded, which show the final
 * sheet and report to analytics.
 */
class NewPaymentMethodConfirmViewModel(
    data: EntryDataObject,
    resolvers: Resolvers,
) : BaseLoaderSheetViewModel<NewPaymentMethodConfirmViewModel.EntryDataObject>(resolvers) {

    private lateinit var holderName: String
    private lateinit var cardNumber: String
    private lateinit var cvcCode: String
    /**
     * Stays 0 only until init copies the entry values.
     */
    private var expirationMonth: Int = 0
    private var expirationYear: Int = 0
    private var zipCode: String? = null
    private var eventProperties: Map<String, Serializable>? = null
    private var cardAddedSucceeded = false
    private var errorDescription: String? = null
    /**
     * Set only after the server-time call succeeds; requestNewPaymentMethod reads it, so it must
     * run after that assignment or the lateinit read throws.
     */
    private lateinit var generationDate: Date

    init {
        // Sets the loading text before any request starts, so the sheet shows progress while the
        // first call runs.
        updateLoadingParams(R.string.processing)
        holderName = data.holderName
        cardNumber = data.cardNumber
        cvcCode = data.cvcCode
        expirationMonth = data.expirationMonth
        expirationYear = data.expirationYear
        zipCode = data.zipCode
        eventProperties = data.eventProperties

        // The whole request chain starts here, once every field above has been filled.
        requestServerTime()
    }

    override fun legacyBeBackWithData(
        requestCode: Int,
        resultCode: Int,
        result: Any?,
        legacyResultResolver: LegacyResultResolver
    ) {
        // The base handling runs first; the 3DS check below only adds to it.
        super.legacyBeBackWithData(requestCode, resultCode, result, legacyResultResolver)
        // Returning from the Adyen 3DS screen
        if (requestCode == NavigationUtilsOld.WebView.REQUEST_ADYEN_3DS) {
            // After 3DS the add result isn't known directly, so the list of saved methods is
            // fetched again to learn whether the card was stored.
            postDelayedAction {
                updateLoadingParams(R.string.processing)
                requestPaymentMethods()
            }
        }
    }

    private fun requestServerTime() {
        resolve(
            requestCall = getRequestEndpoint(ServerTimeRequest::class.java).get(),
            callback = { serverTimeResponse ->
                val timeAsDate = serverTimeResponse.timeAsDate

                if (timeAsDate != null) {
                    // Assigned before requestNewPaymentMethod so the Adyen card can read its
                    // generation time.
                    generationDate = timeAsDate
                    requestNewPaymentMethod()
                } else {
                    // A response without a usable time ends the flow as failed, because the card
                    // can't be built without a generation date.
                    setCardAddedFailedIfNeeded()
                }
            },
            false,
            errorCallback = {
                setCardAddedFailedIfNeeded()
            },
        )
    }

    private fun requestNewPaymentMethod() {
        val cacheConfig = cacheResolver.getConfig()
        // Only Adyen-default configs encrypt the card; a null config or any other provider takes
        // the else branch.
        if (cacheConfig?.defaultPaymentProvider == PaymentProvider.ADYEN) {
            val adyenEncoder = Card.Builder()
                .setNumber(cardNumber)
                .setCvc(cvcCode)
                .setExpiryMonth(expirationMonth.toString())
                .setExpiryYear(expirationYear.toString())
                .setHolderName(holderName)
                .setGenerationTime(generationDate)
                .build()

            val adyenPublicKey = cacheResolver.getConfig()?.adyenApp?.getPublicKey()
            if (adyenPublicKey != null) {
                // The encrypted payload replaces the raw card fields in the request.
                val encryptedData = adyenEncoder.serialize(adyenPublicKey)
                requestAddPaymentMethod(
                    PaymentMethodCreateParams(
                        encryptedData = encryptedData,
                        billingAddress = zipCode?.let { zip ->
                            StringUtils.letNotEmpty(zip) { zipCode ->
                                PaymentMethodBillingAddressParams(postalCode = zipCode)
                            }
                        },
                    )
                )
            } else {
                // Card data can't be encrypted without the Adyen public key
                externalToolsResolver.firebaseCrashlyticsRecordException(
                    Exception(EMPTY_PUBLIC_KEY_ERROR_MESSAGE)
                )
                // Ends the flow here, but the timeout below is still launched.
                setCardAddedFailedIfNeeded()
            }

            // Starts the timeout after the request begins. If 30 seconds pass, it calls the
            // failure path with providerTimeout, which acts only while params is not yet a Result.
            viewModelScope.launch {
                delay(PROVIDER_TIMEOUT)
                setCardAddedFailedIfNeeded(providerTimeout = true)
            }
        } else {
            // Other providers get the raw card fields in creditCard, with no encryption, zip code
            // or timeout.
            requestAddPaymentMethod(
                PaymentMethodCreateParams(
                    creditCard = PaymentMethodCreditCardParams(
                        expirationMonth = expirationMonth,
                        cvcCode = cvcCode,
                        cardHolder = holderName,
                        cardNumber = cardNumber,
                        expirationYear = expirationYear,
                    )
                )
            )
        }
    }

    private fun requestAddPaymentMethod(paymentMethodCreateParams: PaymentMethodCreateParams) {
        resolve(
            requestCall = getRequestEndpoint(PaymentMethodsRequest::class.java).post(
                paymentMethodCreateParams
            ),
            callback = {
                setCardAddedSucceeded()
            },
            false,
            errorCallback = {
                val exception = it.exception
                val responseError = (exception as? RequestConnectionException)?.errors?.firstOrNull()

                if (responseError != null) {
                    // Stored before branching so any later failure sheet shows the server's text
                    // instead of the generic message.
                    errorDescription = responseError.getDescription()
                    // Only this error code with threeDData opens the 3DS screen; every other
                    // error, or a missing error, fails at once.
                    if (responseError.code == "3DSecure") {
                        val threeDData = responseError.threeDData
                        if (threeDData != null) {
                            // The flow continues in legacyBeBackWithData when that screen returns
                            // with REQUEST_ADYEN_3DS.
                            utilsResolver.openAdyen3Ds(threeDData)
                        } else {
                            setCardAddedFailedIfNeeded()
                        }
                    } else {
                        setCardAddedFailedIfNeeded()
                    }
                } else {
                    setCardAddedFailedIfNeeded()
                }
            },
            false,
        )
    }

    private fun requestPaymentMethods() {
        resolve(
            requestCall = getRequestEndpoint(PaymentMethodsRequest::class.java).get(1, 20),
            callback = {
                if ((it.paymentMethods ?: emptyList()).any { card ->
                        card.provider == PaymentProvider.ADYEN && card.cardLastDigits == cardNumber.takeLast(4)
                    }
                ) {
                    // Only an Adyen card ending in the new card's digits counts; a list without it,
                    // even one with an earlier default card, is reported as a failure.
                    setCardAddedSucceeded()
                } else {
                    setCardAddedFailedIfNeeded()
                }
            },
            false,
        )
    }

    private fun setCardAddedFailedIfNeeded(providerTimeout: Boolean = false) {
        // Does nothing once params is a Result, so a late timeout or error doesn't report a second
        // failure over a shown outcome.
        if (params !is LoaderSheetParams.Result) {
            analyticsResolver.reportPaymentSourceAddingFailed(eventProperties.orEmpty())

            // A non-empty server description always wins, even on timeout. With none, the timeout
            // flag picks between the provider-timeout text and the generic add-failed text. An
            // empty string counts as missing.
            val message: String = errorDescription.takeIf { it.isNullOrEmpty().not() }
                ?: if (providerTimeout) {
                    resourcesResolver.getString(R.string.booking_confirm_card_failed_provider_timeout)
                } else {
                    resourcesResolver.getString(R.string.booking_confirm_card_failed_add_text)
                }
            showResult(
                loaderSheetParams = LoaderSheetParams.Result(
                    text = resourcesResolver.getString(R.string.booking_confirm_card_failed),
                    paragraph = message,
                    type = LoaderSheetParams.Result.Type.Failure,
                    exitMode = LoaderSheetParams.Result.ExitMode.Buttons(
                        firstButtonParams = ActionButtonParams.createPrimary(
                            text = resourcesResolver.getString(R.string.ok_got_it),
                            color = ActionButtonParams.PrimaryColor.Sea,
                            onClick = {
                                finishWithResult(
                                    result = ExitDataObject()
                                )
                            }
                        ),
                    )
                )
            )
        }
    }

    private fun setCardAddedSucceeded() {
        // Only written here and never read in the shown code.
        cardAddedSucceeded = true
        analyticsResolver.reportPaymentSourceAdded(eventProperties.orEmpty())
        showResult(
            loaderSheetParams = LoaderSheetParams.Result(
                text = resourcesResolver.getString(R.string.pos_card_saved),
                exitMode = LoaderSheetParams.Result.ExitMode.Buttons(
                    firstButtonParams = ActionButtonParams.createPrimary(
                        text = resourcesResolver.getString(R.string.ok_got_it),
                        color = ActionButtonParams.PrimaryColor.Sea,
                        onClick = {
                            finishWithResult(result = ExitDataObject().applyResultOk())
                        }
                    )
                ),
                type = LoaderSheetParams.Result.Type.Success
            )
        )
    }

    /**
     * Carries the user's card input to this screen; the base class receives the
     * NEW_PAYMENT_METHOD_CONFIRM start parameter.
     */
    class EntryDataObject(
        val holderName: String,
        val cardNumber: String,
        val cvcCode: String,
        val expirationMonth: Int,
        val expirationYear: Int,
        val zipCode: String?,
        val eventProperties: Map<String, Serializable>?,
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.NEW_PAYMENT_METHOD_CONFIRM)

    class ExitDataObject : BaseExitDataObject()

    companion object {
        /**
         * Milliseconds for the coroutine delay, so 30 seconds.
         */
        private const val PROVIDER_TIMEOUT = 30_000L
        private const val EMPTY_PUBLIC_KEY_ERROR_MESSAGE = "Adyen public key was null or Empty"
    }
}

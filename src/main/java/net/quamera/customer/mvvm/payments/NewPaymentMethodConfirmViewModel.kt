package net.quamera.customer.mvvm.payments

import androidx.lifecycle.viewModelScope
import java.io.Serializable
import java.util.Date
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import n8.d_2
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
import net.quamera.customer.utils.NavigationUtils
import net.quamera.customer.utils.PosUtils
import net.quamera.customer.utils.analytics.AnalyticsResolver
import uy.b0_2

/**
 * Adds a card after the server time is fetched. Adyen cards are encrypted and may go through 3DS;
 * other providers get the raw card fields. It ends on a single success or failure result.
 */
class NewPaymentMethodConfirmViewModel : BaseLoaderSheetViewModel<NewPaymentMethodConfirmViewModel.EntryDataObject>() {

    private lateinit var holderName: String
    private lateinit var cardNumber: String
    private lateinit var cvcCode: String
    private var expirationMonth: Int = 0
    private var expirationYear: Int = 0
    private var zipCode: String? = null
    private var eventProperties: Map<String, Serializable>? = null
    private var cardAddedSucceeded = false
    private var errorDescription: String? = null
    private lateinit var generationDate: Date

    /**
     * Entry fields are copied before requestServerTime, because the request callbacks read them.
     */
    override fun startAfterSetup(data: EntryDataObject) {
        updateLoadingParams(R.string.processing)
        holderName = data.holderName
        cardNumber = data.cardNumber
        cvcCode = data.cvcCode
        expirationMonth = data.expirationMonth
        expirationYear = data.expirationYear
        zipCode = data.zipCode
        eventProperties = data.eventProperties

        requestServerTime()
    }

    override fun legacyBeBackWithData(
        requestCode: Int,
        resultCode: Int,
        result: Any?,
        legacyResultResolver: LegacyResultResolver
    ) {
        super.legacyBeBackWithData(requestCode, resultCode, result, legacyResultResolver)
        // Returning from the Adyen 3DS screen
        if (requestCode == 96) {
            postDelayedAction {
                updateLoadingParams(R.string.processing)
                requestPaymentMethods()
            }
        }
    }

    private fun requestServerTime() {
        resolve(
            requestCall = (getRequestEndpoint(ServerTimeRequest::class.java) as ServerTimeRequest).get(),
            callback = { serverTimeResponse ->
                val timeAsDate = serverTimeResponse.timeAsDate

                if (timeAsDate != null) {
                    // generationDate is lateinit and is read only in the Adyen branch, so it must
                    // be set before requestNewPaymentMethod runs. A missing server time ends the
                    // flow as a failure.
                    generationDate = timeAsDate
                    requestNewPaymentMethod()
                } else {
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
        // A null config also falls through to the branch that sends raw card fields; only the
        // Adyen branch sends an encrypted value.
        if (cacheConfig?.defaultPaymentProvider == PaymentProvider.ADYEN) {
            val adyenEncoder = d_2.a_2()
                .h(cardNumber)
                .c(cvcCode)
                .d(expirationMonth.toString())
                .e(expirationYear.toString())
                .g(holderName)
                .f(generationDate)
                .a()

            val adyenPublicKey = cacheResolver.getConfig()?.adyenApp?.publicKey
            // Only null is checked here.
            if (adyenPublicKey != null) {
                val encryptedData = n8.a_2.a(adyenEncoder, adyenPublicKey)
                requestAddPaymentMethod(
                    PaymentMethodCreateParams(
                        createForCharges = true,
                        valueMobileFront = encryptedData,
                        billingAddress = zipCode?.let { zip ->
                            b0_2.l(zip) { zipCode ->
                                PaymentMethodBillingAddressParams(zipCode = zipCode)
                            }
                        },
                    )
                )
            } else {
                // Card data can't be encrypted without the Adyen public key
                externalToolsResolver.firebaseCrashlyticsRecordException(
                    Exception(EMPTY_PUBLIC_KEY_ERROR_MESSAGE)
                )
                setCardAddedFailedIfNeeded()
            }

            // Starts whenever the Adyen branch runs, including after success, a missing key or a
            // 3DS hand-off; the params check in setCardAddedFailedIfNeeded decides whether it
            // still has an effect.
            viewModelScope.launch {
                delay(PROVIDER_TIMEOUT)
                setCardAddedFailedIfNeeded(providerTimeout = true)
            }
        } else {
            requestAddPaymentMethod(
                PaymentMethodCreateParams(
                    createForCharges = true,
                    creditCard = PaymentMethodCreditCardParams(
                        expirationMonth = expirationMonth,
                        cvcCode = cvcCode,
                        ownerName = holderName,
                        cardNumber = cardNumber,
                        expirationYear = expirationYear,
                    )
                )
            )
        }
    }

    private fun requestAddPaymentMethod(paymentMethodCreateParams: PaymentMethodCreateParams) {
        resolve(
            requestCall = (getRequestEndpoint(PaymentMethodsRequest::class.java) as PaymentMethodsRequest).post(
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
                    // Stored before branching so that any later failure, including one after
                    // returning from 3DS, can show the server's text.
                    errorDescription = responseError.description
                    // A 3DSecure error with threeDData hands off to the 3DS screen; the outcome
                    // arrives in legacyBeBackWithData, not here. Without threeDData it counts as a
                    // plain failure.
                    if (responseError.code == "3DSecure") {
                        val threeDData = responseError.threeDData
                        if (threeDData != null) {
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
            requestCall = (getRequestEndpoint(PaymentMethodsRequest::class.java) as PaymentMethodsRequest).get(1, 20),
            callback = {
                if (PosUtils.getDefaultCardForProviderFromPaymentMethodsDetails(
                        it.paymentMethods ?: emptyList(),
                        PaymentProvider.ADYEN
                    ) != null
                ) {
                    // A missing or empty list means no default Adyen card, which is reported as a
                    // failure.
                    setCardAddedSucceeded()
                } else {
                    setCardAddedFailedIfNeeded()
                }
            },
            false,
        )
    }

    private fun setCardAddedFailedIfNeeded(providerTimeout: Boolean = false) {
        // Runs only while params is not of the result type passed to showResult below, so a second
        // failure path or the late provider timeout cannot report again over a result already
        // built here.
        if (params !is ez.f_2.d_2) {
            (analyticsResolver as AnalyticsResolver).reportPaymentSourceAddingFailed(eventProperties)

            // A non-empty server description wins over the generic texts. It may be left over from
            // a 3DSecure error, so a failed re-check after 3DS shows that description.
            val message: String = errorDescription.takeIf { it.isNullOrEmpty().not() }
                ?: if (providerTimeout) {
                    resourcesResolver.getString(R.string.booking_confirm_card_failed_provider_timeout)
                } else {
                    resourcesResolver.getString(R.string.booking_confirm_card_failed_add_text)
                }
            // Finishes without applyResultOk, unlike the success path, so the caller can tell the
            // two outcomes apart.
            showResult(
                loaderSheetParams = ez.f_2.d_2(
                    resultTitleText = resourcesResolver.getString(R.string.booking_confirm_card_failed),
                    resultText = message,
                    resultType = ez.f_2.d_2.b_2.Failure,
                    resultAction = ez.f_2.d_2.a_2.a_3(
                        firstButtonConfig = az.b_2.f(
                            buttonText = resourcesResolver.getString(R.string.ok_got_it),
                            buttonColor = az.b_2.g_2.Sea,
                            action = {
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
        cardAddedSucceeded = true
        (analyticsResolver as AnalyticsResolver).reportPaymentSourceAdded(eventProperties)
        showResult(
            loaderSheetParams = ez.f_2.d_2(
                resultTitleText = resourcesResolver.getString(R.string.pos_card_saved),
                resultAction = ez.f_2.d_2.a_2.a_3(
                    firstButtonConfig = az.b_2.f(
                        buttonText = resourcesResolver.getString(R.string.ok_got_it),
                        buttonColor = az.b_2.g_2.Sea,
                        action = {
                            finishWithResult(result = ExitDataObject().applyResultOk())
                        }
                    )
                ),
                resultType = ez.f_2.d_2.b_2.Success
            )
        )
    }

    class EntryDataObject(
        val holderName: String,
        val cardNumber: String,
        val cvcCode: String,
        val expirationMonth: Int,
        val expirationYear: Int,
        val zipCode: String?,
        val eventProperties: Map<String, Serializable>?,
    ) : ry.a_2(NavigationUtils.ActivityStartParams.NEW_PAYMENT_METHOD_CONFIRM)

    class ExitDataObject : ry.b_2()

    companion object {
        /**
         * 30_000 ms = 30 seconds before the Adyen flow is treated as a provider timeout.
         */
        private const val PROVIDER_TIMEOUT = 30_000L
        private const val EMPTY_PUBLIC_KEY_ERROR_MESSAGE = "Adyen public key was null or Empty"
    }
}

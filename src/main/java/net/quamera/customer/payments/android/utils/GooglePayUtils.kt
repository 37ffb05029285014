/*
 * Builds Google Pay API version 2.0 JSON requests that allow only cards and tokenize through the
 * Stripe gateway, and creates a PaymentsClient for the production or test environment. Callers
 * first get a client, then check readiness asynchronously through GooglePayListener, then build a
 * PaymentDataRequest for a total. The activity result goes to handleGooglePayResult, which uses
 * getToken to pull the Stripe token id out of the returned payment data. Every request starts from
 * freshly built base and card JSON objects, so no JSON state is shared between calls.
 */
package net.quamera.customer.payments.android.utils

import android.app.Activity
import android.content.Intent
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.wallet.AutoResolveHelper
import com.google.android.gms.wallet.IsReadyToPayRequest
import com.google.android.gms.wallet.PaymentData
import com.google.android.gms.wallet.PaymentDataRequest
import com.google.android.gms.wallet.PaymentsClient
import com.google.android.gms.wallet.Wallet
import com.google.android.gms.wallet.WalletConstants
import java.math.BigDecimal
import java.math.RoundingMode
import net.quamera.customer.lib.connection.utils.EspressoIdlingResource
import net.quamera.customer.basic.android.activities.BasicActivity
import net.quamera.customer.basic.logic.resolvers.BasicCacheResolver
import net.quamera.customer.basic.logic.resolvers.BasicExternalToolsResolver
import net.quamera.customer.lib.data.config.Config
import net.quamera.customer.payments.logic.networking.data.paymentoption.ExternalPaymentMethod
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object GooglePayUtils {

    /**
     * Receives the readiness answer, and gets false when building the request or the API call
     * fails.
     */
    interface GooglePayListener {

        fun isReadyToPay(readyToPay: Boolean)
    }

    /*    Fields    */

    // RequestData Fields
    private const val FIELD_API_VERSION = "apiVersion"
    private const val FIELD_API_VERSION_MINOR = "apiVersionMinor"
    private const val FIELD_CARDS_ALLOWED_AUTH_METHODS = "allowedAuthMethods"
    private const val FIELD_CARDS_ALLOWED_CARD_NETWORKS = "allowedCardNetworks"
    private const val FIELD_PAYMENT_DATA_ALLOWED_PAYMENT_METHODS = "allowedPaymentMethods"
    private const val FIELD_PAYMENT_DATA_TRANSACTION_INFO = "transactionInfo"
    private const val FIELD_PAYMENT_METHOD_TOKENIZATION_SPEC = "tokenizationSpecification"
    private const val FIELD_PARAMETERS = "parameters"
    private const val FIELD_TYPE = "type"
    private const val FIELD_TRANSACTION_INFO_CURRENCY_CODE = "currencyCode"
    private const val FIELD_TRANSACTION_INFO_TOTAL_PRICE = "totalPrice"
    private const val FIELD_TRANSACTION_INFO_TOTAL_PRICE_STATUS = "totalPriceStatus"

    // Stripe fields
    private const val FIELD_GATEWAY = "gateway"
    private const val FIELD_STRIPE_VERSION = "stripe:version"
    private const val FIELD_STRIPE_PUBLISHABLE_KEY = "stripe:publishableKey"

    // PaymentData Result Fields
    private const val FIELD_PAYMENT_METHOD_DATA = "paymentMethodData"
    private const val FIELD_TOKENIZATION_DATA = "tokenizationData"
    private const val FIELD_TOKEN = "token"
    private const val FIELD_STRIPE_TOKEN_ID = "id"


    /*    Values   */
    // RequestData values
    private const val API_VERSION = 2

    private const val API_VERSION_MINOR = 0

    /**
     * Both the readiness check and the payment request read this list through
     * getCardPaymentMethod, so both ask about the same card networks.
     */
    private val VALUE_SUPPORTED_CARDS_NETWORKS = listOf(
            "AMEX",
            "DISCOVER",
            "MASTERCARD",
            "VISA"
    )

    private val VALUE_CARD_SUPPORTED_AUTH_METHODS = listOf(
            "PAN_ONLY",
            "CRYPTOGRAM_3DS"
    )

    private const val VALUE_PAYMENT_GATEWAY = "PAYMENT_GATEWAY"

    /*    Payment methods    */
    private const val VALUE_PAYMENT_METHOD_CARD = "CARD"

    private const val VALUE_TOTAL_PRICE_STATUS_FINAL = "FINAL"

    /*    Stripe    */
    private const val VALUE_GATEWAY_STRIPE = "stripe"
    private const val VALUE_STRIPE_VERSION = "2018-10-31"

    @JvmStatic
    fun getPaymentsClient(context: BasicActivity, cacheResolver: BasicCacheResolver): PaymentsClient {
        return Wallet.getPaymentsClient(
                context,
                Wallet.WalletOptions.Builder().setEnvironment(
                        if (isLive(cacheResolver)) {
                            WalletConstants.ENVIRONMENT_PRODUCTION
                        } else {
                            WalletConstants.ENVIRONMENT_TEST
                        }
                ).build()
        )
    }

    @JvmStatic
    fun createPaymentDataRequest(config: Config?, total: Double, stripePublishableKey: String?): PaymentDataRequest? {
        try {
            if (config != null) {
                val transactionInfo = JSONObject()
                transactionInfo.put(FIELD_TRANSACTION_INFO_TOTAL_PRICE_STATUS, VALUE_TOTAL_PRICE_STATUS_FINAL)
                // Sent as a plain decimal with two fraction digits, e.g. 20.0 gives "20.00".
                transactionInfo.put(FIELD_TRANSACTION_INFO_TOTAL_PRICE, BigDecimal.valueOf(total).setScale(2, RoundingMode.HALF_UP).toPlainString())
                transactionInfo.put(FIELD_TRANSACTION_INFO_CURRENCY_CODE, config.getDefaultCurrency()?.code)

                val tokenizationSpec = JSONObject()
                tokenizationSpec.put(FIELD_TYPE, VALUE_PAYMENT_GATEWAY)
                tokenizationSpec.put(FIELD_PARAMETERS, JSONObject().apply {
                    put(FIELD_GATEWAY, VALUE_GATEWAY_STRIPE)
                    put(FIELD_STRIPE_VERSION, VALUE_STRIPE_VERSION)
                    put(FIELD_STRIPE_PUBLISHABLE_KEY, stripePublishableKey)
                })

                // getCardPaymentMethod returns a new object, so adding the tokenization spec here
                // does not leak into the readiness request.
                val cardPaymentMethod = getCardPaymentMethod()
                cardPaymentMethod.put(FIELD_PAYMENT_METHOD_TOKENIZATION_SPEC, tokenizationSpec)
                val baseRequest = getBaseRequest()
                baseRequest.put(FIELD_PAYMENT_DATA_ALLOWED_PAYMENT_METHODS, JSONArray().put(cardPaymentMethod))
                baseRequest.put(FIELD_PAYMENT_DATA_TRANSACTION_INFO, transactionInfo)

                return PaymentDataRequest.fromJson(baseRequest.toString())
            }
        } catch (error: JSONException) {
            error.printStackTrace()
        }
        return null
    }

    @JvmStatic
    fun isReadyToPay(paymentsClient: PaymentsClient, listener: GooglePayListener) {
        try {
            val isReadyToPayJson = getBaseRequest()
            isReadyToPayJson.put(FIELD_PAYMENT_DATA_ALLOWED_PAYMENT_METHODS, JSONArray().put(getCardPaymentMethod()))
            val request = IsReadyToPayRequest.fromJson(isReadyToPayJson.toString())

            // Incrementing before the asynchronous call and decrementing first thing in the
            // completion callback keeps the test idling counter balanced, whether the task
            // succeeds or fails.
            EspressoIdlingResource.increment()
            val readyToPayListener = paymentsClient.isReadyToPay(request)
            readyToPayListener.addOnCompleteListener { task ->
                EspressoIdlingResource.decrement()
                try {
                    // getResult rethrows a task failure of type ApiException, which the catch
                    // below turns into "not ready".
                    task.getResult(ApiException::class.java)
                            ?.let { listener.isReadyToPay(it) }
                } catch (exception: ApiException) {
                    exception.printStackTrace()
                    listener.isReadyToPay(false)
                }
            }
        } catch (exception: JSONException) {
            exception.printStackTrace()
            listener.isReadyToPay(false)
        }
    }

    @JvmStatic
    fun getToken(paymentData: PaymentData?): String? {
        paymentData?.toJson()?.let {
            try {
                val paymentMethodData = JSONObject(it).getJSONObject(FIELD_PAYMENT_METHOD_DATA)
                val tokenizationData = paymentMethodData.getJSONObject(FIELD_TOKENIZATION_DATA)
                // The token field holds a JSON document as a string, so it is parsed a second time
                // before the id is read.
                val stripeToken = JSONObject(tokenizationData.getString(FIELD_TOKEN))
                return stripeToken.getString(FIELD_STRIPE_TOKEN_ID)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        return null
    }

    fun handleGooglePayResult(resultCode: Int, result: Any?, externalToolsResolver: BasicExternalToolsResolver,
            onSuccessAction: (ExternalPaymentMethod) -> Unit) {
        val googlePayIntent: Intent? = (result as? Intent)
        when (resultCode) {
            Activity.RESULT_CANCELED -> Unit
            Activity.RESULT_OK -> {
                googlePayIntent?.let {
                    PaymentData.getFromIntent(it)?.let { paymentData ->
                        onSuccessAction(ExternalPaymentMethod.createForGooglePay(getToken(paymentData)))
                    }
                }
            }
            AutoResolveHelper.RESULT_ERROR -> {
                externalToolsResolver.firebaseCrashlyticsRecordException(
                        Exception("GPay error ${AutoResolveHelper.getStatusFromIntent(googlePayIntent)}")
                )
            }
            else -> Unit
        }

    }

    /**
     * Compares the config's deployment level to the exact string "live"; a null config gives
     * false.
     */
    private fun isLive(cacheResolver: BasicCacheResolver): Boolean = cacheResolver.getConfig()?.deploymentLevel == "live"

    /**
     * Each call builds a new object, so callers can add fields without affecting other requests.
     */
    private fun getBaseRequest(): JSONObject = JSONObject()
            .put(FIELD_API_VERSION, API_VERSION)
            .put(FIELD_API_VERSION_MINOR, API_VERSION_MINOR)

    /**
     * Describes the CARD method with its allowed networks and auth methods; only
     * createPaymentDataRequest adds the tokenization specification on top.
     */
    private fun getCardPaymentMethod(): JSONObject = JSONObject()
            .put(FIELD_TYPE, VALUE_PAYMENT_METHOD_CARD)
            .apply {
                put(
                        FIELD_PARAMETERS,
                        JSONObject().apply {
                            put(FIELD_CARDS_ALLOWED_CARD_NETWORKS, JSONArray(VALUE_SUPPORTED_CARDS_NETWORKS))
                            put(FIELD_CARDS_ALLOWED_AUTH_METHODS, JSONArray(VALUE_CARD_SUPPORTED_AUTH_METHODS))
                        }
                )
            }
}

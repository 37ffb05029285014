/*
 * Builds the JSON requests that the Google Pay API expects and reads the card token out of its
 * answer. getPaymentsClient picks the test or production environment from the cached config's
 * deployment level. isReadyToPay asks that client whether card payment can be offered and reports
 * the answer through GooglePayListener. createPaymentDataRequest assembles a request for a given
 * total, tokenized through the Stripe gateway with the config's publishable key. When the payment
 * sheet returns, handleGooglePayResult pulls the Stripe token id out through getToken and passes
 * it on as an external payment method.
 */
package net.quamera.customer.utils

import android.app.Activity
import android.content.Context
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
import kotlin.jvm.JvmStatic
import net.quamera.customer.lib.connection.utils.EspressoIdlingResource
import net.quamera.customer.basic.logic.resolvers.BasicCacheResolver
import net.quamera.customer.basic.logic.utils.asResolversProvider
import net.quamera.customer.lib.data.cust.pos.PosExternalPaymentMethod
import net.quamera.customer.mvvm.base.resolvers.ExternalToolsResolver
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * GooglePayUtils is an object, which contains a set of helper functions and values that are needed to integrate with google pay
 */
object GooglePayUtils {

    private const val API_VERSION = 2
    private const val API_VERSION_MINOR = 0

    /**
     * Only RESULT_OK and AutoResolveHelper.RESULT_ERROR are handled, so any other result code does
     * nothing. onSuccessAction runs only when result is an Intent that holds PaymentData. Even
     * then, the token it receives is null if getToken can't find the expected fields.
     */
    fun handleGooglePayResult(resultCode: Int, result: Any?, externalToolsResolver: ExternalToolsResolver, onSuccessAction: (PosExternalPaymentMethod) -> Unit) {
        val data = result as? Intent
        when (resultCode) {
            Activity.RESULT_OK -> {
                data?.let { intent ->
                    PaymentData.getFromIntent(intent)?.let { paymentData ->
                        onSuccessAction(PosExternalPaymentMethod.createForGooglePay(getToken(paymentData)))
                    }
                }
            }
            // The status read from the intent is wrapped in an exception and recorded, and no
            // callback is invoked on this path.
            AutoResolveHelper.RESULT_ERROR -> {
                externalToolsResolver.firebaseCrashlyticsRecordException(Exception("GPay error ${AutoResolveHelper.getStatusFromIntent(data)}"))
            }
        }
    }

    @JvmStatic
    fun getPaymentsClient(context: Context): PaymentsClient {
        // Test is the default. Production is chosen only when isLive sees the config marked live,
        // so a missing config also gives the test environment.
        var environment = WalletConstants.ENVIRONMENT_TEST
        val cacheResolver = (context.asResolversProvider().provideBasicCacheResolver())
        if (isLive(cacheResolver)) {
            environment = WalletConstants.ENVIRONMENT_PRODUCTION
        }
        val walletOptions = Wallet.WalletOptions.Builder()
                .setEnvironment(environment)
                .build()

        return Wallet.getPaymentsClient(context, walletOptions)
    }

    @JvmStatic
    fun createPaymentDataRequest(total: Double, cacheResolver: BasicCacheResolver): PaymentDataRequest? {
        var paymentDataRequest: PaymentDataRequest? = null
        val config = cacheResolver.getConfig()
        if (config != null) {
            try {
                val transactionInfo = JSONObject().apply {
                    put(FIELD_TRANSACTION_INFO_TOTAL_PRICE_STATUS, VALUE_TOTAL_PRICE_STATUS_FINAL)
                    // The total is sent as a plain decimal with two fraction digits, for example
                    // 12.5 becomes "12.50" and 10.0 becomes "10.00".
                    put(FIELD_TRANSACTION_INFO_TOTAL_PRICE, BigDecimal.valueOf(total).setScale(2, RoundingMode.HALF_UP).toPlainString())
                    // If there is no default currency, null is put, and org.json then drops the
                    // key, so the request carries no currency code.
                    put(FIELD_TRANSACTION_INFO_CURRENCY_CODE, config.getDefaultCurrency()?.code)
                }

                val tokenizationSpec: JSONObject = JSONObject().apply {
                    put(FIELD_TYPE, VALUE_PAYMENT_GATEWAY)

                    val parameters = JSONObject().apply {
                        put(FIELD_GATEWAY, VALUE_GATEWAY_STRIPE)
                        put(FIELD_STRIPE_VERSION, VALUE_STRIPE_VERSION)
                        // The publishable key comes from the same cached config as the currency.
                        // The token this setup produces is what getToken later reads.
                        put(FIELD_STRIPE_PUBLISHABLE_KEY, config.stripePublicKey)
                    }
                    put(FIELD_PARAMETERS, parameters)
                }

                // The card method is the same one isReadyToPay sends, so both requests name the
                // same networks and auth methods. Only the payment request adds the tokenization
                // spec.
                val cardPaymentMethod = getCardPaymentMethod().apply {
                    put(FIELD_PAYMENT_METHOD_TOKENIZATION_SPEC, tokenizationSpec)
                }

                // create PaymentDataRequest
                paymentDataRequest = getBaseRequest().apply {
                    // The allowed methods go in as a one-element array holding the card method.
                    put(FIELD_PAYMENT_DATA_ALLOWED_PAYMENT_METHODS, JSONArray().put(cardPaymentMethod))
                    put(FIELD_PAYMENT_DATA_TRANSACTION_INFO, transactionInfo)
                }.toString().let { requestStr ->
                    PaymentDataRequest.fromJson(requestStr)
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        return paymentDataRequest
    }

    @JvmStatic
    fun isReadyToPay(paymentsClient: PaymentsClient, listener: GooglePayListener) {
        // If the request JSON can't be built, the listener hears false right away instead of
        // waiting for a task.
        try {
            val isReadyToPayJson = getBaseRequest().apply {
                put(FIELD_PAYMENT_DATA_ALLOWED_PAYMENT_METHODS, JSONArray().put(getCardPaymentMethod()))
            }.toString()

            val request = IsReadyToPayRequest.fromJson(isReadyToPayJson)
            // This increment is balanced by the decrement in the completion listener, so Espresso
            // tests wait until the readiness check finishes.
            EspressoIdlingResource.increment()
            val task = paymentsClient.isReadyToPay(request)
            task.addOnCompleteListener { completedTask ->
                EspressoIdlingResource.decrement()
                try {
                    // getResult rethrows a failed task's error as ApiException, which is caught
                    // below and reported as not ready.
                    completedTask.getResult(ApiException::class.java)?.let { isReadyToPay ->
                        listener.isReadyToPay(isReadyToPay)
                    }
                } catch (e: ApiException) {
                    e.printStackTrace()
                    listener.isReadyToPay(false)
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
            listener.isReadyToPay(false)
        }
    }

    @JvmStatic
    fun getToken(paymentData: PaymentData?): String? {
        var token: String? = null
        paymentData?.let { paymentDataData ->
            val paymentInfoJsonStr = paymentDataData.toJson()
            paymentInfoJsonStr?.let { paymentInformationStr ->
                try {
                    val paymentInfo = JSONObject(paymentInformationStr)
                    val tokenizationData = paymentInfo.getJSONObject(FIELD_PAYMENT_METHOD_DATA).getJSONObject(FIELD_TOKENIZATION_DATA)
                    val tokenJsonStr = tokenizationData.getString(FIELD_TOKEN)
                    val tokenJson = JSONObject(tokenJsonStr)
                    token = tokenJson.getString(FIELD_STRIPE_TOKEN_ID)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        }
        return token
    }

    private fun isLive(cacheResolver: BasicCacheResolver): Boolean {
        // Any other deployment level, or no config at all, counts as not live.
        return cacheResolver.getConfig()?.deploymentLevel == "live"
    }

    /**
     * Both the readiness request and the payment request start from this version pair. A new
     * object is built on each call because callers add fields to it.
     */
    private fun getBaseRequest(): JSONObject {
        return JSONObject().apply {
            put(FIELD_API_VERSION, API_VERSION)
            put(FIELD_API_VERSION_MINOR, API_VERSION_MINOR)
        }
    }

    /**
     * A new object is returned on each call, since createPaymentDataRequest adds a tokenization
     * spec to it with apply.
     */
    private fun getCardPaymentMethod(): JSONObject {
        return JSONObject().apply {
            put(FIELD_TYPE, VALUE_PAYMENT_METHOD_CARD)

            // CARD parameters
            val parameters = JSONObject().apply {
                // JSONArray built from a List turns the Kotlin list into a JSON array of strings.
                put(FIELD_CARDS_ALLOWED_CARD_NETWORKS, JSONArray(VALUE_SUPPORTED_CARDS_NETWORKS))
                put(FIELD_CARDS_ALLOWED_AUTH_METHODS, JSONArray(VALUE_CARD_SUPPORTED_AUTH_METHODS))
            }
            put(FIELD_PARAMETERS, parameters)
        }
    }

    private const val VALUE_PAYMENT_METHOD_CARD = "CARD"
    private const val VALUE_PAYMENT_GATEWAY = "PAYMENT_GATEWAY"
    private const val VALUE_TOTAL_PRICE_STATUS_FINAL = "FINAL"
    private const val VALUE_GATEWAY_STRIPE = "stripe"
    private const val VALUE_STRIPE_VERSION = "2018-10-31"
    private val VALUE_SUPPORTED_CARDS_NETWORKS = listOf("AMEX", "DISCOVER", "MASTERCARD", "VISA")

    private val VALUE_CARD_SUPPORTED_AUTH_METHODS = listOf(
            "PAN_ONLY" /* cards stored on device are allowed */,
            "CRYPTOGRAM_3DS" /* is required for card network tokens */
    )

    private const val FIELD_API_VERSION = "apiVersion"
    private const val FIELD_API_VERSION_MINOR = "apiVersionMinor"
    private const val FIELD_TYPE = "type"
    private const val FIELD_PARAMETERS = "parameters"
    private const val FIELD_CARDS_ALLOWED_AUTH_METHODS = "allowedAuthMethods"
    private const val FIELD_CARDS_ALLOWED_CARD_NETWORKS = "allowedCardNetworks"
    private const val FIELD_PAYMENT_DATA_TRANSACTION_INFO = "transactionInfo"
    private const val FIELD_TRANSACTION_INFO_TOTAL_PRICE_STATUS = "totalPriceStatus"
    private const val FIELD_TRANSACTION_INFO_TOTAL_PRICE = "totalPrice"
    private const val FIELD_TRANSACTION_INFO_CURRENCY_CODE = "currencyCode"
    private const val FIELD_PAYMENT_DATA_ALLOWED_PAYMENT_METHODS = "allowedPaymentMethods"
    private const val FIELD_PAYMENT_METHOD_TOKENIZATION_SPEC = "tokenizationSpecification"
    private const val FIELD_GATEWAY = "gateway"
    private const val FIELD_STRIPE_VERSION = "stripe:version"
    private const val FIELD_STRIPE_PUBLISHABLE_KEY = "stripe:publishableKey"
    private const val FIELD_PAYMENT_METHOD_DATA = "paymentMethodData"
    private const val FIELD_TOKENIZATION_DATA = "tokenizationData"
    private const val FIELD_TOKEN = "token"
    private const val FIELD_STRIPE_TOKEN_ID = "id"

    /**
     * As a fun interface, Kotlin callers can pass a lambda.
     */
    fun interface GooglePayListener {
        fun isReadyToPay(readyToPay: Boolean)
    }
}

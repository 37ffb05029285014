/*
 * Builds the Google Pay readiness request as JSON and converts it into the SDK's
 * IsReadyToPayRequest. The base object carries the API version fields. A single card payment
 * method, listing the allowed networks and auth methods, is then added under
 * allowedPaymentMethods.
 */
package net.quamera.customer.features.googlepay.impl.data

import com.google.android.gms.wallet.IsReadyToPayRequest

import org.json.JSONArray
import org.json.JSONObject

internal object GooglePayRequestFactory {
    private const val FIELD_CARDS_ALLOWED_AUTH_METHODS = "allowedAuthMethods"
    private const val FIELD_CARDS_ALLOWED_CARD_NETWORKS = "allowedCardNetworks"

    /**
     * Card networks supported by the app
     */
    private val VALUE_SUPPORTED_CARDS_NETWORKS = listOf(
        "AMEX",
        "DISCOVER",
        "MASTERCARD",
        "VISA",
    )
    /**
     * Both auth methods are sent together in one array, next to the four card networks above.
     */
    private val VALUE_CARD_SUPPORTED_AUTH_METHODS = listOf("PAN_ONLY", "CRYPTOGRAM_3DS")
    private const val FIELD_API_VERSION = "apiVersion"
    private const val FIELD_API_VERSION_MINOR = "apiVersionMinor"

    private const val API_VERSION = 2
    private const val API_VERSION_MINOR = 0

    private const val FIELD_PAYMENT_DATA_ALLOWED_PAYMENT_METHODS = "allowedPaymentMethods"
    private const val VALUE_PAYMENT_METHOD_CARD = "CARD"
    private const val FIELD_TYPE = "type"
    private const val FIELD_PARAMETERS = "parameters"

    /**
     * Each call builds new JSON objects, so no request state is shared between calls.
     */
    fun isReadyToPayRequest(): IsReadyToPayRequest {
        val isReadyToPayJson = getBaseRequest()
        isReadyToPayJson
            .put(
                FIELD_PAYMENT_DATA_ALLOWED_PAYMENT_METHODS,
                JSONArray().put(getCardPaymentMethod()),
            )
        // fromJson parses the serialized string, and GooglePayWalletDataSource catches
        // JSONException around this call.
        return IsReadyToPayRequest.fromJson(isReadyToPayJson.toString())
    }

    private fun getBaseRequest(): JSONObject = JSONObject()
        .put(FIELD_API_VERSION, API_VERSION)
        .put(FIELD_API_VERSION_MINOR, API_VERSION_MINOR)

    /**
     * Produces {type: CARD, parameters: {allowedCardNetworks: [AMEX, DISCOVER, MASTERCARD, VISA],
     * allowedAuthMethods: [PAN_ONLY, CRYPTOGRAM_3DS]}}.
     */
    private fun getCardPaymentMethod(): JSONObject = JSONObject()
        .put(FIELD_TYPE, VALUE_PAYMENT_METHOD_CARD)
        .put(
            FIELD_PARAMETERS,
            JSONObject().apply {
                put(FIELD_CARDS_ALLOWED_CARD_NETWORKS, JSONArray(VALUE_SUPPORTED_CARDS_NETWORKS))
                put(FIELD_CARDS_ALLOWED_AUTH_METHODS, JSONArray(VALUE_CARD_SUPPORTED_AUTH_METHODS))
            },
        )
}

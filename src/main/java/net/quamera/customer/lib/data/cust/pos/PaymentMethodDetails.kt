/*
 * Describes one stored payment method, with card, expiry, status and provider fields that Gson
 * fills from snake_case JSON keys. The class extends BaseResponse.
 */
package net.quamera.customer.lib.data.cust.pos

import com.google.gson.annotations.SerializedName

import net.quamera.common.base.networking.response.BaseResponse

data class PaymentMethodDetails(
    @SerializedName("default") val default: Boolean = false,
    @SerializedName("card_last_digits") val cardLastDigits: String? = null,
    @SerializedName("payment_method_id") val paymentMethodId: Int = 0,
    @SerializedName("internal_status") val internalStatus: PaymentMethodInternalStatus? = null,
    @SerializedName("card_type") val cardType: PosCardType? = null,
    @SerializedName("cardholder_name") val cardholderName: String? = null,
    @SerializedName("expiry_month") val expiryMonth: Int? = null,
    @SerializedName("expiry_year") val expiryYear: Int? = null,
    @SerializedName("zip_code") val zipCode: String? = null,
    @SerializedName("confirmed") val confirmed: Boolean = false,
    @SerializedName("provider") val provider: PaymentProvider? = null,
    @SerializedName("tokenized_pm_id") val tokenizedPmId: String? = null,
) : BaseResponse()

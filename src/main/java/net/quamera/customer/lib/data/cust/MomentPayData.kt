/*
 * Carries a prepayment amount and payment URL, and builds that URL with a return-link parameter
 * appended.
 */
package net.quamera.customer.lib.data.cust

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class MomentPayData(
    @SerializedName("prepayment")
    var prepayment: Double? = null,

    @SerializedName("payment_url")
    var paymentUrl: String? = null
) : Serializable {

    /**
     * Concatenates paymentUrl, the payment_return_url key and returnLink, with no encoding.
     */
    fun getPaymentUrlWithReturnUrl(): String {
        return this.paymentUrl + "?payment_return_url=" + returnLink
    }

    companion object {
        private const val returnLink: String = "https://example.com/"
        /**
         * Suffixes marking the outcome: payment_success 1 or 0.
         */
        const val returnLinkSuccess: String = "?payment_success=1"
        const val returnLinkFailure: String = "?payment_success=0"
    }
}

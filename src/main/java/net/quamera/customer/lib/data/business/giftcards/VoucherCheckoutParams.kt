/*
 * Checkout request for a voucher template, with a nullable payment method id, a nullable external
 * POS payment method, and a template id that defaults to 0.
 */
package net.quamera.customer.lib.data.business.giftcards

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import net.quamera.customer.lib.data.cust.pos.PosExternalPaymentMethod

data class VoucherCheckoutParams(
    @SerializedName("payment_method")
    val paymentMethodId: Int? = null,
    @SerializedName("external_payment_method")
    val externalPaymentMethod: PosExternalPaymentMethod? = null,
    @SerializedName("voucher_template_id")
    val voucherTemplateId: Int = 0,
) : Serializable

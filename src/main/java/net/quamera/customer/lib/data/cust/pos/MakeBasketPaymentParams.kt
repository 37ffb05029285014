/*
 * Builds the body of a basket payment request that carries either an external payment method or a
 * tokenized method id, never both.
 */
package net.quamera.customer.lib.data.cust.pos

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class MakeBasketPaymentParams private constructor(
    @SerializedName("external_payment_method") val externalPaymentMethod: PosExternalPaymentMethod? = null,
    @SerializedName("tokenized_payment_method_id") val tokenizedPaymentMethodId: String? = null
) : Serializable {

    constructor(externalPaymentMethod: PosExternalPaymentMethod) : this(externalPaymentMethod, null)
    /**
     * Because the primary constructor is private, callers must use these two constructors, and
     * passing a null id here leaves both fields null.
     */
    constructor(tokenizedPaymentMethodId: String?) : this(null, tokenizedPaymentMethodId)
}

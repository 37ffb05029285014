/*
 * Carries the payment options offered for selection, plus an optional selected-method index that
 * defaults to null.
 */
package net.quamera.customer.payments.logic.navigation.paymentoptions

import net.quamera.customer.payments.logic.networking.data.paymentoption.PaymentOption
import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject

data class SelectPaymentOptionEntryDataObject(
    val paymentOptions: List<PaymentOption>,
    val selectedPaymentMethodIndex: Int? = null,
) : CommonEntryDataObject()

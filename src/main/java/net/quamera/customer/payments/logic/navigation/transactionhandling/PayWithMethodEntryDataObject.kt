/*
 * Bundles the values handed to the pay-with-method step on entry; the selected method index and
 * cancellation policy may be null.
 */
package net.quamera.customer.payments.logic.navigation.transactionhandling

import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject

data class PayWithMethodEntryDataObject(
    val paymentSource: String,
    val selectedPaymentMethodIndex: Int?,
    val transactionValue: Double,
    val cancellationPolicy: String?,
    val businessId: Int,
) : CommonEntryDataObject()

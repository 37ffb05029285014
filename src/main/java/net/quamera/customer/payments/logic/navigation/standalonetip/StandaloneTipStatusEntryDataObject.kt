/*
 * Carries what the tip status step needs: the appointment id, staffer name and id, the amount as
 * an Int, and the payment method.
 */
package net.quamera.customer.payments.logic.navigation.standalonetip

import net.quamera.customer.payments.networking.data.makingpayment.PaymentMethod
import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject

class StandaloneTipStatusEntryDataObject(
    val appointmentId: Int,
    val stafferName: String,
    val stafferId: Int,
    val amount: Int,
    val paymentMethod: PaymentMethod,
) : CommonEntryDataObject()

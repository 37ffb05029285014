/*
 * Exit data for the pay-by-app status step, where the appointment id defaults to null.
 */
package net.quamera.customer.payments.logic.navigation.paybyapp

import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

data class PayByAppStatusExitDataObject(
    val paymentCompleted: Boolean,
    val appointmentIdToNavigate: Int? = null
) : CommonExitDataObject()

/*
 * Builds the standalone tip payment request parameters from a tip status entry, carrying the
 * appointment, staffer, amount and payment method over unchanged.
 */
package net.quamera.customer.payments.logic.viewmodels.standalonetip

import net.quamera.customer.payments.logic.navigation.standalonetip.StandaloneTipStatusEntryDataObject
import net.quamera.customer.payments.logic.networking.data.standalonetip.StandaloneTipPaymentParams

/**
 * The arguments are passed by position, so their order must match the parameter order of the
 * StandaloneTipPaymentParams constructor.
 */
fun StandaloneTipStatusEntryDataObject.toPaymentParams(): StandaloneTipPaymentParams =
    StandaloneTipPaymentParams(appointmentId, stafferId, amount, paymentMethod)

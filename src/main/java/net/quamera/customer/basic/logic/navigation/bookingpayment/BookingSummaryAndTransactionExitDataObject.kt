/*
 * Result handed back when the booking summary and transaction screen closes.
 */
package net.quamera.customer.basic.logic.navigation.bookingpayment

import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

/**
 * findNextSlot stays false unless the sender sets it.
 */
data class BookingSummaryAndTransactionExitDataObject(
    val findNextSlot: Boolean = false,
) : CommonExitDataObject()

/*
 * Navigates from the booking summary to booking confirmation, first finishing profiling when a
 * prepayment or cancellation fee exists.
 */
package net.quamera.customer.mvvm.bookingpayment

import net.quamera.customer.mvvm.booking.OldBookingConfirmViewModel

internal suspend fun OldBookingSummaryAndTransactionViewModel.goToBookingConfirm(hasPrepaymentOrCancellationFee: Boolean) {
    val nethoneSessionId: String? = if (hasPrepaymentOrCancellationFee) {
        showProgressDialog.postValue(true)
        try {
            externalToolsResolver.finishNethoneProfiling()
        } finally {
            showProgressDialog.postValue(false)
        }
    } else {
        // With no fees, confirmation receives a null session id.
        null
    }
    navigateTo(
        OldBookingConfirmViewModel.EntryDataObject(
            bookingNavigationParams,
            bookingEventParams,
            nethoneSessionId,
        ),
    )
}

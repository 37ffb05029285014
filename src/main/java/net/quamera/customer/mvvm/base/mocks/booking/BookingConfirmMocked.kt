/*
 * Builds BookingConfirmViewModel entry data with fixed draft, business and listing ids. Tests can
 * override the payment method, mode, booking source, transaction value, cancellation policy and
 * business name through default parameters.
 */
package net.quamera.customer.mvvm.base.mocks.booking

import net.quamera.customer.basic.logic.navigation.booking.StreamlinedTimeSlotsMode
import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants
import net.quamera.customer.mvvm.bookingpayment.BookingConfirmViewModel
import net.quamera.customer.payments.networking.data.makingpayment.PaymentMethod

object BookingConfirmMocked {
    const val DRAFT_ID = "draft_123"
    const val BUSINESS_ID = 100
    const val LISTING_ID = "listing_789"

    /**
     * Defaults give no payment method, a fresh Create mode, the Placeholder source, and a null
     * value and policy. The unnamed null fills the constructor parameter that comes right after
     * mode, because Kotlin allows a positional argument after named ones only when the named ones
     * sit in their own positions.
     */
    fun getEntryDataObject(
        paymentMethod: PaymentMethod? = null,
        mode: StreamlinedTimeSlotsMode = StreamlinedTimeSlotsMode.Create(),
        bookingSource: AnalyticsConstants.BookingSource = AnalyticsConstants.BookingSource.Placeholder,
        transactionValue: Double? = null,
        cancellationPolicy: String? = null,
        businessName: String = "Test Business"
    ) = BookingConfirmViewModel.EntryDataObject(
        draftId = DRAFT_ID,
        bookingSource = bookingSource,
        businessId = BUSINESS_ID,
        listingId = LISTING_ID,
        mode = mode,
        null,
        paymentMethod = paymentMethod,
        businessName = businessName,
        transactionValue = transactionValue,
        cancellationPolicy = cancellationPolicy
    )
}

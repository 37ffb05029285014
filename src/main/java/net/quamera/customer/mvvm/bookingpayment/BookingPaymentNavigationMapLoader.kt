/*
 * Registers the booking payment screens for navigation. Each entry data class is mapped to a
 * NavigationItem naming the activity that is opened for it. Only the discounts screen and the gift
 * card code screen it navigates to turn on isTransitionApiAnimation. The other two keep the
 * NavigationItem default.
 */
package net.quamera.customer.mvvm.bookingpayment

import net.quamera.customer.activities.bookingpayment.BookingConfirmActivity
import net.quamera.customer.activities.bookingpayment.BookingDiscountsActivity
import net.quamera.customer.activities.bookingpayment.BookingSummaryAndTransactionActivity
import net.quamera.customer.activities.booksygiftcards.QuameraGiftCardsCodeActivity
import net.quamera.customer.basic.logic.navigation.bookingpayment.BookingDiscountsEntryDataObject
import net.quamera.customer.basic.logic.navigation.bookingpayment.BookingSummaryAndTransactionEntryDataObject
import net.quamera.customer.basic.logic.navigation.booksygiftcards.QuameraGiftCardsCodeEntryDataObject
import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject
import net.quamera.kmp.common.logic.navigation.Navigation
import net.quamera.kmp.common.logic.navigation.Navigation.NavigationItem

class BookingPaymentNavigationMapLoader : Navigation.NavigationMapLoader() {

    /**
     * Keys are classes, not instances, so each entry data type can appear only once in this map. A
     * later duplicate key in mapOf would replace an earlier one.
     */
    override fun load(): Map<Class<out CommonEntryDataObject>, NavigationItem> = mapOf(
        BookingSummaryAndTransactionEntryDataObject::class.java to NavigationItem(
            BookingSummaryAndTransactionActivity::class.java
        ),
        BookingDiscountsEntryDataObject::class.java to NavigationItem(
            BookingDiscountsActivity::class.java,
            isTransitionApiAnimation = true,
        ),
        QuameraGiftCardsCodeEntryDataObject::class.java to NavigationItem(
            QuameraGiftCardsCodeActivity::class.java,
            isTransitionApiAnimation = true,
        ),
        BookingConfirmViewModel.EntryDataObject::class.java to NavigationItem(
            BookingConfirmActivity::class.java
        )
    )
}

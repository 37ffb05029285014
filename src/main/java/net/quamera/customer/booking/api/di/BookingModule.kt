/*
 * Dagger module that binds the BookingReportingHelper interface to RealBookingReportingHelper, so
 * anything injecting the interface receives that concrete class.
 */
package net.quamera.customer.booking.api.di

import dagger.Binds
import dagger.Module
import net.quamera.customer.booking.api.analytics.BookingReportingHelper
import net.quamera.customer.booking.utils.RealBookingReportingHelper

@Module
abstract class BookingModule {
    @Binds
    abstract fun bindBookingReportingUtils(realBookingReportingHelper: RealBookingReportingHelper): BookingReportingHelper
}

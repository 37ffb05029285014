/*
 * Carries an appointment uid and an optional BookingSource that defaults to null.
 */
package net.quamera.customer.mvvm.base.data

import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants

data class UserBookingParams(val appointmentUid: Int, val bookingSource: AnalyticsConstants.BookingSource? = null)

/*
 * Holds the booking source and optional staffer, listing and waitlist settings passed between
 * inspiration photo screens inside their entry data.
 */
package net.quamera.customer.mvvm.businessdetails.inspirationphoto

import java.io.Serializable

import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants

data class InspirationPhotoBookingHandoffParams(
    val bookingSource: AnalyticsConstants.BookingSource,
    val stafferId: Int? = null,
    val listingId: String? = null,
    val isWaitlistEnabled: Boolean = false,
) : Serializable

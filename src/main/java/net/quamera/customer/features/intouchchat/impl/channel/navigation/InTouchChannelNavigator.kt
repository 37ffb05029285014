/*
 * Navigation contract for the channel screen: everything from Navigator and WebsiteNavigator, plus
 * three destinations that take integer ids. Two of them take a booking source, and the review form
 * takes a plain source string.
 */
package net.quamera.customer.features.intouchchat.impl.channel.navigation

import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants
import net.quamera.shared.navigation.Navigator
import net.quamera.shared.navigation.WebsiteNavigator

interface InTouchChannelNavigator : Navigator, WebsiteNavigator {

    fun navigateToAppointmentDetails(
        bookingSource: AnalyticsConstants.BookingSource,
        appointmentId: Int,
    )

    fun navigateToBusinessDetails(
        bookingSource: AnalyticsConstants.BookingSource,
        businessId: Int,
    )

    fun navigateToAddReview(
        source: String,
        businessId: Int,
    )
}

/*
 * Declares the home screen's outbound navigation on top of the general Navigator members: search,
 * a category, business details, book again and the favorites hint.
 */
package net.quamera.customer.features.home.impl.navigation

import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants
import net.quamera.customer.features.home.api.model.HomeBusiness
import net.quamera.customer.features.home.api.model.HomeCategory
import net.quamera.customer.features.home.api.model.HomeFavoriteAppointment
import net.quamera.shared.navigation.Navigator

interface HomeNavigator : Navigator {

    fun navigateToSearch()

    fun navigateToCategory(category: HomeCategory)

    fun navigateToBusinessDetails(business: HomeBusiness, bookingSource: AnalyticsConstants.BookingSource)

    /**
     * bookingSource and errorBookingSource arrive as separate values, and RealHomeNavigator passes
     * both on to the book-again time-slot entry in that order.
     */
    fun navigateToBookAgain(
        businessId: Int,
        appointment: HomeFavoriteAppointment,
        bookingSource: AnalyticsConstants.BookingSource,
        errorBookingSource: AnalyticsConstants.BookingSource,
    )

    fun navigateToFavoritesInfo()
}

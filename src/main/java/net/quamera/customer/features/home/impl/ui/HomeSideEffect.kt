/*
 * Lists the navigation requests the Home screen can emit as a sealed hierarchy, so a when over
 * HomeSideEffect can be exhaustive without an else branch.
 */
package net.quamera.customer.features.home.impl.ui

import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants
import net.quamera.customer.features.home.api.model.HomeBusiness
import net.quamera.customer.features.home.api.model.HomeCategory
import net.quamera.customer.features.home.api.model.HomeFavoriteAppointment

internal sealed interface HomeSideEffect {

	data object NavigateToSearch : HomeSideEffect
	data class NavigateToCategory(val category: HomeCategory) : HomeSideEffect

	data class NavigateToBusinessDetails(
		val business: HomeBusiness,
		val bookingSource: AnalyticsConstants.BookingSource,
	) : HomeSideEffect

	data object NavigateToFavoritesInfo : HomeSideEffect

	/**
	 * Carries the business id next to the appointment to rebook, and two separate booking sources,
	 * bookingSource and errorBookingSource.
	 */
	data class NavigateToBookAgain(
		val businessId: Int,
		val appointment: HomeFavoriteAppointment,
		val bookingSource: AnalyticsConstants.BookingSource,
		val errorBookingSource: AnalyticsConstants.BookingSource,
	) : HomeSideEffect
}

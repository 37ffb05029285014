/*
 * Bundles what a home favorite card shows: its HomeBusiness, name, address, cover photo, optional
 * reviews, heart visibility and optional appointment row.
 */
package net.quamera.customer.features.home.impl.ui.model

import net.quamera.customer.features.home.api.model.HomeBusiness
import net.quamera.customer.ui.listing.ReviewsParams

internal data class HomeFavoriteParams(
    val business: HomeBusiness,
    val name: String,
    val address: String,
    val coverPhotoUrl: String,
    val reviewsParams: ReviewsParams?,
    val heartVisible: Boolean,
    val appointment: HomeFavoriteAppointmentParams?
)

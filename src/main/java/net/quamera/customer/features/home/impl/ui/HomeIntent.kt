/*
 * Home screen user actions as a closed set: object cases carry no data, and class cases carry the
 * category or business they concern.
 */
package net.quamera.customer.features.home.impl.ui

import net.quamera.customer.features.home.api.model.HomeBusiness
import net.quamera.customer.features.home.api.model.HomeCategory

/**
 * Because this is sealed, a when over these cases needs no else branch.
 */
sealed interface HomeIntent {
    data object SearchClick : HomeIntent
    data object FavoritesInfoClick : HomeIntent
    data class CategoryClick(val category: HomeCategory) : HomeIntent
    data class FavoriteClick(val business: HomeBusiness) : HomeIntent
    data class FavoriteAppointmentClick(val business: HomeBusiness) : HomeIntent
    data class BookAgainClick(val business: HomeBusiness) : HomeIntent
}

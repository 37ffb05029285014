/*
 * Domain state for the Home screen, which starts as loading with empty lists; toUiState turns it
 * into HomeUiState.
 */
package net.quamera.customer.features.home.impl.ui

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import net.quamera.customer.features.home.api.model.HomeBusiness
import net.quamera.customer.features.home.api.model.HomeCategory

internal data class HomeState(
	val loading: Boolean = true,
	val categories: ImmutableList<HomeCategory> = persistentListOf(),
	val favorites: ImmutableList<HomeBusiness> = persistentListOf(),
	val distanceInMiles: Boolean = false,
)

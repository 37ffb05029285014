package net.quamera.customer.features.home.impl.ui

import kotlinx.collections.immutable.toImmutableList
import net.quamera.customer.features.home.impl.ui.model.toFavoriteParams
import net.quamera.customer.features.home.impl.ui.model.toParams

/**
 * Converts domain model [HomeState] into UI-ready [HomeUiState].
 *
 * Pure mapping function with no Android dependencies.
 */
internal fun HomeState.toUiState(): HomeUiState = HomeUiState(
	loading = loading,
	categories = categories.map { it.toParams() }.toImmutableList(),
	favorites = favorites
		.map { it.toFavoriteParams(distanceInMiles) }
		.toImmutableList(),
)

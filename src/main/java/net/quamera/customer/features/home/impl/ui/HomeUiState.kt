package net.quamera.customer.features.home.impl.ui

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import net.quamera.customer.features.home.impl.ui.model.HomeCategoryParams
import net.quamera.customer.features.home.impl.ui.model.HomeFavoriteParams

/**
 * UI-ready state for the Home screen.
 */
internal data class HomeUiState(
	val loading: Boolean = true,
	val categories: ImmutableList<HomeCategoryParams> = persistentListOf(),
	val favorites: ImmutableList<HomeFavoriteParams> = persistentListOf(),
)

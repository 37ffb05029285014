package net.quamera.customer.shared.navigation

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import net.quamera.shared.navigation.FragmentNavigationHandler
import net.quamera.shared.navigation.Navigation

/**
 * Hands QuameraApplication the loaders and the fragment handler that the feature modules bind for the
 * shared Navigation, which the application loads next to the kmp Navigation's map.
 */
@InstallIn(SingletonComponent::class)
@EntryPoint
interface SharedNavigationEntryPoint {

    fun navigationMapLoaders(): Set<@JvmSuppressWildcards Navigation.NavigationMapLoader>

    fun fragmentNavigationHandler(): FragmentNavigationHandler
}

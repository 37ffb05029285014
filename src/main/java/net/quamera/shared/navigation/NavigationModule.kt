package net.quamera.shared.navigation

import dagger.Binds
import dagger.Module

/**
 * Dependency injection module responsible for providing navigation-related bindings.
 *
 * Currently provides the default [Navigator] implementation backed by [RealNavigator].
 */
@Module
abstract class NavigationModule {

	/**
	 * Binds [RealNavigator] as the default [Navigator] implementation.
	 *
	 * @param real The concrete navigator implementation that delegates navigation
	 * operations to the current [android.app.Activity].
	 */
	@Binds
	abstract fun bindNavigator(real: RealNavigator): Navigator
}

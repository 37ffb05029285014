/*
 * Adds the reviews navigation map loader to a Dagger multibound set of
 * Navigation.NavigationMapLoader, so it is collected alongside other loaders in that set.
 */
package net.quamera.customer.features.businessdetails.impl.navigation

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoSet

import net.quamera.shared.navigation.Navigation

@Module
internal abstract class BusinessDetailsNavigationModule {

    @Binds
    @IntoSet
    abstract fun bindBusinessReviewsNavigationMapLoader(real: BusinessReviewsNavigationMapLoader): Navigation.NavigationMapLoader
}

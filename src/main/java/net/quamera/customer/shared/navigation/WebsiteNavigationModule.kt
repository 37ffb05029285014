package net.quamera.customer.shared.navigation

import dagger.Binds
import dagger.Module

import net.quamera.shared.navigation.WebsiteNavigator

/**
 * Screens that open web pages (chat links, the business's shop) get RealWebsiteNavigator, which needs
 * the Activity of the graph.
 */
@Module
abstract class WebsiteNavigationModule {

    @Binds
    abstract fun bindWebsiteNavigator(real: RealWebsiteNavigator): WebsiteNavigator
}

/*
 * Makes Dagger inject RealInTouchChannelNavigator wherever InTouchChannelNavigator is requested,
 * such as in the channel activity.
 */
package net.quamera.customer.features.intouchchat.impl.channel.navigation

import dagger.Binds
import dagger.Module

@Module
internal abstract class InTouchChannelNavigationAppModule {

    @Binds
    abstract fun bindInTouchChannelNavigator(real: RealInTouchChannelNavigator): InTouchChannelNavigator
}

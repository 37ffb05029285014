/*
 * Contributes RealFeedbackNavigationMapLoader as one member of the injected set of
 * Navigation.NavigationMapLoader, so any code collecting that set sees Feedback's entry.
 */
package net.quamera.customer.features.feedback.impl.navigation

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoSet
import net.quamera.kmp.common.logic.navigation.Navigation

@Module
internal abstract class FeedbackNavigationModule {

    @Binds
    @IntoSet
    abstract fun bindFeedbackNavigationMapLoader(
        real: RealFeedbackNavigationMapLoader,
    ): Navigation.NavigationMapLoader
}

package net.quamera.customer.features.feedback.impl.navigation

import dagger.Binds
import dagger.Module

@Module
internal abstract class FeedbackNavigationAppModule {

    /**
     * Lets callers inject FeedbackNavigator while Hilt supplies RealFeedbackNavigator.
     */
    @Binds
    abstract fun bindFeedbackNavigator(impl: RealFeedbackNavigator): FeedbackNavigator
}

/*
 * Pulls FeedbackNavigationModule's bindings into the Dagger graph through this empty including
 * module.
 */
package net.quamera.customer.features.feedback.impl.navigation;

@dagger.Module(
    includes = FeedbackNavigationModule.class
)
public final class HiltWrapper_FeedbackNavigationModule {
}

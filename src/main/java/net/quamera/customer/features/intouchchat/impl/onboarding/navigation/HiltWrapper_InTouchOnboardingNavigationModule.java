/*
 * Empty Dagger module that only brings in InTouchOnboardingNavigationModule's bindings by
 * inclusion.
 */
package net.quamera.customer.features.intouchchat.impl.onboarding.navigation;

import dagger.Module;

@Module(
    includes = {
        InTouchOnboardingNavigationModule.class
    }
)
public final class HiltWrapper_InTouchOnboardingNavigationModule {
}

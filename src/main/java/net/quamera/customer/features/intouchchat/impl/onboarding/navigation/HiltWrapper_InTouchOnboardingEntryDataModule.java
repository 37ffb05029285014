/*
 * Empty Dagger module that only brings in InTouchOnboardingEntryDataModule's bindings by
 * inclusion.
 */
package net.quamera.customer.features.intouchchat.impl.onboarding.navigation;

import dagger.Module;

@Module(
    includes = {
        InTouchOnboardingEntryDataModule.class
    }
)
public final class HiltWrapper_InTouchOnboardingEntryDataModule {
}

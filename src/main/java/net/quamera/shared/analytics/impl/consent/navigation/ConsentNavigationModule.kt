/*
 * Binds RealConsentNavigator as ConsentNavigator in the activity component, so the current
 * Activity can be injected into it.
 */
package net.quamera.shared.analytics.impl.consent.navigation

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import net.quamera.shared.analytics.api.consent.navigation.ConsentNavigator

@Module
@InstallIn(ActivityComponent::class)
internal abstract class ConsentNavigationModule {

    /**
     * Unscoped, so each injection point gets a new navigator.
     */
    @Binds
    abstract fun bindConsentNavigator(
        real: RealConsentNavigator
    ): ConsentNavigator
}

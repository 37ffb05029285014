/*
 * Maps the onboarding entry data class to InTouchOnboardingActivity, so navigation with an
 * InTouchOnboardingEntryDataObject opens that activity. InTouchOnboardingNavigationModule adds it
 * to the loader set.
 */
package net.quamera.customer.features.intouchchat.impl.onboarding.navigation

import javax.inject.Inject
import net.quamera.customer.features.intouchchat.impl.onboarding.InTouchOnboardingActivity
import net.quamera.shared.navigation.EntryDataObject
import net.quamera.shared.navigation.Navigation

internal class RealInTouchOnboardingNavigationMapLoader @Inject constructor() :
    Navigation.NavigationMapLoader() {

    override fun load(): Map<Class<out EntryDataObject>, Navigation.NavigationItem> {
        // Builds a new single-entry map on each call, and the key is the class object rather than
        // an instance.
        return mapOf(
            InTouchOnboardingEntryDataObject::class.java to Navigation.NavigationItem(
                activityClass = InTouchOnboardingActivity::class.java,
            ),
        )
    }
}

/*
 * Registers the logout screen with the shared navigation.
 */
package net.quamera.customer.features.logout.impl.navigation

import javax.inject.Inject
import net.quamera.customer.features.logout.api.navigation.LogoutEntryDataObject
import net.quamera.customer.features.logout.impl.LogoutActivity
import net.quamera.shared.navigation.EntryDataObject
import net.quamera.shared.navigation.Navigation

internal class RealLogoutNavigationMapLoader @Inject constructor() : Navigation.NavigationMapLoader() {

    /**
     * Maps LogoutEntryDataObject to LogoutActivity, so navigating with that entry type opens the
     * logout screen; it is the only mapping this loader supplies.
     */
    override fun load(): Map<Class<out EntryDataObject>, Navigation.NavigationItem> =
        mapOf(
            LogoutEntryDataObject::class.java to
                Navigation.NavigationItem(LogoutActivity::class.java),
        )
}

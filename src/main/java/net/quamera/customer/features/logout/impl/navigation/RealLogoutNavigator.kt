/*
 * Implements LogoutNavigator by delegating all Navigator members to the injected navigator and
 * adding one route to the main screen.
 */
package net.quamera.customer.features.logout.impl.navigation

import android.app.Activity
import javax.inject.Inject
import net.quamera.customer.features.logout.api.navigation.LogoutNavigator
import net.quamera.customer.utils.NavigationUtilsOld
import net.quamera.shared.navigation.Navigator

internal class RealLogoutNavigator @Inject constructor(
    private val activity: Activity,
    private val navigator: Navigator,
) : LogoutNavigator, Navigator by navigator {

    override fun navigateToMain() {
        // Starts the main screen from the injected activity through the older navigation utility.
        NavigationUtilsOld.Main.startActivity(activity, true, false, null)
    }
}

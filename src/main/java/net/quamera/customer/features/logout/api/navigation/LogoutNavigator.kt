package net.quamera.customer.features.logout.api.navigation

import net.quamera.shared.navigation.Navigator

/**
 * Public navigation API exposed by the logout feature.
 */
interface LogoutNavigator : Navigator {
    /**
     * The only destination this interface adds beyond Navigator.
     */
    fun navigateToMain()
}

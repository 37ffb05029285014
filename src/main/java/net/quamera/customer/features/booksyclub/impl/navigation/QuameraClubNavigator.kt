package net.quamera.customer.features.booksyclub.impl.navigation

import net.quamera.shared.navigation.Navigator

/**
 * Adds the two Quamera Club destinations on top of the generic Navigator operations.
 */
internal interface QuameraClubNavigator : Navigator {
    fun navigateToExplore()
    fun navigateToWebView(url: String)
}

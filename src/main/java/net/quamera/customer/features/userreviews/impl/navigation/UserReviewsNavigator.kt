/*
 * Extends Navigator with the two moves the user reviews screen needs.
 */
package net.quamera.customer.features.userreviews.impl.navigation

import net.quamera.shared.navigation.Navigator

interface UserReviewsNavigator : Navigator {
    fun navigateToBusinessDetails(businessId: Int)
    fun requestSoftRestart()
}

/*
 * Navigation actions the reviews screen needs, added on top of the general Navigator operations.
 */
package net.quamera.customer.features.businessdetails.impl.reviews.navigation

import net.quamera.shared.navigation.Navigator

interface BusinessReviewsNavigator : Navigator {

    fun navigateToConfirmedClientInfo()
    
    fun navigateToHowReviewsWork()
    
    fun navigateToReviewReport(reviewId: Int)
}

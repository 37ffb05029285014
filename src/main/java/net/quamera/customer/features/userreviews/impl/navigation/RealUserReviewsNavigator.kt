/*
 * Implements UserReviewsNavigator for one Activity, delegating the plain Navigator members to the
 * injected navigator and adding two feature-specific moves.
 */
package net.quamera.customer.features.userreviews.impl.navigation

import android.app.Activity

import javax.inject.Inject

import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants
import net.quamera.customer.mvvm.businessdetails.BusinessDetailsViewModel
import net.quamera.customer.utils.NavigationUtils
import net.quamera.customer.utils.NavigationUtilsOld
import net.quamera.shared.navigation.Navigator

class RealUserReviewsNavigator @Inject constructor(
    private val activity: Activity,
    private val navigator: Navigator,
) : UserReviewsNavigator, Navigator by navigator {
    override fun navigateToBusinessDetails(businessId: Int) {
        // Starts business details from the held activity, with the ReviewList booking source
        // carried in the entry object.
        NavigationUtils.start(
            currentActivity = activity,
            entryDataObject = BusinessDetailsViewModel.EntryDataObject(
                businessId = businessId,
                bookingSource = AnalyticsConstants.BookingSource.ReviewList,
            ),
        )
    }

    override fun requestSoftRestart() {
        // Passes the held activity to the older utility to request a soft restart.
        NavigationUtilsOld.RequestSoftRestart(activity)
    }
}

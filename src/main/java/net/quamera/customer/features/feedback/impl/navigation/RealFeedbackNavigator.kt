/*
 * Handles feedback navigation by opening the Facebook page and the app's store page through the
 * injected activity. Every other Navigator call is delegated to the injected navigator.
 */
package net.quamera.customer.features.feedback.impl.navigation

import android.app.Activity

import javax.inject.Inject

import net.quamera.customer.utils.FacebookUtils
import net.quamera.customer.utils.GooglePlayUtils
import net.quamera.shared.navigation.EntryDataObject
import net.quamera.shared.navigation.ExitDataObject
import net.quamera.shared.navigation.Navigator

internal class RealFeedbackNavigator @Inject constructor(
    private val activity: Activity,
    private val navigator: Navigator,
) : FeedbackNavigator,
    Navigator by navigator {

    override fun navigateToFacebookPage() {
        FacebookUtils.openQuameraFacebookPage(activity)
    }

    override fun navigateToGooglePage() {
        // The activity's own package name is passed, so the store page that opens is this app's
        // page.
        GooglePlayUtils.openAppPage(
            activity,
            activity.applicationContext.packageName,
        )
    }
}

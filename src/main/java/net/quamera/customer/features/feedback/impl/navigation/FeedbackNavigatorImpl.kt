/*
 * Opens the Facebook and Google Play pages from the held activity, and passes back and navigateTo
 * straight to the wrapped Navigator.
 */
package net.quamera.customer.features.feedback.impl.navigation

import android.app.Activity
import javax.inject.Inject
import net.quamera.customer.utils.FacebookUtils
import net.quamera.customer.utils.GooglePlayUtils
import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject
import net.quamera.shared.navigation.Navigator

/**
 * Real (Hilt) implementation of [FeedbackNavigator].
 */
internal class FeedbackNavigatorImpl @Inject constructor(
    private val activity: Activity,
    private val navigator: Navigator,
) : FeedbackNavigator {

    override fun navigateToFacebookPage() {
        FacebookUtils.openQuameraFacebookPage(activity)
    }

    override fun navigateToGooglePage() {
        // The app's own package name selects which store page opens.
        GooglePlayUtils.openAppPage(activity, activity.applicationContext.packageName)
    }

    override fun back() {
        // Delegates to the injected navigator; this class keeps no navigation state of its own.
        this.navigator.back()
    }

    override fun navigateTo(destination: CommonEntryDataObject) {
        this.navigator.navigateTo(destination = destination)
    }
}

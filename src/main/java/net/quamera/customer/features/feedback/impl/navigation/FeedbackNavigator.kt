/*
 * Navigator for the Feedback screen, adding links to two external pages.
 */
package net.quamera.customer.features.feedback.impl.navigation

import net.quamera.shared.navigation.Navigator

interface FeedbackNavigator : Navigator {
    fun navigateToFacebookPage()

    fun navigateToGooglePage()
}

/*
 * Lists the onboarding screens reported to analytics, each constant exposing one
 * FirebaseScreenName through the screenName property of FirebaseScreenNameContainer.
 */
package net.quamera.customer.analytics.features.onboarding

import net.quamera.customer.analytics.definitions.firebase.FirebaseScreenName
import net.quamera.customer.analytics.definitions.firebase.FirebaseScreenNameContainer

enum class OnboardingScreenName(
    override val screenName: FirebaseScreenName,
) : FirebaseScreenNameContainer {
    /**
     * Constant names drop the Onboarding prefix that the wrapped FirebaseScreenName values carry,
     * because the enum already scopes them to this flow.
     */
    INTRO(screenName = FirebaseScreenName.OnboardingIntro),
    LOCATION(screenName = FirebaseScreenName.OnboardingLocation),
    NOTIFICATIONS(screenName = FirebaseScreenName.OnboardingNotifications),
    GENDER(screenName = FirebaseScreenName.OnboardingGender),
    CATEGORY_SELECTED(screenName = FirebaseScreenName.OnboardingCategorySelected),
    SELECTION_EXPLORE(screenName = FirebaseScreenName.OnboardingSelectionExplore),
}

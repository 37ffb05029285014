package net.quamera.customer.analytics.features.familyandfriends

import net.quamera.customer.analytics.definitions.firebase.FirebaseEventSource
import net.quamera.customer.analytics.definitions.firebase.FirebaseEventSourceContainer

/**
 * Enum representing the different sources of events in the Family & Friends user flow.
 */
enum class FamilyAndFriendsEventSource(
    override val source: FirebaseEventSource
) : FirebaseEventSourceContainer {

    /**
     * Sources wrap FirebaseEventSource, which is separate from both screen names and actions.
     */
    PROFILE_SCREEN(FirebaseEventSource.ProfileScreen),
    DEEPLINK(FirebaseEventSource.Deeplink)
}

package net.quamera.customer.analytics.features.familyandfriends

import net.quamera.customer.analytics.definitions.firebase.FirebaseEventAction
import net.quamera.customer.analytics.definitions.firebase.FirebaseEventActionContainer

/**
 * Enum representing the different actions that can be separated to categorize interactions in the Family & Friends user flow.
 *
 * Use this enum to identify and handle specific actions performed by the customer while in the Family & Friends flow.
 */
enum class FamilyAndFriendsEventAction(
    override val action: FirebaseEventAction
) : FirebaseEventActionContainer {

    VIEW_OPENED(FirebaseEventAction.VIEW_OPENED),
    CANCEL_CLICKED(FirebaseEventAction.CANCEL_CLICKED),
    PROCEED_CLICKED(FirebaseEventAction.PROCEED_CLICKED),
    /**
     * LEARN_MORE_CLICKED and ADD_CONTACT_CLICKED appear only in this flow. The first three entries
     * wrap the same values as the search and experiment enums.
     */
    LEARN_MORE_CLICKED(FirebaseEventAction.LEARN_MORE_CLICKED),
    ADD_CONTACT_CLICKED(FirebaseEventAction.ADD_CONTACT_CLICKED)
}

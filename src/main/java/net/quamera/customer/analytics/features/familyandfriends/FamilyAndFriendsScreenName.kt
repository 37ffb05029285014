package net.quamera.customer.analytics.features.familyandfriends

import net.quamera.customer.analytics.definitions.firebase.FirebaseScreenName
import net.quamera.customer.analytics.definitions.firebase.FirebaseScreenNameContainer

/**
 * Enum representing the different screen names in the Family & Friends user flow.
 *
 * Use this enum to identify specific screens within the Family & Friends flow for analytics purposes.
 */
enum class FamilyAndFriendsScreenName(
    override val screenName: FirebaseScreenName
) : FirebaseScreenNameContainer {

    /**
     * The Ff spelling follows the wrapped FirebaseScreenName values. Renaming a constant here does
     * not change the value it forwards.
     */
    ADD_YOUR_FF(FirebaseScreenName.AddYourFf),
    EXPLANATION_PAGE(FirebaseScreenName.ExplanationPage),
    JOIN_FF(FirebaseScreenName.JoinFf),
    UNLINKING(FirebaseScreenName.Unlinking),
    UNABLE_TO_ADD(FirebaseScreenName.UnableToAdd),
    /**
     * FRIEND_UNLINKED and MEMBER_UNLINKED map to different FirebaseScreenName values, so they are
     * two distinct screens.
     */
    FRIEND_UNLINKED(FirebaseScreenName.FriendUnlinked),
    MEMBER_REMOVED(FirebaseScreenName.MemberRemoved),
    MEMBER_UNLINKED(FirebaseScreenName.MemberUnlinked),
    CHANGES_SAVED(FirebaseScreenName.ChangesSaved),
    MEMBER_INVITED(FirebaseScreenName.MemberInvited),
    MEMBER_ADDED(FirebaseScreenName.MemberAdded),
    ADD_MEMBER(FirebaseScreenName.AddMember),
    ACCESS_CONTACTS(FirebaseScreenName.AccessContacts),
    INVITATION_DENIED(FirebaseScreenName.InvitationDenied),
    INVITATION_EXPIRED(FirebaseScreenName.InvitationExpired)
}

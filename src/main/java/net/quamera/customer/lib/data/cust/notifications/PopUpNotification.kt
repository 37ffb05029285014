/*
 * Groups the pop-up notification types under separate JSON keys, each field nullable with a null
 * default, so a caller checks which fields are non-null to find the pop-ups present. The consents
 * key here holds a whole CustomFormsPopUpNotification, whose own consents key then holds the form
 * list. whatIsNewFamilyAndFriends is typed as the base class, so it carries only an id.
 */
package net.quamera.customer.lib.data.cust.notifications

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import net.quamera.customer.lib.data.cust.familyandfriends.FamilyAndFriendsInvitationPopUpNotification
import net.quamera.customer.lib.data.cust.familyandfriends.FamilyAndFriendsInvitationResponsePopUpNotification
import net.quamera.customer.lib.data.cust.familyandfriends.FamilyAndFriendsUnlinkedPopUpNotification

/**
 * Calling the constructor with no arguments yields a wrapper in which every pop-up field is null.
 */
data class PopUpNotification(
    @SerializedName("meet_me_again")
    val meetMeAgain: MeetMeAgainPopUpNotification? = null,

    @SerializedName("short_review")
    val shortReview: ShortReviewPopUpNotification? = null,

    @SerializedName("referral_c2b_reward_change")
    val referralRewardChange: ReferralRewardChangePopUpNotification? = null,

    @SerializedName("consents")
    val customForms: CustomFormsPopUpNotification? = null,

    @SerializedName("family_and_friends_invitation")
    val familyAndFriendsInvitation: FamilyAndFriendsInvitationPopUpNotification? = null,

    @SerializedName("family_friends_invitation_resp")
    val familyAndFriendsInvitationResponse: FamilyAndFriendsInvitationResponsePopUpNotification? = null,

    @SerializedName("family_and_friends_unlink")
    val familyAndFriendsUnlinked: FamilyAndFriendsUnlinkedPopUpNotification? = null,

    @SerializedName("what_is_new_family_and_friends")
    val whatIsNewFamilyAndFriends: BasePopUpNotification? = null,
) : Serializable

/*
 * Groups the pop-up payloads that arrive together, with one nullable field per JSON key, so the
 * non-null fields mark which pop-ups came in. Gson maps each key through its annotation. Several
 * property names differ from their keys, such as referral_c2b_reward_change and
 * family_friends_invitation_resp, so the annotation value, not the property name, has to match the
 * incoming JSON.
 */
package net.quamera.customer.lib.data.cust

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import net.quamera.customer.lib.data.cust.familyandfriends.FamilyAndFriendsInvitationPopUpNotification
import net.quamera.customer.lib.data.cust.familyandfriends.FamilyAndFriendsInvitationResponsePopUpNotification
import net.quamera.customer.lib.data.cust.familyandfriends.FamilyAndFriendsUnlinkedPopUpNotification

/**
 * whatIsNewFamilyAndFriends is typed as the base class, so only its id is read from that entry;
 * being Serializable, the whole object can be put into an Intent extra or Bundle.
 */
class PopUpNotification(
    @SerializedName("meet_me_again")
    val meetMeAgain: MeetMeAgainPopUpNotification? = null,

    @SerializedName("short_review")
    val shortReview: ShortReviewPopUpNotification? = null,

    @SerializedName("referral_c2b_reward_change")
    val referralRewardChange: ReferralRewardChangePopUpNotification? = null,

    @SerializedName("cross_booking_after_first")
    val crossBooking: CrossBookingPopUpNotification? = null,

    @SerializedName("consents")
    val consent: CustomFormsPopUpNotification? = null,

    @SerializedName("family_and_friends_invitation")
    val familyAndFriendsInvitation: FamilyAndFriendsInvitationPopUpNotification? = null,

    @SerializedName("family_friends_invitation_resp")
    val familyAndFriendsInvitationResponse: FamilyAndFriendsInvitationResponsePopUpNotification? = null,

    @SerializedName("family_and_friends_unlink")
    val familyAndFriendsUnlinked: FamilyAndFriendsUnlinkedPopUpNotification? = null,

    @SerializedName("what_is_new_family_and_friends")
    val whatIsNewFamilyAndFriends: BasePopUpNotification? = null
) : Serializable

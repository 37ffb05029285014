/*
 * Extends BasePopUpNotification with a member's full name and an invitation status. Gson maps the
 * status from one-letter codes through FamilyAndFriendsInvitationStatus.
 */
package net.quamera.customer.lib.data.cust.familyandfriends

import com.google.gson.annotations.SerializedName
import net.quamera.customer.lib.data.cust.notifications.BasePopUpNotification

open class FamilyAndFriendsInvitationResponsePopUpNotification(
    @SerializedName("member_full_name")
    val memberFullName: String? = null,
    @SerializedName("invitation_status")
    val invitationStatus: FamilyAndFriendsInvitationStatus? = null,
) : BasePopUpNotification()

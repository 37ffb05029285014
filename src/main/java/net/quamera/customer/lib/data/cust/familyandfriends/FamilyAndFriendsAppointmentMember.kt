/*
 * Adds user and member ids to the shared name, photo and relationship fields. The class is open,
 * so further member types can extend it.
 */
package net.quamera.customer.lib.data.cust.familyandfriends

import com.google.gson.annotations.SerializedName

open class FamilyAndFriendsAppointmentMember(
    @SerializedName("user_id")
    val userId: Int? = null,
    @SerializedName("member_id")
    val memberId: Int? = null,
) : FamilyAndFriendsBaseMember()

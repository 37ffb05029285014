/*
 * Holds the family-and-friends member and invited lists, read only through accessors that drop
 * entries with a null relationshipType.
 */
package net.quamera.customer.lib.connection.response.cust.familyandfriends

import com.google.gson.annotations.SerializedName

import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.customer.lib.data.cust.familyandfriends.FamilyAndFriendsMember

class FamilyAndFriendsResponse(
    @SerializedName("members")
    private val members: List<FamilyAndFriendsMember>? = null,
    @SerializedName("invited")
    private val invitedMembers: List<FamilyAndFriendsMember>? = null
) : BaseResponse() {
    /**
     * Never returns null: a missing list becomes an empty list before filtering.
     */
    fun safeGetMembers(): List<FamilyAndFriendsMember> {
        return (members ?: emptyList()).filter { it.relationshipType != null }
    }

    fun safeGetInvitedMembers(): List<FamilyAndFriendsMember> {
        return (invitedMembers ?: emptyList()).filter { it.relationshipType != null }
    }

    /**
     * Unlike the other accessors, returns null when members is absent, and it also leaves out
     * parents.
     */
    fun safeGetMembersAvailableToBook(): List<FamilyAndFriendsMember>? {
        return members?.filter { !it.isParent && it.relationshipType != null }
    }
}

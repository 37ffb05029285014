/*
 * Holds an invitation's parent member and its key as decoded by Gson; either is null when missing
 * from the JSON.
 */
package net.quamera.customer.lib.data.cust.familyandfriends

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class FamilyAndFriendsInvitation(
    @SerializedName("parent")
    val parent: FamilyAndFriendsMember? = null,
    @SerializedName("key")
    val key: String? = null,
) : Serializable

/*
 * Pairs a member id with a parent id under the Gson keys "member" and "parent". Both values are
 * nullable and default to null.
 */
package net.quamera.customer.lib.data.cust.familyandfriends

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class FamilyAndFriendsUnlinkParams(
    @SerializedName("member")
    val memberId: Int? = null,

    @SerializedName("parent")
    val parentId: Int? = null,
) : Serializable

/*
 * Holds the member to book for, which Gson writes or reads under the JSON key "member". The id may
 * be null.
 */
package net.quamera.customer.lib.data.cust.familyandfriends

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class FamilyAndFriendsBookForParams(
    @SerializedName("member")
    val memberId: Int?,
) : Serializable

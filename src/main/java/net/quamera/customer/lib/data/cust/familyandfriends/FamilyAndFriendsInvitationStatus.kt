/*
 * Lists the invitation outcomes, which Gson decodes from "A", "R" and "E"; any other code is read
 * as null.
 */
package net.quamera.customer.lib.data.cust.familyandfriends

import com.google.gson.annotations.SerializedName

enum class FamilyAndFriendsInvitationStatus {
    @SerializedName("A")
    ACCEPTED,
    @SerializedName("R")
    REJECTED,
    @SerializedName("E")
    EXPIRED,
}

/*
 * Milestone states read by Gson from the matching uppercase strings; an unrecognised string
 * becomes null.
 */
package net.quamera.customer.features.booksyclub.impl.data.model

import com.google.gson.annotations.SerializedName

enum class ClubMilestoneStatusDto {
    @SerializedName("REDEEMABLE") REDEEMABLE,
    @SerializedName("REACHABLE") REACHABLE,
    @SerializedName("LOCKED") LOCKED,
}

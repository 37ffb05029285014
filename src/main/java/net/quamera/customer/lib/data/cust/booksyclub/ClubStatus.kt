/*
 * Maps club status strings from JSON to constants through Gson names; an unlisted string yields
 * null rather than an error.
 */
package net.quamera.customer.lib.data.cust.booksyclub

import com.google.gson.annotations.SerializedName

enum class ClubStatus {
    @SerializedName("enrolled")
    ENROLLED,

    @SerializedName("eligible")
    ELIGIBLE,

    @SerializedName("not_eligible")
    NOT_ELIGIBLE,

    @SerializedName("waitlist_full")
    WAITLIST_FULL,

    @SerializedName("club_paused")
    CLUB_PAUSED
}

/*
 * Carries club waitlist state: whether the user is on the waitlist, should be shown it, or already
 * dismissed it; each flag defaults to false.
 */
package net.quamera.customer.lib.connection.response.cust.booksyclub

import com.google.gson.annotations.SerializedName

import net.quamera.common.base.networking.response.BaseResponse

data class QuameraClubWaitlistResponse(
    @SerializedName("on_waitlist")
    val onWaitlist: Boolean = false,
    @SerializedName("should_show")
    val shouldShow: Boolean = false,
    @SerializedName("has_dismissed")
    val hasDismissed: Boolean = false,
) : BaseResponse()

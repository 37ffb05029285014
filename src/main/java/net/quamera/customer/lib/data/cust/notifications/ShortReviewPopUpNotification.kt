/*
 * Pop-up notification for a short review, naming the business and staffer, with a booking id that
 * defaults to 0.
 */
package net.quamera.customer.lib.data.cust.notifications

import com.google.gson.annotations.SerializedName

import net.quamera.customer.lib.data.Business

open class ShortReviewPopUpNotification(
    @SerializedName("business")
    val business: Business? = null,

    @SerializedName("staffer_name")
    val staffer: String? = null,

    @SerializedName("booking_id")
    val bookingId: Int = 0,
) : BasePopUpNotification()

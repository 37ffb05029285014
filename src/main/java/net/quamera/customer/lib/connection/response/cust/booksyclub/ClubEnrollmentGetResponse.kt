/*
 * Gson model for the enrollment GET reply, carrying only a ClubStatus.
 */
package net.quamera.customer.lib.connection.response.cust.booksyclub

import com.google.gson.annotations.SerializedName

import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.customer.lib.data.cust.booksyclub.ClubStatus

/**
 * status stays null when the key is absent.
 */
data class ClubEnrollmentGetResponse(
    @SerializedName("status") val status: ClubStatus? = null
) : BaseResponse()

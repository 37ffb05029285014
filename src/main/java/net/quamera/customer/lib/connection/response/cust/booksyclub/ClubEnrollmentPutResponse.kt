/*
 * Gson model for the enrollment PUT reply.
 */
package net.quamera.customer.lib.connection.response.cust.booksyclub

import com.google.gson.annotations.SerializedName

import net.quamera.common.base.networking.response.BaseResponse

/**
 * isNewEnrollment defaults to false and welcomeBonusPoints to null when their keys are absent.
 */
data class ClubEnrollmentPutResponse(
    @SerializedName("is_new_enrollment") val isNewEnrollment: Boolean = false,
    @SerializedName("welcome_bonus_points") val welcomeBonusPoints: Int? = null
) : BaseResponse()

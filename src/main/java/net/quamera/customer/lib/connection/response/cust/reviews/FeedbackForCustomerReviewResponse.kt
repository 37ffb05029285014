/*
 * Gson maps this response's feedback_status JSON field into a FeedbackStatus, which is null when
 * the field is absent, alongside whatever BaseResponse carries.
 */
package net.quamera.customer.lib.connection.response.cust.reviews

import com.google.gson.annotations.SerializedName

import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.customer.lib.data.cust.review.FeedbackStatus

class FeedbackForCustomerReviewResponse(
    @SerializedName("feedback_status")
    val feedbackStatus: FeedbackStatus? = null
) : BaseResponse()

/*
 * Response body for the feedback calls. It adds the feedback_status field to BaseResponse, and
 * Gson fills that field while parsing.
 */
package net.quamera.customer.lib.connection.response.cust.reviews;

import com.google.gson.annotations.SerializedName;

import net.quamera.customer.lib.connection.response.BaseResponse;
import net.quamera.customer.lib.data.cust.review.FeedbackStatus;

public class CreateFeedbackForCustomerReviewResponse extends BaseResponse {

    @SerializedName("feedback_status")
    private FeedbackStatus mFeedbackStatus;

    public CreateFeedbackForCustomerReviewResponse() {
        super();
    }

    /**
     * Returns null when the server omits feedback_status.
     */
    public FeedbackStatus getFeedbackStatus() {
        return mFeedbackStatus;
    }
}

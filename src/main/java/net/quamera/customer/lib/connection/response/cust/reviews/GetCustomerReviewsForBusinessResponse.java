/*
 * Parsed body of the paged review list for a business. It holds an echo of the page settings, the
 * business's own stars and rank, its Google and Yelp ratings, its review counts per rank, and the
 * reviews on this page. Gson fills each field from its snake_case key. Boxed fields stay null when
 * their key is absent, while the two int counts fall back to 0.
 */
package net.quamera.customer.lib.connection.response.cust.reviews;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import net.quamera.customer.lib.connection.response.BaseResponse;
import net.quamera.customer.lib.data.cust.review.ReviewDetailed;
import net.quamera.customer.lib.data.cust.review.ReviewNumPerRank;

public class GetCustomerReviewsForBusinessResponse extends BaseResponse {
    @SerializedName("reviews_page")
    private Integer mReviewsPage;

    @SerializedName("reviews_per_page")
    private Integer mReviewsPerPage;

    @SerializedName("reviews_stars")
    private Integer mReviewsStars;

    @SerializedName("reviews_rank")
    private Float mReviewsRank;

    @SerializedName("google_rating")
    private Double googleRating;

    @SerializedName("google_user_ratings_total")
    private Integer googleUserRatingsTotal;

    /**
     * Per-rank review counts arrive as a nested object; the field is null if num_reviews_per_rank
     * is missing.
     */
    @SerializedName(value = "num_reviews_per_rank")
    private ReviewNumPerRank mReviewNumPerRank;

    /**
     * Holds only the reviews of the requested page, not all reviews of the business.
     */
    @SerializedName(value = "reviews")
    private List<ReviewDetailed> mReviews;

    /**
     * This field is a primitive, so a missing reviews_count reads as 0 rather than null.
     */
    @SerializedName(value = "reviews_count")
    private int mReviewsCount;

    @SerializedName(value = "reviews_with_awaiting_count")
    private int mReviewsWithAwaitingCount;

    @SerializedName("yelp_reviews_count")
    private Integer yelpReviewsCount;

    @SerializedName("yelp_rating")
    private Double yelpRating;

    public GetCustomerReviewsForBusinessResponse() {
        super();
    }

    public Double getGoogleRating() {
        return googleRating;
    }

    public Integer getGoogleUserRatingsTotal() {
        return googleUserRatingsTotal;
    }

    public ReviewNumPerRank getReviewNumPerRank() {
        return mReviewNumPerRank;
    }

    public List<ReviewDetailed> getReviews() {
        return mReviews;
    }

    public int getReviewsCount() {
        return mReviewsCount;
    }

    public Integer getReviewsPage() {
        return mReviewsPage;
    }

    public Integer getReviewsPerPage() {
        return mReviewsPerPage;
    }

    /**
     * Returns null when reviews_rank is absent, so callers that unbox the value must check it
     * first.
     */
    public Float getReviewsRank() {
        return mReviewsRank;
    }

    /**
     * The only getter that replaces null: a missing reviews_stars yields 0, so unboxing the result
     * cannot throw.
     */
    public Integer getReviewsStars() {
        return (mReviewsStars == null) ? 0 : mReviewsStars;
    }

    public int getReviewsWithAwaitingCount() {
        return mReviewsWithAwaitingCount;
    }

    public Double getYelpRating() {
        return yelpRating;
    }

    public Integer getYelpReviewsCount() {
        return yelpReviewsCount;
    }
}

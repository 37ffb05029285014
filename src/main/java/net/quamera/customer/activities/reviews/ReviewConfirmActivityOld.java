/*
 * Saves a customer's review of a business, syncs its photos while showing progress, and then shows
 * a success status screen. On creation it posts a new review, or puts an edit if a review id came
 * in the intent. The save callback reports analytics, may prompt for a store rating, keeps the
 * returned detailed review and starts photo syncing. Deletions are all queued at once without
 * waiting, while uploads run one at a time: each upload callback advances a shared index and
 * starts the next upload until the list runs out.
 */
package net.quamera.customer.activities.reviews;

import android.os.Bundle;

import java.util.ArrayList;

import net.quamera.common.base.utils.StringUtils;
import net.quamera.common.base.utils.extensions.SerializableUtils;
import net.quamera.customer.QuameraApplication;
import net.quamera.customer.R;
import net.quamera.customer.activities.StatusActivity;
import net.quamera.customer.basic.android.utils.ui.UiUtils;
import net.quamera.customer.lib.connection.RequestResultListener;
import net.quamera.customer.lib.connection.request.cust.reviews.BusinessReviewsRequest;
import net.quamera.customer.lib.data.cust.review.BusinessSimplified;
import net.quamera.customer.lib.data.cust.review.Review;
import net.quamera.customer.lib.data.cust.review.ReviewDetailed;
import net.quamera.customer.lib.data.cust.review.ReviewPhoto;
import net.quamera.customer.utils.ImageUploadUtils;
import net.quamera.customer.utils.NavigationUtilsOld;

public class ReviewConfirmActivityOld extends StatusActivity {

	private BusinessSimplified business;
	private Review review;
	private Integer reviewId;
	private ReviewDetailed reviewDetailed;
	private ArrayList<ReviewPhoto> photosToUpload = new ArrayList<ReviewPhoto>();
	private ArrayList<ReviewPhoto> photosToDelete = new ArrayList<ReviewPhoto>();
	private int currentUploadImageIndex;

	/**
	 * Runs on the UI thread because it shows toasts and changes progress text. A failed upload is
	 * only reported, and the index still advances so the chain moves on. A null response is
	 * ignored, and no further upload starts.
	 */
	private final RequestResultListener onPhotoUploadRequestResult = (response) -> runOnUiThread(() -> {
		if (response != null) {
			if (response.hasException()) {
				UiUtils.showToastFromException(this, response);
			}
			currentUploadImageIndex++;
			uploadPhotoAtIndex(currentUploadImageIndex);
		}
	});

	/**
	 * Deletions run outside the upload chain, and their outcome only produces a toast on failure.
	 */
	private final RequestResultListener onPhotoDeleteRequestResult = (response) -> runOnUiThread(() -> {
		if (response != null) {
			if (response.hasException()) {
				UiUtils.showToastFromException(this, response);
			}
		}
	});

	/**
	 * Only a failed save ends the screen early, with a cancelled result. On success the response
	 * is the saved review, whose id the photo requests need because reviewId is null for a new
	 * review.
	 */
	private final RequestResultListener onCreateReviewRequestResult = (response) -> runOnUiThread(() -> {
		if (response != null) {
			if (response.hasException()){
				UiUtils.showToastFromException(this, response);
				finishWithResult(false);
				return;
			}
			//quamera events only for adding new review
			if (reviewId == null) {
				getAnalyticsResolver().reportReviewSubmitted(review.getRank(), business.getId());
			}
			// A rank of 4 or above, such as 5, may trigger the store rating prompt, while null or
			// 3 skips it.
			if (review.getRank() != null && review.getRank() >= 4) {
				getUtilsResolver().googlePlayUtilsTryToShowGoogleReviewDialog(null);
			}
			reviewDetailed = (ReviewDetailed) response;
			this.requestDeletePhotos();
		}
	});
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setProgressText(R.string.loading);
		requestSaveReview();
	}

	@Override
	protected void initData() {
		// A missing review_id means create mode, and it also decides which title the status screen
		// shows.
		review = (Review) SerializableUtils.getIntentSerializable(getIntent(), "review");
		reviewId = (Integer) SerializableUtils.getIntentSerializable(getIntent(), "review_id");
		business = (BusinessSimplified) SerializableUtils.getIntentSerializable(getIntent(), "business");
		photosToUpload = (ArrayList<ReviewPhoto>) getIntent().getSerializableExtra("photos_to_upload");
		photosToDelete = (ArrayList<ReviewPhoto>) getIntent().getSerializableExtra("photos_to_delete");
	}

	@Override
	protected void confStatusAfterAnimation() {
		setImage(R.drawable.status_success);
		setBackgroundColor(R.color.green_status);
		if (reviewId == null) {
			setTitle(R.string.review_added);
		} else {
			setTitle(R.string.review_edited);
		}
		setDescription(StringUtils.formatSafe(getString(R.string.review_added_description), business.getName()));
		setConfirmText(R.string.ok_got_it);
	}

	@Override
	protected void onConfirmButtonClicked() {
		finishWithResult(true);
	}

	/**
	 * true maps to RESULT_OK and false to RESULT_CANCELED, with no result data.
	 */
	private void finishWithResult(boolean isSuccess) {
		NavigationUtilsOld.finishWithResult(this, isSuccess ? RESULT_OK : RESULT_CANCELED, null);
	}
	
	private void requestSaveReview() {
		BusinessReviewsRequest businessReviewsRequest = getRequestEndpoint(
				BusinessReviewsRequest.class);
		if(reviewId == null) {
			QuameraApplication.getConnectionHandlerAsync().addRequest(businessReviewsRequest.post(business.getId(), review), this.onCreateReviewRequestResult);
		} else {
			QuameraApplication.getConnectionHandlerAsync().addRequest(businessReviewsRequest.put(business.getId(), reviewId, review), this.onCreateReviewRequestResult);
		}
	}
	
	/**
	 * Stops when index equals the list size. With three photos, uploads run for 0, 1 and 2, and
	 * the callback for 2 calls this with 3, which hides progress, clears the list and sets
	 * success. The progress text gets the index plus one and the total, so 1 and 3 for the first
	 * photo.
	 */
	private void uploadPhotoAtIndex(int index) {
		if (index == photosToUpload.size()) {
			hideProgressDialog();
			photosToUpload.clear();
			success = true;
			return;
		}
		setProgressText(StringUtils.formatSafe(
				getString(R.string.review_upload_photo_progress),
				(currentUploadImageIndex + 1), photosToUpload.size()));
		BusinessReviewsRequest businessReviewsRequest = getRequestEndpoint(
				BusinessReviewsRequest.class);
		QuameraApplication.getConnectionHandlerAsync().addRequest(
				businessReviewsRequest.postPhotos(business.getId(), reviewDetailed.getId(),
						ImageUploadUtils.getImagePart(photosToUpload.get(index).getUrl())),
				this.onPhotoUploadRequestResult);
	}
	
	private void requestDeletePhotos() {
		for (ReviewPhoto photo : photosToDelete) {
			BusinessReviewsRequest businessReviewsRequest = getRequestEndpoint(
					BusinessReviewsRequest.class);
			QuameraApplication.getConnectionHandlerAsync().addRequest(businessReviewsRequest.delete(
					business.getId(), reviewDetailed.getId(), photo.getId()),
					this.onPhotoDeleteRequestResult);
		}
		// Reset before the first upload because each upload callback increments this field to pick
		// the next photo, and an empty upload list finishes at once.
		currentUploadImageIndex = 0;
		photosToDelete.clear();
		uploadPhotoAtIndex(currentUploadImageIndex);
	}
}

/*
 * Saves a review from the intent, then applies its photo changes, while the status screen shows
 * progress and then a success message. `requestSaveReview` posts a new review when `reviewId` is
 * null and puts an edit otherwise; its listener stores the returned `ReviewDetailed` and starts
 * photo work. Photo deletions are queued together without waiting for their results. Uploads then
 * run one at a time, each started from the previous upload's callback through the shared
 * `currentUploadImageIndex`. `review`, `reviewId` and `business` must be loaded from the intent
 * before `onCreate` issues the save request.
 */
package net.quamera.customer.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

import net.quamera.customer.QuameraApplication;
import net.quamera.customer.R;
import net.quamera.customer.lib.connection.RequestResultListener;
import net.quamera.customer.lib.connection.request.cust.reviews.BusinessReviewsRequest;
import net.quamera.customer.lib.data.cust.review.BusinessSimplified;
import net.quamera.customer.lib.data.cust.review.Review;
import net.quamera.customer.lib.data.cust.review.ReviewDetailed;
import net.quamera.customer.lib.data.cust.review.ReviewPhoto;
import net.quamera.customer.mvvm.onboarding.SelectedForYouViewModel;
import net.quamera.customer.utils.GooglePlayUtils;
import net.quamera.customer.utils.ImageUploadUtils;
import net.quamera.customer.utils.NavigationUtils;
import net.quamera.customer.utils.NavigationUtilsOld;
import net.quamera.customer.utils.SelectedForYouUtils;
import net.quamera.customer.utils.UiUtils;
import net.quamera.customer.utils.extensions.SerializableUtils;
import net.quamera.customer.utils.featuremanagement.FeatureFlags;

public class ReviewConfirmActivity extends StatusActivity {

    /**
     * Server response of the save; stays null until the save succeeds, which is why the confirm
     * handler checks it before reading its id.
     */
    private ReviewDetailed reviewDetailed;
    private Review review;
    /**
     * Null means a new review and non-null means editing one; it picks post versus put, the title,
     * whether submission is reported, and whether the selected-for-you flow may open.
     */
    private Integer reviewId;
    private BusinessSimplified business;
    private ArrayList<ReviewPhoto> photosToUpload = new ArrayList<>();
    private ArrayList<ReviewPhoto> photosToDelete = new ArrayList<>();
    /**
     * Index into `photosToUpload` of the upload in flight; the upload callback pre-increments it
     * before the next call.
     */
    private int currentUploadImageIndex;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setProgressText(R.string.loading);
        requestSaveReview();
    }

    @Override
    protected void initData() {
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

        // Same null test as `requestSaveReview`, so the title matches the request that was sent.
        if (reviewId == null) {
            setTitle(R.string.review_added);
        } else {
            setTitle(R.string.review_edited);
        }
        setDescription(String.format(getString(R.string.review_added_description), business.getName()));
        setConfirmText(R.string.ok_got_it);
    }

    @Override
    protected void onConfirmButtonClicked() {
        // `reviewDetailed` is also required because the selected-for-you flow is keyed by the
        // saved review's id.
        if (shouldShowSelectedForYou() && reviewDetailed != null) {
            navigateTo(new SelectedForYouViewModel.EntryDataObject(new SelectedForYouUtils.NavigationFlow.NegativeReview(reviewDetailed.getId())));
        } else {
            finishWithResult(true);
        }
    }

    private void finishWithResult(boolean success) {
        NavigationUtilsOld.finishWithResult(this, success ? Activity.RESULT_OK : Activity.RESULT_CANCELED, null);
    }

    /**
     * Delete requests reuse the saved review's id from `reviewDetailed`, so this runs only after a
     * successful save.
     */
    private void requestDeletePhotos() {
        for (ReviewPhoto photo : photosToDelete) {
            BusinessReviewsRequest req = getRequestEndpoint(BusinessReviewsRequest.class);
            QuameraApplication.getConnectionHandlerAsync().addRequest(req.delete(business.getId(), reviewDetailed.getId(), photo.getId()),
                    onPhotoDeleteRequestResult);
        }

        currentUploadImageIndex = 0;
        // Cleared after the loop, since clearing during the for-each would throw
        // `ConcurrentModificationException`.
        photosToDelete.clear();
        uploadPhotoAtIndex(currentUploadImageIndex);
    }

    private final RequestResultListener onCreateReviewRequestResult = requestResult -> {
        runOnUiThread(() -> {
            if (requestResult != null) {
                if (requestResult.hasException()) {
                    UiUtils.showToastFromException(ReviewConfirmActivity.this, requestResult);
                    finishWithResult(false);
                } else {
                    if (reviewId == null) {
                        getAnalyticsResolver().reportReviewSubmitted(review.getRank(), business.getId());
                    }
                    // Ranks of 4 or more ask for a Play review; `shouldShowSelectedForYou` uses 3
                    // or less, so a new review never triggers both.
                    if (review.getRank() != null && review.getRank() >= 4) {
                        GooglePlayUtils.tryToShowReviewDialog(ReviewConfirmActivity.this, null);
                    }
                    // On a save error the screen finishes as cancelled and no photo work starts.
                    reviewDetailed = (ReviewDetailed) requestResult;
                    requestDeletePhotos();
                }
            }
        });
    };

    private void requestSaveReview() {
        BusinessReviewsRequest req = getRequestEndpoint(BusinessReviewsRequest.class);

        if (reviewId == null) {
            QuameraApplication.getConnectionHandlerAsync().addRequest(req.post(business.getId(), review), onCreateReviewRequestResult);
        } else {
            QuameraApplication.getConnectionHandlerAsync().addRequest(req.put(business.getId(), reviewId, review), onCreateReviewRequestResult);
        }
    }

    private boolean shouldShowSelectedForYou() {
        return getExternalToolsResolver().featureFlagsGet(FeatureFlags.FEATURE_S4U_AFTER_NEGATIVE_REVIEW) &&
                reviewId == null &&
                review.getRank() != null &&
                review.getRank() <= 3;
    }

    /**
     * Chains itself through the upload callback and stops when `index` equals the list size. With
     * two photos it shows "1 of 2", then "2 of 2", then index 2 ends it. An empty list ends on the
     * first call.
     */
    private void uploadPhotoAtIndex(int index) {
        if (index == photosToUpload.size()) {
            hideProgressDialog();
            photosToUpload.clear();

            success = true;
        } else {
            // Uses `currentUploadImageIndex` rather than `index`; both hold the same value because
            // every caller passes that field.
            setProgressText(String.format(getString(R.string.review_upload_photo_progress), currentUploadImageIndex + 1, photosToUpload.size()));

            BusinessReviewsRequest req = getRequestEndpoint(BusinessReviewsRequest.class);
            QuameraApplication.getConnectionHandlerAsync().addRequest(req.postPhotos(business.getId(), reviewDetailed.getId(),
                    ImageUploadUtils.getImagePart(photosToUpload.get(index).getUrl())), onPhotoUploadRequestResult);
        }
    }

    private final RequestResultListener onPhotoUploadRequestResult = requestResult -> {
        runOnUiThread(() -> {
            if (requestResult != null) {
                if (requestResult.hasException()) {
                    UiUtils.showToastFromException(ReviewConfirmActivity.this, requestResult);
                }
                // A failed upload is only toasted, and the chain moves on, so one bad photo
                // doesn't block the rest.
                uploadPhotoAtIndex(++currentUploadImageIndex); // continue even when error
            }
        });
    };

    private final RequestResultListener onPhotoDeleteRequestResult = requestResult -> {
        runOnUiThread(() -> {
            // Delete results only report errors; nothing waits on them before uploads begin.
            if (requestResult != null && requestResult.hasException()) {
                UiUtils.showToastFromException(ReviewConfirmActivity.this, requestResult);
            }
        });
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Returning from the selected-for-you screen ends this one with success, whatever that
        // screen's result code was.
        if (requestCode == NavigationUtils.ActivityStartParams.SELECTED_FOR_YOU.requestCode) {
            finishWithResult(true);
        }
    }

}

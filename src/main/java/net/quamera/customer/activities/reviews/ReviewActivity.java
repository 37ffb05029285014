/*
 * Lets a customer write a new review of a business or edit an existing one, with a star rating,
 * text and up to six photos. onCreate reads the intent extras, then loads whatever is missing:
 * business details first, then review details when a review id was given. Each result comes back
 * through a listener that fills the form via confFields on the UI thread. Photo picks and removals
 * are tracked in three lists that drive the horizontal photo strip and are handed to the
 * confirmation screen by saveReview. A successful result from that screen finishes this activity
 * with RESULT_OK.
 */
package net.quamera.customer.activities.reviews;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;

import kotlin.Unit;

import net.quamera.common.base.utils.StringUtils;
import net.quamera.common.base.utils.extensions.SerializableUtils;
import net.quamera.customer.QuameraApplication;
import net.quamera.customer.R;
import net.quamera.customer.activities.base.BaseActivity;
import net.quamera.customer.basic.android.utils.file.FileUtils;
import net.quamera.customer.basic.android.utils.ui.UiUtils;
import net.quamera.customer.data.ImageCropMode;
import net.quamera.customer.databinding.ActivityReviewBinding;
import net.quamera.customer.lib.connection.RequestResultListener;
import net.quamera.customer.lib.connection.request.cust.BusinessDetailsRequest;
import net.quamera.customer.lib.connection.request.cust.reviews.BusinessReviewsRequest;
import net.quamera.customer.lib.connection.response.cust.BusinessDetailsResponse;
import net.quamera.customer.lib.data.BusinessDetails;
import net.quamera.customer.lib.data.cust.review.BusinessSimplified;
import net.quamera.customer.lib.data.cust.review.Review;
import net.quamera.customer.lib.data.cust.review.ReviewDetailed;
import net.quamera.customer.lib.data.cust.review.ReviewPhoto;
import net.quamera.customer.mvvm.reviews.ReviewConfirmViewModel;
import net.quamera.customer.utils.AfterTextChangedWatcher;
import net.quamera.customer.utils.ImageCaptureUtils;
import net.quamera.customer.utils.NavigationUtilsOld;
import net.quamera.customer.views.ReviewPhotoView;
import net.quamera.customer.views.header.TextHeaderView;
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject;

public class ReviewActivity extends BaseActivity {


    /**
     * Photos shown in the strip, in display order; the adapter reads this list directly, so every
     * change must be followed by a matching notify call.
     */
    private ArrayList<ReviewPhoto> photos = new ArrayList<>();
    /**
     * Locally picked photos not yet on the server, each created with id -1; their local files are
     * deleted when removed or when the activity is destroyed.
     */
    private ArrayList<ReviewPhoto> photosToUpload = new ArrayList<>();
    /**
     * Photos that already had a server id (id >= 0) and were removed by the user.
     */
    private ArrayList<ReviewPhoto> photosToDelete = new ArrayList<>();

    private Integer reviewId;
    private ReviewDetailed reviewDetailed;
    private BusinessSimplified business;
    private int businessId;

    private Integer startRating;

    private String reviewSource;
    private String secret;
    private Integer appointmentId;

    // Bindings
    private ActivityReviewBinding binding;

    // Adapters
    private PhotosAdapter photosAdapter;

    // Listeners
    private RequestResultListener onBusinessDetailsRequestResult = response -> runOnUiThread(() -> {
        // A null response only hides the progress dialog and leaves the screen as it is.
        if (response != null) {
            if (response.hasException()) {
                hideProgressDialog();
                UiUtils.showToastFromException(this, response);
                NavigationUtilsOld.cancel(ReviewActivity.this);
            } else if (response instanceof BusinessDetailsResponse) {
                BusinessDetails businessDetails = ((BusinessDetailsResponse) response).getBusinessDetails();
                if (businessDetails != null) {
                    business = BusinessSimplified.createFromBusiness(businessDetails);
                    // When editing and the review body is not loaded yet, the progress dialog
                    // stays up; the review details listener hides it.
                    if (reviewId != null && reviewDetailed == null) {
                        // we were editing a review, now when we have business data we should request review details as well
                        requestReviewDetails(reviewId);
                    } else {
                        confFields();
                        hideProgressDialog();
                    }
                } else {
                    NavigationUtilsOld.cancel(ReviewActivity.this);
                }
            } else {
                NavigationUtilsOld.cancel(ReviewActivity.this);
            }
        } else {
            hideProgressDialog();
        }
    });

    /**
     * Hides the progress dialog before anything else, so every non-null or null result clears it.
     */
    private RequestResultListener onReviewDetailsRequestResult = response -> runOnUiThread(() -> {
        hideProgressDialog();
        if (response != null) {
            if (response.hasException()) {
                UiUtils.showToastFromException(this, response);
                NavigationUtilsOld.cancel(ReviewActivity.this);
            } else {
                // With no exception, the response is cast to ReviewDetailed and used to prefill
                // the form.
                reviewDetailed = (ReviewDetailed) response;
                confFields();
            }
        }
    });

    // Activity callbacks
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request code is not checked; only the type and content of the "exit_data_object"
        // extra decide whether this screen closes.
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            CommonExitDataObject exitDataObjectKmp = (CommonExitDataObject) data.getSerializableExtra("exit_data_object");
            if (exitDataObjectKmp instanceof ReviewConfirmViewModel.ExitDataObject) {
                ReviewConfirmViewModel.ExitDataObject exitDataObject = (ReviewConfirmViewModel.ExitDataObject) exitDataObjectKmp;
                if (exitDataObject.isResultOk()) {
                    // When the dialog is wanted, finishing waits for its callback, so the result
                    // is set only after the dialog flow ends.
                    if (exitDataObject.getShouldShowGoogleReviewDialog()) {
                        getUtilsResolver().googlePlayUtilsTryToShowGoogleReviewDialog(() -> {
                            NavigationUtilsOld.finishWithResult(ReviewActivity.this, RESULT_OK, null);
                            return Unit.INSTANCE;
                        });
                    } else {
                        NavigationUtilsOld.finishWithResult(this, RESULT_OK, null);
                    }
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_review, null, false);
        setContentView(binding.getRoot());
        // init must run before the branch below, because the branch reads the fields it fills from
        // the intent.
        init();
        // Three start paths: no business yet loads business then maybe the review; a known
        // business while editing loads only the review; otherwise everything is in memory and the
        // form is filled at once.
        if (business == null) {
            requestBusinessDetails();
        } else if (reviewId != null && reviewDetailed == null){
            // we were editing a review, but now when business details are in memory, we just have to request details
            requestReviewDetails(reviewId);
        } else {
            confFields();
        }

        // Only new reviews are reported as started; edits pass a review id and are skipped.
        if (reviewId == null) {
            getAnalyticsResolver().reportReviewStarted(businessId, reviewSource);
        }
    }

    @Override
    public void onBackPressedAction() {
        NavigationUtilsOld.cancel(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Deletes the local files of picked photos still queued for upload, using each photo's url
        // as the file path.
        for (ReviewPhoto photo : photosToUpload) {
            FileUtils.tryDeleteFile(new File(photo.getUrl()));
        }
    }
    
    // Basic methods

    private void init() {
        initData();
        confViews();
    }

    private void initData() {
        reviewId = (Integer) SerializableUtils.getIntentSerializable(getIntent(), "review_id");
        reviewDetailed = (ReviewDetailed) SerializableUtils.getIntentSerializable(getIntent(), "review_detailed");
        business = (BusinessSimplified) SerializableUtils.getIntentSerializable(getIntent(), "business_name");
        startRating = (Integer) SerializableUtils.getIntentSerializable(getIntent(), "rating");
        // Defaults to -1 when the extra is missing; that value then goes into the business details
        // request as the id.
        businessId = getIntent().getIntExtra("business_id", -1);
        reviewSource = getIntent().getStringExtra("source");
        secret = getIntent().getStringExtra("secret");
        appointmentId = (Integer) SerializableUtils.getIntentSerializable(getIntent(), "appointment_id");
    }

    private void confViews() {
        binding.addPhoto.setOnClickListener(view -> {
            // Six is the photo limit used throughout; at six photos the picker is not opened and a
            // toast is shown.
            if (photos.size() < 6) {
                ImageCaptureUtils.startImageCapture(
                        ReviewActivity.this,
                        new ImageCaptureUtils.Type.Single(fileUri -> {
                            // The picked file's uri becomes a new local photo appended to the end
                            // of the strip.
                            addLocalPhotoItemToLayout(fileUri);
                            return Unit.INSTANCE;
                        }),
                        ImageCropMode.MODE_NO_CROPPING,
                        ImageCaptureUtils.Mode.SELECT,
                        new ImageCaptureUtils.ExtraConfiguration(true, null, null, null)
                );
            } else {
                UiUtils.showInfoToast(this, getString(R.string.review_photo_limit_reached));
            }
        });

        binding.header.setOnHeaderStatusListener(new TextHeaderView.OnHeaderStatusListener() {
            @Override
            public void onLeftObjClicked() {
                onBackPressedAction();
            }

            @Override
            public void onRightObjClicked() {

            }
        });

        binding.save.setOnClickListener(view -> {
            saveReview();
        });

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        int smallOffset = getResources().getDimensionPixelSize(R.dimen.offset_4dp);
        int mediumOffset = getResources().getDimensionPixelSize(R.dimen.offset_12dp);
        int largeOffset = getResources().getDimensionPixelSize(R.dimen.offset_24dp);
        // Spacing for the strip: 12dp top and bottom, 24dp left for the first item and 4dp for the
        // rest, and 24dp right only for the last item when there are two or more. With one photo
        // it gets left 24dp and right 0.
        final DividerItemDecoration divider = new DividerItemDecoration(this, LinearLayoutManager.HORIZONTAL) {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.top = mediumOffset;
                outRect.bottom = mediumOffset;
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.left = largeOffset;
                } else {
                    outRect.left = smallOffset;
                }
                // Because margins depend on position and count, inserts and removals elsewhere
                // re-notify neighbouring items so their offsets are recomputed.
                if (parent.getAdapter().getItemCount() > 1 && parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) {
                    outRect.right = largeOffset;
                } else {
                    outRect.right = 0;
                }
            }
        };
        divider.setDrawable(ContextCompat.getDrawable(this, R.color.white));
        binding.recyclerView.addItemDecoration(divider);
        photosAdapter = new PhotosAdapter();
        binding.recyclerView.setAdapter(photosAdapter);
    }

    private void confFields() {

        // The hint includes the business name only when business data is present.
        if (business != null) {
            binding.hint.setText(StringUtils.formatSafe(
                    getString(R.string.review_content_hint_format),
                    business.getName()
            ));
        }

        // Editing mode: prefill text, rating and photos, and enable save at once, since the stored
        // review already has both.
        if (reviewDetailed != null) {
            binding.description.setText(reviewDetailed.getReview());
            binding.rating.setRating(reviewDetailed.getRank().intValue(), false);
            binding.save.setEnabled(true);
            if (reviewDetailed.getPhotos() != null) {
                // Existing photos are added without per-item notifications and refreshed with one
                // notifyDataSetChanged below; they are not queued for upload.
                for (ReviewPhoto reviewPhoto : reviewDetailed.getPhotos()) {
                    addPhotoItemToLayout(reviewPhoto, false);
                }
                photosAdapter.notifyDataSetChanged();
                if (reviewDetailed.getPhotos().size() >= 6) {
                    binding.addPhoto.setBackgroundResource(R.drawable.small_button_background_gray);
                }
            }

            binding.header.setTitle(R.string.review_edit_review);
            binding.save.setText(R.string.save_changes);
        } else {
            binding.save.setEnabled(false);
            binding.header.setTitle(R.string.review_add_your_review);
            binding.save.setText(R.string.review_add_review);
            // For a new review, a rating passed in the intent preselects the stars.
            if (startRating != null) {
                binding.rating.setRating(startRating);
            }
        }

        binding.rating.setStarsRatingListener(() -> {
            // A rating change enables save whenever the description is non-empty; the rating
            // itself is not checked here, saveReview checks it.
            binding.save.setEnabled(!binding.description.getText().isEmpty());
        });

        binding.description.addTextChangedListener(new AfterTextChangedWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Text changes enable save only when there is text and a rating above zero.
                binding.save.setEnabled(!binding.description.getText().isEmpty() && binding.rating.getRating() > 0);
            }
        });
    }

    // Request methods

    private void requestBusinessDetails() {
        // Shows the progress dialog that the business details listener hides.
        showProgressDialog();
        BusinessDetailsRequest request = getRequestEndpoint(BusinessDetailsRequest.class);
        // Sends the business id and the cached gender; the last three arguments are passed as
        // null.
        QuameraApplication.getConnectionHandlerAsync().addRequest(
                request.get(
                        businessId,
                        getCacheResolver().getGender(),
                        null,
                        null,
                        null
                ),
                onBusinessDetailsRequestResult
        );
    }

    /**
     * Shows no progress dialog of its own, while its listener always hides one.
     */
    private void requestReviewDetails(int reviewId) {
        BusinessReviewsRequest request = getRequestEndpoint(BusinessReviewsRequest.class);
        QuameraApplication.getConnectionHandlerAsync().addRequest(
                request.getDetailed(
                        businessId,
                        reviewId
                ),
                onReviewDetailsRequestResult
        );
    }

    // Other private methods

    private ReviewPhoto createNewReviewPhotoFromfile(String fileUri) {
        // Id -1 marks a photo that exists only locally, which removePhotoItem uses to tell it from
        // server photos.
        ReviewPhoto reviewPhoto = new ReviewPhoto(-1, fileUri);
        photosToUpload.add(reviewPhoto);
        return reviewPhoto;
    }

    private void addLocalPhotoItemToLayout(String url) {
        ReviewPhoto photo = createNewReviewPhotoFromfile(url);
        addPhotoItemToLayout(photo, true);
    }

    /**
     * addToList is true for single user picks, which need item-level notifications; bulk loads
     * pass false and refresh the whole list themselves.
     */
    private void addPhotoItemToLayout(ReviewPhoto reviewPhoto, boolean addToList) {
        photos.add(reviewPhoto);
        // Grays the add button once the strip holds six or more photos.
        if (photos.size() >= 6) {
            binding.addPhoto.setBackgroundResource(R.drawable.small_button_background_gray);
        }

        binding.addPhoto.setText(R.string.review_add_more_photos);
        if (addToList) {
            int position = photos.size();
            photosAdapter.notifyItemInserted(position - 1);
            // The item before the new one lost its last-item right margin. Example: adding a third
            // photo gives position 3, inserts index 2 and re-notifies index 1. With two photos the
            // first never had that margin, so nothing is re-notified.
            if (position - 1 > 1) {
                // recreate last elements margin (RecycerView.ItemDecoration).
                photosAdapter.notifyItemChanged(position - 2);
            }
            binding.recyclerView.smoothScrollToPosition(position - 1);
        }
    }

    private void removePhotoItem(ReviewPhoto photo) {
        // The index is taken before removal so notifyItemRemoved and the margin checks below use
        // the old position.
        int position = photos.indexOf(photo);
        photos.remove(photo);
        removeMatchingPhotoFromPhotosToUpload(photo);
        // Only server photos (id >= 0) are recorded for deletion; local ones are just dropped from
        // the upload queue.
        if (photo.getId() >= 0) {
            photosToDelete.add(photo);
        }
        if (photos.size() < 6) {
            binding.addPhoto.setBackgroundResource(R.drawable.small_button_background);
        }

        if (photos.size() == 0) {
            binding.addPhoto.setText(R.string.review_add_photo);
        }
        photosAdapter.notifyItemRemoved(position);
        // Example: with three photos, removing index 2 leaves size 2, so index 1 is re-notified to
        // gain the last-item right margin. Removing index 0 re-notifies the new first item to gain
        // the wide left margin.
        if (photos.size() > 1 && position == photos.size()) {
            // removed the last element, recreate the new last element's margin (RecycerView.ItemDecoration)
            photosAdapter.notifyItemChanged(photos.size() - 1);
        } else if (position == 0 && photos.size() > 0) {
            // if removed first element, recreate next elements margin (RecycerView.ItemDecoration)
            photosAdapter.notifyItemChanged(0);
        }
    }

    private void removeMatchingPhotoFromPhotosToUpload(ReviewPhoto photo) {
        for (ReviewPhoto photoToUpload : photosToUpload) {
            // Matches by url, since the displayed photo and the queued one are compared by path.
            if (photo.getUrl().equals(photoToUpload.getUrl())) {
                photosToUpload.remove(photoToUpload);
                FileUtils.tryDeleteFile(new File(photoToUpload.getUrl()));
                // Stopping right after remove is required: continuing the for-each loop after
                // changing the list would throw ConcurrentModificationException.
                break;
            }
        }
    }

    private void saveReview() {
        // The rating is checked before the text, so a review missing both shows the rating error.
        if (binding.rating.getRating() <= 0) {
            UiUtils.showErrorToast(this, getString(R.string.review_rating_required));
            return;
        }

        if (!verifyNecessaryFields()) {
            UiUtils.showErrorToast(this, getString(R.string.review_field_required));
            return;
        }

        // The second Review argument is always null here; secret and appointmentId come straight
        // from the intent.
        Review review = new Review(binding.rating.getRating(), null, binding.description.getText().toString(), secret, appointmentId);
        // A null id tells the confirmation screen this is a new review rather than an edit.
        Integer reviewId = reviewDetailed != null ? reviewDetailed.getId() : null;
        // Uses business without a null check; the save button is enabled only from confFields,
        // which these start paths reach once business is set.
        ReviewConfirmViewModel.EntryDataObject entryDataObject = new ReviewConfirmViewModel.EntryDataObject(
                review,
                reviewId,
                business.getId(),
                business.getName(),
                photosToUpload,
                photosToDelete
        );
        navigateTo(entryDataObject);
    }

    /**
     * The description is the only required text field; the rating is checked separately in
     * saveReview.
     */
    private boolean verifyNecessaryFields() {
        return !binding.description.getText().isEmpty();
    }

    // Adapters

    private class PhotosAdapter extends RecyclerView.Adapter<PhotoHolder> {

        @Override
        public PhotoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ReviewPhotoView photoView = new ReviewPhotoView(ReviewActivity.this);
            // Every created view gets a remove listener that routes back to removePhotoItem, which
            // keeps the lists and notifications in sync.
            photoView.setPhotoReviewStatusListener(photo -> removePhotoItem(photo));
            return new PhotoHolder(photoView);
        }

        @Override
        public void onBindViewHolder(PhotoHolder holder, int position) {
            // Binds straight from photos, so positions must match that list at all times.
            holder.view.setReviewPhoto(photos.get(position));
        }

        @Override
        public int getItemCount() {
            return photos.size();
        }
    }

    private class PhotoHolder extends RecyclerView.ViewHolder {
        /**
         * Holds the view with its concrete type so onBindViewHolder can call setReviewPhoto
         * without a cast.
         */
        private ReviewPhotoView view;
        public PhotoHolder(ReviewPhotoView view) {
            super(view);
            this.view = view;
        }
    }
}

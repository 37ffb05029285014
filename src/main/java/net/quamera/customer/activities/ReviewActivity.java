/*
 * Lets the user write or edit a review of a business, made of a star rating, text and up to six
 * photos, then passes it on to a confirmation screen. onCreate reads the intent and builds the
 * views. It then fills the fields at once, or after fetching what is missing: business details
 * first, then review details when a review id came without them. Both callbacks run on the UI
 * thread and end in confFields. Newly picked photos are tracked in photosToUpload, and removed
 * photos with a non-negative id in photosToDelete. Any local files still in photosToUpload are
 * deleted in onDestroy.
 */
package net.quamera.customer.activities;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;

import kotlin.Unit;

import net.quamera.customer.QuameraApplication;
import net.quamera.customer.R;
import net.quamera.customer.activities.base.BaseActivity;
import net.quamera.customer.data.ImageCropMode;
import net.quamera.customer.databinding.ActivityReviewBinding;
import net.quamera.customer.lib.connection.RequestResultListener;
import net.quamera.customer.lib.connection.request.cust.BusinessDetailsRequest;
import net.quamera.customer.lib.connection.request.cust.reviews.BusinessReviewsRequest;
import net.quamera.customer.lib.connection.response.cust.BusinessDetailsResponse;
import net.quamera.customer.lib.data.cust.review.BusinessSimplified;
import net.quamera.customer.lib.data.cust.review.Review;
import net.quamera.customer.lib.data.cust.review.ReviewDetailed;
import net.quamera.customer.lib.data.cust.review.ReviewPhoto;
import net.quamera.customer.utils.AfterTextChangedWatcher;
import net.quamera.customer.utils.FileUtils;
import net.quamera.customer.utils.ImageCaptureUtils;
import net.quamera.customer.utils.NavigationUtilsOld;
import net.quamera.customer.utils.UiUtils;
import net.quamera.customer.utils.extensions.SerializableUtils;
import net.quamera.customer.views.ReviewPhotoView;
import net.quamera.customer.views.header.TextHeaderView;

import uy.StringFormatUtils;

public class ReviewActivity extends BaseActivity {

	private int businessId;
	/**
	 * Non-null means an existing review is being edited; it also stops the review-started
	 * analytics event in onCreate.
	 */
	private Integer reviewId;
	private Integer startRating;
	private BusinessSimplified business;
	private ReviewDetailed reviewDetailed;
	private String reviewSource;
	private String secret;

	private ActivityReviewBinding binding;

	/**
	 * Backs PhotosAdapter directly, so every change to it must be followed by the matching notify
	 * call.
	 */
	private ArrayList<ReviewPhoto> photos = new ArrayList<ReviewPhoto>();
	/**
	 * Photos picked on this device, each with id -1 and its local file path as the url.
	 */
	private ArrayList<ReviewPhoto> photosToUpload = new ArrayList<ReviewPhoto>();
	private ArrayList<ReviewPhoto> photosToDelete = new ArrayList<ReviewPhoto>();
	private PhotosAdapter photosAdapter;

	/**
	 * A null result only hides the dialog and leaves the fields unfilled. A failed result shows a
	 * toast and cancels the activity. On success the progress dialog stays up while review details
	 * are fetched, if they are still needed.
	 */
	private RequestResultListener onBusinessDetailsRequestResult = (result) -> runOnUiThread(() -> {
		if (result != null) {
			if (!result.hasException()) {
				business = ((BusinessDetailsResponse) result).getBusinessDetails();
			} else {
				hideProgressDialog();
				UiUtils.showToastFromException(ReviewActivity.this, result);
				NavigationUtilsOld.cancel(ReviewActivity.this);
				return;
			}
		} else {
			hideProgressDialog();
			return;
		}

		if (reviewId != null && reviewDetailed == null) {
			requestReviewDetails(reviewId);
			return;
		}

		confFields();
		hideProgressDialog();
	});

	/**
	 * Hides the dialog first on every path, since this callback ends the request chain.
	 */
	private RequestResultListener onReviewDetailsRequestResult = (result) -> runOnUiThread(() -> {
		hideProgressDialog();

		if (result != null) {
			if (!result.hasException()) {
				reviewDetailed = (ReviewDetailed) result;
				confFields();
			} else {
				UiUtils.showToastFromException(ReviewActivity.this, result);
				NavigationUtilsOld.cancel(ReviewActivity.this);
			}
		}
	});

	private void addLocalPhotoItemToLayout(String filePath) {
		ReviewPhoto photo = createNewReviewPhotoFromfile(filePath);
		addPhotoItemToLayout(photo, true);
	}

	private void addPhotoItemToLayout(ReviewPhoto photo, boolean notifyAdapter) {
		photos.add(photo);

		// Six is the cap also checked by the add button; reaching it greys the button, while a
		// further click still shows the limit toast.
		if (photos.size() >= 6) {
			binding.addPhoto.setBackgroundResource(R.drawable.small_button_background_gray);
		}
		binding.addPhoto.setText(R.string.review_add_more_photos);

		// False during batch loading, where confFields issues a single notifyDataSetChanged
		// afterwards.
		if (notifyAdapter) {
			int position = photos.size() - 1;
			photosAdapter.notifyItemInserted(position);

			// Rebinds the previous last item, whose offsets change because the decoration gives
			// the right margin only to the last item. For example, adding a third photo at
			// position 2 refreshes position 1; with two items, position 0 never had that margin.
			if (position > 1) {
				photosAdapter.notifyItemChanged(position - 1);
			}
			binding.recyclerView.smoothScrollToPosition(position);
		}
	}

	private void confFields() {
		if (business != null) {
			binding.hint.setText(StringFormatUtils.format(getString(R.string.review_content_hint_format), business.getName()));
		}

		if (reviewDetailed != null) {
			binding.description.setText(reviewDetailed.getReview());
			binding.rating.setRating(reviewDetailed.getRank().intValue(), false);
			// Save starts enabled for an existing review; the listeners set below re-evaluate it
			// after edits.
			binding.save.setEnabled(true);

			if (reviewDetailed.getPhotos() != null) {
				for (ReviewPhoto photo : reviewDetailed.getPhotos()) {
					addPhotoItemToLayout(photo, false);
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
			// For a new review the stars may be preset from the "rating" extra, but Save stays off
			// until text is typed.
			if (startRating != null) {
				binding.rating.setRating(startRating.intValue());
			}
		}

		// The star listener checks only the text, while the text watcher checks both the text and
		// a rating above zero.
		binding.rating.setStarsRatingListener(() -> binding.save.setEnabled(!binding.description.getText().isEmpty()));

		binding.description.addTextChangedListener(new AfterTextChangedWatcher() {
			@Override
			public void afterTextChanged(Editable s) {
				binding.save.setEnabled(!binding.description.getText().isEmpty() && binding.rating.getRating() > 0);
			}
		});
	}

	private void confViews() {
		binding.addPhoto.setOnClickListener(v -> {
			// Opens a single-image picker without cropping; its callback adds the chosen file path
			// as a new local photo.
			if (photos.size() < 6) {
				ImageCaptureUtils.startImageCapture(ReviewActivity.this, new ImageCaptureUtils.Type.Single(filePath -> {
					addLocalPhotoItemToLayout(filePath);
					return Unit.INSTANCE;
				}), ImageCropMode.MODE_NO_CROPPING, ImageCaptureUtils.Mode.SELECT, new ImageCaptureUtils.ExtraConfiguration(true, null, null, null));
			}
			else {
				UiUtils.showInfoToast(ReviewActivity.this, getString(R.string.review_photo_limit_reached));
			}
		});

		binding.header.setOnHeaderStatusListener(new TextHeaderView.OnHeaderStatusListener() {
			@Override
			public void onRightObjClicked() {
			}

			@Override
			public void onLeftObjClicked() {
				onBackPressedAction();
			}
		});

		binding.save.setOnClickListener(v -> saveReview());

		binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));

		final int offset4dp = getResources().getDimensionPixelSize(R.dimen.offset_4dp);
		final int offset12dp = getResources().getDimensionPixelSize(R.dimen.offset_12dp);
		final int offset24dp = getResources().getDimensionPixelSize(R.dimen.offset_24dp);
		// Gives every item 12dp above and below, a 24dp left margin for the first item and 4dp for
		// the others, and a 24dp right margin only for the last item when there are at least two.
		// With three photos, the lefts are 24, 4, 4 and the rights 0, 0, 24.
		DividerItemDecoration dividerDecoration = new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL) {
			@Override
			public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
				outRect.bottom = outRect.top = offset12dp;

				if (parent.getChildAdapterPosition(view) == 0) {
					outRect.left = offset24dp;
				} else {
					outRect.left = offset4dp;
				}

				if (parent.getAdapter().getItemCount() > 1 && parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) {
					outRect.right = offset24dp;
				} else {
					outRect.right = 0;
				}
			}
		};
		dividerDecoration.setDrawable(ContextCompat.getDrawable(this, R.color.white));
		binding.recyclerView.addItemDecoration(dividerDecoration);

		photosAdapter = new PhotosAdapter();
		binding.recyclerView.setAdapter(photosAdapter);
	}

	private ReviewPhoto createNewReviewPhotoFromfile(String filePath) {
		// The -1 id marks a local photo; removePhotoItem only queues photos with id >= 0 for
		// deletion.
		ReviewPhoto reviewPhoto = new ReviewPhoto(-1, filePath);
		photosToUpload.add(reviewPhoto);

		return reviewPhoto;
	}

	private void init() {
		initData();
		confViews();
	}

	private void initData() {
		// These serializable extras may be absent and come back null, while business_id defaults
		// to -1.
		reviewId = (Integer) SerializableUtils.getIntentSerializable(getIntent(), "review_id");
		reviewDetailed = (ReviewDetailed) SerializableUtils.getIntentSerializable(getIntent(), "review_detailed");
		business = (BusinessSimplified) SerializableUtils.getIntentSerializable(getIntent(), "business_name");
		startRating = (Integer) SerializableUtils.getIntentSerializable(getIntent(), "rating");
		businessId = getIntent().getIntExtra("business_id", -1);
		reviewSource = getIntent().getStringExtra("source");
		secret = getIntent().getStringExtra("secret");
	}

	private void removeMatchingPhotoFromPhotosToUpload(ReviewPhoto photo) {
		for (ReviewPhoto localPhoto : photosToUpload) {
			// Matches on url, which is the file path for local photos, so photos from the server
			// find no match here; the break right after remove keeps the for-each from iterating
			// over the changed list.
			if (photo.getUrl().equals(localPhoto.getUrl())) {
				photosToUpload.remove(localPhoto);
				FileUtils.tryDeleteFile(new File(localPhoto.getUrl()));
				break;
			}
		}
	}

	private void removePhotoItem(@NonNull ReviewPhoto photo) {
		// The index is taken before removal so notifyItemRemoved gets the old position.
		int position = photos.indexOf(photo);
		photos.remove(photo);
		removeMatchingPhotoFromPhotosToUpload(photo);

		if (photo.getId() >= 0) {
			photosToDelete.add(photo);
		}

		// Below six the button gets its normal background back, and at zero its label returns to
		// the single-photo text.
		if (photos.size() < 6) {
			binding.addPhoto.setBackgroundResource(R.drawable.small_button_background);
		}

		if (photos.size() == 0) {
			binding.addPhoto.setText(R.string.review_add_photo);
		}

		photosAdapter.notifyItemRemoved(position);

		// Mirrors the add case by rebinding the item that gains the end margin or the 24dp start
		// margin. With four photos, removing index 3 leaves three and rebinds index 2; removing
		// index 0 rebinds the new first item.
		if (photos.size() > 1 && position == photos.size()) {
			photosAdapter.notifyItemChanged(photos.size() - 1);
		} else if (position == 0 && photos.size() > 0) {
			photosAdapter.notifyItemChanged(0);
		}
	}

	private void requestBusinessDetails() {
		showProgressDialog();
		BusinessDetailsRequest request = getRequestEndpoint(BusinessDetailsRequest.class);
		QuameraApplication.getConnectionHandlerAsync().addRequest(request.get(businessId, QuameraApplication.getGender(), null, null, null), onBusinessDetailsRequestResult);
	}

	/**
	 * Shows no progress dialog of its own, so one is visible only when this runs after
	 * requestBusinessDetails.
	 */
	private void requestReviewDetails(int reviewId) {
		BusinessReviewsRequest request = getRequestEndpoint(BusinessReviewsRequest.class);
		QuameraApplication.getConnectionHandlerAsync().addRequest(request.getDetailed(businessId, reviewId), onReviewDetailsRequestResult);
	}

	/**
	 * Saves review
	 */
	private void saveReview() {
		// The rating is checked before the text, so an empty form reports the rating error.
		if (binding.rating.getRating() <= 0) {
			UiUtils.showErrorToast(this, getString(R.string.review_rating_required));
			return;
		}

		if (!verifyNecessaryFields()) {
			UiUtils.showErrorToast(this, getString(R.string.review_field_required));
			return;
		}

		Review review = new Review(Integer.valueOf(binding.rating.getRating()), null, binding.description.getText(), secret);
		// Passes the review id only when editing, along with both photo lists for the confirmation
		// screen.
		NavigationUtilsOld.ReviewConfirm.startActivity(this, review, reviewDetailed != null ? Integer.valueOf(reviewDetailed.getId()) : null,
				business, photosToUpload, photosToDelete);
	}

	private boolean verifyNecessaryFields() {
		if (binding.description.getText().isEmpty()) {
			return false;
		}
		return true;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 100 && resultCode == RESULT_OK){
			NavigationUtilsOld.finishWithResult(this, RESULT_OK, null);
		}
	}

	@Override
	public void onBackPressedAction() {
		// Back always cancels this screen, in place of the base behaviour.
		NavigationUtilsOld.cancel(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = ActivityReviewBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());

		init();

		// Without a business, fetch it first and let the callbacks continue. With one, fetch only
		// missing review details, or else fill the fields now.
		if (business == null) {
			requestBusinessDetails();
		} else {
			if (reviewId != null && reviewDetailed == null) {
				requestReviewDetails(reviewId);
			} else {
				confFields();
			}
		}

		// Don't track add review of existing reviews
		if (reviewId == null) {
			getAnalyticsResolver().reportReviewStarted(businessId, reviewSource);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// Local picks are deleted whenever this screen is destroyed, whether or not the
		// confirmation screen was started.
		for (ReviewPhoto localPhoto : photosToUpload) {
			FileUtils.tryDeleteFile(new File(localPhoto.getUrl()));
		}
	}

	private class PhotoHolder extends RecyclerView.ViewHolder {
		private ReviewPhotoView view;

		public PhotoHolder(@NonNull ReviewPhotoView view) {
			super(view);
			this.view = view;
		}
	}

	private class PhotosAdapter extends RecyclerView.Adapter<PhotoHolder> {
		@Override
		public int getItemCount() {
			return photos.size();
		}

		@Override
		public void onBindViewHolder(@NonNull PhotoHolder holder, int position) {
			holder.view.setReviewPhoto(photos.get(position));
		}

		@NonNull
		@Override
		public PhotoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
			ReviewPhotoView view = new ReviewPhotoView(ReviewActivity.this);
			// Each photo view's remove action calls removePhotoItem with the photo bound to it.
			view.setPhotoReviewStatusListener(photo -> removePhotoItem(photo));

			return new PhotoHolder(view);
		}
	}
}

/*
 * Shows a business's inspiration images as a horizontally paged, full-width swipe gallery that
 * opens at the image index passed in the intent, with an extras bar (like, comments, share) and a
 * report button that act on the image currently centered. The first images arrive in the intent;
 * further pages of 20 are fetched as the user scrolls and appended to the same list the adapter
 * reads from. centerPosition is refreshed whenever scrolling settles and is the index the action
 * and result handlers read. Likes and returned comment results update that list in place and set
 * inspirationChanged, which onBackPressed turns into RESULT_OK after scrolling back to the
 * starting image.
 */
package net.quamera.customer.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.quamera.customer.QuameraApplication;
import net.quamera.customer.R;
import net.quamera.customer.activities.base.BaseActivity;
import net.quamera.customer.databinding.ActivityInspirationsSwipeBinding;
import net.quamera.customer.lib.connection.request.cust.BusinessImagesRequest;
import net.quamera.customer.lib.connection.request.cust.DeleteLikeBusinessImageRequest;
import net.quamera.customer.lib.connection.request.cust.PostLikeBusinessImageRequest;
import net.quamera.customer.lib.connection.response.cust.EmptyResponse;
import net.quamera.customer.lib.connection.response.cust.BusinessImagesResponse;
import net.quamera.customer.lib.data.BusinessDetails;
import net.quamera.customer.lib.data.business.BusinessImage;
import net.quamera.customer.lib.data.business.ImageCategory;
import net.quamera.customer.lib.data.cust.ReportObjectType;
import net.quamera.customer.lib.utils.ThumbnailsUtils;
import net.quamera.customer.mvvm.report.ReportContentViewModel;
import net.quamera.customer.utils.GlideModule;
import net.quamera.customer.utils.LoggedUserUtils;
import net.quamera.customer.utils.NavigationUtils;
import net.quamera.customer.utils.NavigationUtilsOld;
import net.quamera.customer.utils.UiUtils;
import net.quamera.customer.views.InspirationExtrasView;
import net.quamera.customer.views.UpdateOnScrollRecyclerView;

import retrofit2.Call;

public class InspirationsSwipeActivity extends BaseActivity {

    /**
     * View currently snapped to the center, used as the shared element for the share transition;
     * it is set when scrolling goes idle and once 500 ms after init, so it can still be null right
     * after opening.
     */
    private View centerView;

    private BusinessDetails businessDetails;

    private ArrayList<BusinessImage> inspirations;

    /**
     * Index from the intent; onBackPressed scrolls back to it before closing so the return
     * transition lands on the image the user opened.
     */
    private int startPosition;

    /**
     * Index into inspirations of the centered image; the action handlers check it is not negative
     * before using it.
     */
    private int centerPosition;

    /**
     * Set after a successful like/unlike or an OK result from the comments screen; decides whether
     * the activity closes with RESULT_OK.
     */
    private boolean inspirationChanged;

    private ActivityInspirationsSwipeBinding binding;

    private GenericImageRecyclerAdapter adapter;

    /**
     * Invoked by the recycler view with the page number to load next, and forwards it to
     * getMyWorkPhotos.
     */
    private UpdateOnScrollRecyclerView.UpdateOnScrollListener mUpdateOnScrollListener = page -> getMyWorkPhotos(page);

    private class PhotoViewHolder extends RecyclerView.ViewHolder {

        private ImageView mView;

        private PhotoViewHolder(ImageView view) {
            super(view);
            mView = view;
        }
    }

    private class GenericImageRecyclerAdapter extends RecyclerView.Adapter<PhotoViewHolder> {

        private GenericImageRecyclerAdapter() {

        }

        @Override
        public PhotoViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // Views are built in code, filling the whole page with FIT_CENTER so every image is
            // shown entirely; each gets the same transition name as the image on the screen that
            // opened this one.
            ImageView view = new ImageView(InspirationsSwipeActivity.this);
            view.setScaleType(ImageView.ScaleType.FIT_CENTER);
            view.setLayoutParams(new RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT));
            ViewCompat.setTransitionName(view, getString(R.string.inspiration_image_transition));
            return new PhotoViewHolder(view);
        }

        @Override
        public void onBindViewHolder(PhotoViewHolder holder, int i) {
            ImageView view = holder.mView;
            // Loads the thumbnail URL for the item at this position; the list only grows, so
            // positions stay valid as pages arrive.
            GlideModule.loadWithThumbnail(
                    InspirationsSwipeActivity.this, ThumbnailsUtils.getThumbnailImageUrl(
                            InspirationsSwipeActivity.this, inspirations.get(i)),
                    view);
        }

        @Override
        public int getItemCount() {
            return inspirations.size();
        }
    }

    /**
     * Requests one page of 20 inspiration images for the business and appends the result on the UI
     * thread; a null response is ignored and an exception only shows a toast.
     */
    private void getMyWorkPhotos(int page) {
        BusinessImagesRequest request = getRequestEndpoint(BusinessImagesRequest.class);
        QuameraApplication.getConnectionHandlerAsync().addRequest(
                request.get(businessDetails.getId(), ImageCategory.INSPIRATION, page, 20, false),
                response -> runOnUiThread(() -> {
                    if (response != null) {
                        if (response.hasException()) {
                            UiUtils.showToastFromException(InspirationsSwipeActivity.this, response);
                        } else {
                            BusinessImagesResponse businessImagesResponse = (BusinessImagesResponse) response;
                            // Only the new range is notified, e.g. 20 images already present plus
                            // 20 received inserts positions 20 to 39, then the recycler view is
                            // told 40 items are loaded.
                            int itemCountBefore = inspirations.size();
                            List<BusinessImage> images = businessImagesResponse.getBusinessImages();
                            inspirations.addAll(images);
                            adapter.notifyItemRangeInserted(itemCountBefore, images.size());
                            binding.recyclerView.notifyItemsLoaded(inspirations.size());
                        }
                    }
                }));
    }

    private void init() {
        businessDetails = (BusinessDetails) getIntent().getSerializableExtra("business");

        inspirations = new ArrayList<>();
        // The passed images go into a new list that this activity owns and that later pages
        // extend.
        inspirations.addAll((ArrayList<BusinessImage>)getIntent().getSerializableExtra("biz_photos"));
        // Server-side total, used both by the counter and to bound further page loads; it defaults
        // to 0 when absent.
        int totalCount = getIntent().getIntExtra("total_count", 0);
        startPosition = getIntent().getIntExtra("image_position", 0);
        centerPosition = startPosition;

        adapter = new GenericImageRecyclerAdapter();
        binding.recyclerView.setMinimumHeight(UiUtils.getScreenWidth(this));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.recyclerView.setHasFixedSize(true);

        // PagerSnapHelper makes each swipe settle on exactly one image, which findSnapView then
        // returns as the centered view.
        SnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(binding.recyclerView);

        binding.counter.attachToRecyclerView(binding.recyclerView, false);

        binding.recyclerView.setAdapter(adapter);
        binding.counter.notifyDataSetUpdate(totalCount);
        // Extras show the starting image before any scroll happens, so the start index must lie
        // within the images passed in.
        binding.extras.assign(inspirations.get(centerPosition));

        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Centered view and extras are updated only once a scroll has settled, not during
                // the drag.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    centerView = snapHelper.findSnapView(binding.recyclerView.getLayoutManager());
                    centerPosition = binding.recyclerView.getLayoutManager().getPosition(centerView);
                    if (centerPosition >= 0) {
                        binding.extras.assign(inspirations.get(centerPosition));
                    }
                }
            }
        });

        // scroll to the start position, then pick up the centered view once it is laid out
        binding.recyclerView.getLayoutManager().scrollToPosition(startPosition);
        // The delay gives the layout time to place the view at the start position;
        // findViewByPosition returns null for a view that is not laid out yet.
        binding.recyclerView.postDelayed(() -> centerView = binding.recyclerView.getLayoutManager()
                .findViewByPosition(centerPosition), 500);
        binding.counter.forceScrollToPosition(startPosition);
        // Passes the server total and the number already loaded so the view can ask
        // mUpdateOnScrollListener for further pages.
        binding.recyclerView.configureOnScrollUpdates(
                true,
                3,
                totalCount,
                inspirations.size(),
                mUpdateOnScrollListener
        );
        // Pages already loaded, rounded up, e.g. 45 images gives ceil(2.25) = 3 and 20 images
        // gives 1.
        binding.recyclerView.setCurrentPage(
                (int) Math.round(Math.ceil(inspirations.size() / 20.0))
        );

        binding.close.setOnClickListener(v -> onBackPressed());

        binding.extras.setListener(new InspirationExtrasView.Listener() {
            @Override
            public void onLikeClicked() {
                if (centerPosition >= 0) {
                    // A logged-out user is asked a yes/no question first and, after logging in,
                    // the like is sent for the image centered then.
                    LoggedUserUtils.callForLoggedUserOrLoginFirst(InspirationsSwipeActivity.this, () -> {
                        // The request toggles the current state: an unliked image is liked and a
                        // liked one unliked.
                        BusinessImage imageToLike = inspirations.get(centerPosition);
                        requestLikeImage(imageToLike.getImageId(), !imageToLike.isLiked());
                    }, true, getString(R.string.inspirations_not_logged_in_title),
                            getString(R.string.inspirations_not_logged_in), getString(R.string.yes), getString(R.string.no));
                }
            }

            @Override
            public void onCommentsClicked() {
                if (centerPosition >= 0) {
                    BusinessImage imageToShowComments =  inspirations.get(centerPosition);
                    if (imageToShowComments != null) {
                        navigateTo(new InspirationCommentsActivity.EntryDataObject(
                                imageToShowComments, businessDetails));
                    }
                }
            }

            @Override
            public void onShareClicked() {
                if (centerPosition >= 0) {
                    // The centered view becomes the shared element of the transition, or none when
                    // it has not been found yet.
                    navigateTo(ShareImageActivity.EntryDataObject.createForInspiration(
                            inspirations.get(centerPosition), businessDetails),
                            centerView != null ? Collections.singletonList(centerView) : null);
                }
            }
        });

        binding.report.setOnClickListener(view ->
                navigateTo(new ReportContentViewModel.EntryDataObject(
                        ReportObjectType.IMAGE, inspirations.get(centerPosition).getImageId()))
        );
    }

    /**
     * Sends a like as POST when isLiked is true and removes it as DELETE otherwise, keeping the
     * progress dialog up until a response arrives.
     */
    private void requestLikeImage(int imageId, boolean isLiked) {
        showProgressDialog();
        Call<EmptyResponse> request;
        if (isLiked) {
            request = getRequestEndpoint(PostLikeBusinessImageRequest.class).post(imageId);
        } else {
            request = getRequestEndpoint(DeleteLikeBusinessImageRequest.class).delete(imageId);
        }
        QuameraApplication.getConnectionHandlerAsync().addRequest(request,
                response -> runOnUiThread(() -> {
                    hideProgressDialog();
                    if (response != null) {
                        if (response.hasException()) {
                            UiUtils.showToastFromException(InspirationsSwipeActivity.this, response);
                        } else {
                            // The local image is flipped from its own flag at response time and
                            // its count moved by one, e.g. liked with 12 likes becomes unliked
                            // with 11; the size check skips the update if the index is past the
                            // list.
                            inspirationChanged = true;
                            if (centerPosition < inspirations.size()) {
                                BusinessImage image = inspirations.get(centerPosition);
                                int likesCount = image.getLikesCount();
                                boolean wasLiked = image.isLiked();
                                if (wasLiked) {
                                    likesCount--;
                                } else {
                                    likesCount++;
                                }
                                image.setLiked(!wasLiked);
                                image.setLikesCount(likesCount);
                                inspirations.set(centerPosition, image);
                                binding.extras.assign(image);
                            }
                        }
                    }
                })
        );
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An OK result from the comments screen carries an updated image, which replaces the
        // centered entry and refreshes the extras.
        if (requestCode == NavigationUtils.ActivityStartParams.Companion.getINSPIRATION_COMMENTS().requestCode) {
            if (resultCode == Activity.RESULT_OK) {
                inspirationChanged = true;
                BusinessImage image = ((InspirationCommentsActivity.ExitDataObject)
                        data.getSerializableExtra("exit_data_object")).getUpdatedInspiration();
                if (centerPosition < inspirations.size()) {
                    inspirations.set(centerPosition, image);
                    binding.extras.assign(image);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Scrolls back to the starting image first; posting the rest lets that scroll be handled
        // before the activity finishes, so the exit transition targets the right image.
        binding.recyclerView.getLayoutManager().scrollToPosition(startPosition);
        binding.recyclerView.post(() -> {
            if (inspirationChanged) {
                // A result is set only when something changed; otherwise the activity closes with
                // its default result.
                NavigationUtilsOld.finishWithResult(InspirationsSwipeActivity.this,
                        RESULT_OK, null);
            }
            super.onBackPressed();
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding has to exist before init, which reads every view through it.
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_inspirations_swipe, null, false);
        setContentView(binding.getRoot());

        init();
    }

    @Override
    public boolean hasCustomTransition() {
        return true;
    }
}

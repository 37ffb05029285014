/*
 * Shows one business profile, or one staffer of it when a staffer id is given, by fetching
 * business details and building tab pages from the response. initData copies the entry data into
 * fields and the details request goes out at once. The response is applied only after the enter
 * animation: whichever comes second, the details listener or the delayed animation runnable, calls
 * confViews and setupBusiness, coordinated through animationDone and shouldSetupBusiness. Reviews,
 * portfolio images and gift card templates load page by page when their tab is first selected,
 * while bookmark, like and feedback actions send requests whose listeners update views on the UI
 * thread. Back presses step through tab, search and header states before finishing with a result
 * that says whether bookmarks changed.
 */
package net.quamera.customer.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.v_2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import jn.b_2;

import net.quamera.customer.QuameraApplication;
import net.quamera.customer.R;
import net.quamera.customer.activities.base.BaseControllerActivity;
import net.quamera.customer.activities.base.BaseExitDataObject;
import net.quamera.customer.adapters.VenuePhotosRecyclerAdapter;
import net.quamera.customer.constants.FeatureFlags;
import net.quamera.customer.data.BusinessDetailsEntryDataObject;
import net.quamera.customer.data.TimeSlotsEntryDataObject;
import net.quamera.customer.databinding.ActivityBusinessDetailsBinding;
import net.quamera.customer.lib.connection.RequestConnectionException;
import net.quamera.customer.lib.connection.RequestResultListener;
import net.quamera.customer.lib.connection.request.blisting.BListingInviteRequest;
import net.quamera.customer.lib.connection.request.cust.AddBusinessToCustomerBookmarksRequest;
import net.quamera.customer.lib.connection.request.cust.AddStafferToBookmarkedRequest;
import net.quamera.customer.lib.connection.request.cust.BusinessDetailsRequest;
import net.quamera.customer.lib.connection.request.cust.BusinessImagesRequest;
import net.quamera.customer.lib.connection.request.cust.ClaimAppointmentRequest;
import net.quamera.customer.lib.connection.request.cust.DeleteLikeBusinessImageRequest;
import net.quamera.customer.lib.connection.request.cust.DeleteStafferFromBookmarkedRequest;
import net.quamera.customer.lib.connection.request.cust.GetBusinessListRequest;
import net.quamera.customer.lib.connection.request.cust.PostLikeBusinessImageRequest;
import net.quamera.customer.lib.connection.request.cust.RemoveBusinessFromCustomerBookmarksRequest;
import net.quamera.customer.lib.connection.request.cust.giftcards.GetGiftCardTemplatesRequest;
import net.quamera.customer.lib.connection.request.cust.reviews.FeedbackForCustomerReviewRequest;
import net.quamera.customer.lib.connection.request.cust.reviews.GetCustomerReviewForBusinessRequest;
import net.quamera.customer.lib.connection.response.BaseResponse;
import net.quamera.customer.lib.connection.response.cust.BusinessDetailsResponse;
import net.quamera.customer.lib.connection.response.cust.BusinessImagesResponse;
import net.quamera.customer.lib.connection.response.cust.EmptyResponse;
import net.quamera.customer.lib.connection.response.cust.GetBusinessListResponse;
import net.quamera.customer.lib.connection.response.cust.giftcards.GetGiftCardTemplatesResponse;
import net.quamera.customer.lib.connection.response.cust.reviews.CreateFeedbackForCustomerReviewResponse;
import net.quamera.customer.lib.connection.response.cust.reviews.GetCustomerReviewsForBusinessResponse;
import net.quamera.customer.lib.data.Business;
import net.quamera.customer.lib.data.BusinessDetails;
import net.quamera.customer.lib.data.Service;
import net.quamera.customer.lib.data.ServiceCategory;
import net.quamera.customer.lib.data.Source;
import net.quamera.customer.lib.data.business.AppointmentTime;
import net.quamera.customer.lib.data.business.BaseResource;
import net.quamera.customer.lib.data.business.BusinessImage;
import net.quamera.customer.lib.data.business.ImageCategory;
import net.quamera.customer.lib.data.business.giftcards.VoucherTemplate;
import net.quamera.customer.lib.data.config.Config;
import net.quamera.customer.lib.data.cust.AppointmentClaimParams;
import net.quamera.customer.lib.data.cust.BookingBox;
import net.quamera.customer.lib.data.cust.Category;
import net.quamera.customer.lib.data.cust.CustomerInfo;
import net.quamera.customer.lib.data.cust.ReportObjectType;
import net.quamera.customer.lib.data.cust.Variant;
import net.quamera.customer.lib.data.cust.review.BusinessSimplified;
import net.quamera.customer.lib.data.cust.review.Feedback;
import net.quamera.customer.lib.data.cust.review.FeedbackValue;
import net.quamera.customer.lib.data.cust.review.ReviewDetailed;
import net.quamera.customer.lib.utils.StringUtils;
import net.quamera.customer.lib.utils.ThumbnailsUtils;
import net.quamera.customer.mvvm.booking.BookingUnavailableViewModel;
import net.quamera.customer.mvvm.business.SafetyRulesViewModel;
import net.quamera.customer.mvvm.newcustomerinviteflow.NewCustomerInviteFlowViewModel;
import net.quamera.customer.mvvm.photoswipe.BusinessImagesSwipeViewModel;
import net.quamera.customer.utils.BusinessUtils;
import net.quamera.customer.utils.CategoryUtils;
import net.quamera.customer.utils.ContextUtils;
import net.quamera.customer.utils.CustomAppBarLayoutBehavior;
import net.quamera.customer.utils.DebugPanelTriggerer;
import net.quamera.customer.utils.DeepLinkUtils;
import net.quamera.customer.utils.FontUtils;
import net.quamera.customer.utils.LoggedUserUtils;
import net.quamera.customer.utils.NavigationUtilsOld;
import net.quamera.customer.utils.NewCustomerInviteFlowUtils;
import net.quamera.customer.utils.ReportContentUtils;
import net.quamera.customer.utils.ShareUtils;
import net.quamera.customer.utils.UiUtils;
import net.quamera.customer.utils.analytics.RealAnalyticsResolver;
import net.quamera.customer.utils.extensions.BooleanUtils;
import net.quamera.customer.utils.extensions.DeepCopyUtil;
import net.quamera.customer.views.BusinessContractorsView;
import net.quamera.customer.views.BusinessDetailsAndMapView;
import net.quamera.customer.views.BusinessGiftCardsView;
import net.quamera.customer.views.BusinessPhotosRecyclerView;
import net.quamera.customer.views.BusinessReviewsView;
import net.quamera.customer.views.BusinessServicesView;
import net.quamera.customer.views.BusinessShopView;
import net.quamera.customer.views.InspirationView;
import net.quamera.customer.views.SearchView;
import net.quamera.customer.views.UpdateOnScrollRecyclerView;

public class BusinessDetailsActivity extends BaseControllerActivity<BusinessDetailsEntryDataObject> {

	/**
	 * Id given to the synthetic suggested or popular services section inserted at index 0 of
	 * mServiceCategories; removeTreatmentServicesFromServiceCategories finds and drops that
	 * section by this id, and the services listener uses it to mark a section title as automatic.
	 */
	public static final int EXTRA_SERVICE_CATEGORY_ID = -1;

	private ActivityBusinessDetailsBinding binding;
	/**
	 * Holds the ordered list of page types; setupPagerAdapter rebuilds it on every successful
	 * details response, and the tab handlers map a tab position to a page type through it.
	 */
	private final BusinessDetailPagerAdapter mPagerAdapter = new BusinessDetailPagerAdapter();

	private Config config;

	private Business mBusinessStub;
	/**
	 * Business being shown; replaced by the redirect target when the details request reports a
	 * redirect error.
	 */
	private int mBusinessId;
	/**
	 * When non-null the screen runs in staffer mode: only the services page exists, the tab bar is
	 * hidden and the header shows the staffer instead of the cover.
	 */
	private Integer mStafferId;
	private Integer mCategoryId;
	private Integer mTreatmentId;
	private boolean mAddToFavorites;
	private boolean openDonation;
	private boolean openGiftCards;
	private boolean areDonationsEnabled;
	private List<Calendar> mBookAvailableFor;
	private AppointmentTime mBookAppointmentTime;
	private String mBookingSource;
	private boolean mExactSearch;
	/**
	 * Together with appointmentUid, triggers requestClaimAppointment after each successful details
	 * response while both are set; the claim clears them once it gets a response.
	 */
	private String secret;
	private Integer appointmentUid;
	private boolean fromDeepLink;

	/**
	 * True until setupBusiness has run once; gates one-time work such as confViews, setupServices,
	 * reportOpen and scheduling the post-animation runnable.
	 */
	private boolean mInitialUpdate = true;
	/**
	 * Set by the post-animation runnable; while false, a details response only sets
	 * shouldSetupBusiness and leaves the setup to that runnable.
	 */
	private boolean animationDone;
	private boolean shouldSetupBusiness;
	/**
	 * One-shot modes for the next details response: updateOnlyBookmark refreshes just the like
	 * icon after a bookmark change, updateOnlyDetails reassigns just the details page; both reset
	 * after each successful response.
	 */
	private boolean updateOnlyBookmark;
	private boolean updateOnlyDetails;
	/**
	 * True while the synthetic section with EXTRA_SERVICE_CATEGORY_ID sits at index 0, so it is
	 * never inserted twice.
	 */
	private boolean extraServicesInserted;
	/**
	 * Set by any bookmark toggle; makes the exit result OK so the caller can tell a bookmark
	 * changed.
	 */
	private boolean bookmarkStateChanged;
	private boolean richServiceDescriptionEnabled;
	private boolean servicesSearchVisible;
	/**
	 * Set when the progress dialog is shown over a review photo viewer, so the dialog is dismissed
	 * when the activity stops or a legacy result comes back.
	 */
	private boolean isShowingReviewPhoto = false;
	/**
	 * Latest window insets, kept so views created after the insets arrive get the same bottom
	 * inset, and the title margin math can subtract the top one.
	 */
	private int insetTop = 0;
	private int insetBottom = 0;
	private boolean isNewCustomerInviteFlow = false;
	/**
	 * Set when the business turns out deleted or inactive, so the next back press finishes at once
	 * instead of stepping back through tabs or search.
	 */
	private boolean forceCloseOnBackPress = false;

	private BusinessDetails mBusinessDetails;
	private CustomerInfo mCustomerInfo;
	private BookingBox mBookingBox;
	/**
	 * Full service list, possibly headed by the suggested section; mServiceCategoriesQueried is a
	 * deep copy filtered by the current search text, so filtering never removes services from this
	 * list.
	 */
	private ArrayList<ServiceCategory> mServiceCategories;
	private ArrayList<ServiceCategory> mServiceCategoriesQueried;
	private String mPrimaryCategoryInternalName;

	private BusinessDetailsAndMapView mBusinessDetailsAndMapView;
	private BusinessReviewsView mBusinessReviewsView;
	private BusinessPhotosRecyclerView mBusinessPhotosRecyclerView;
	private BusinessShopView mBusinessShopView;
	private BusinessGiftCardsView mBusinessGiftCardsView;
	private BusinessServicesView businessServicesView;
	private BusinessContractorsView businessContractorsView;

	private ArrayList<BusinessImage> mBizPhotos;
	private VenuePhotosRecyclerAdapter mVenuePhotosRecyclerAdapter;
	private Handler shopPopUpHandler;
	private Handler animationHandler;

	/**
	 * Whether page 1 of each lazily loaded tab has arrived; until then selecting the tab loads
	 * page 1 with a progress dialog, afterwards more pages come from scroll listeners.
	 */
	private boolean mReviewsInitialyLoaded;
	private boolean mMyWorksInitialyLoaded;
	private boolean mGiftCardsInitialyLoaded;
	/**
	 * Positions remembered before a request or navigation so the result can update the right
	 * review or portfolio item; mMyWorkNewLikeState is the like state applied when the like
	 * request succeeds.
	 */
	private int mSelectedReviewIndex;
	private int mSelectedMyWorkIndex;
	private boolean mMyWorkNewLikeState;

	/**
	 * Toggles the business bookmark, or the staffer bookmark in staffer mode, and animates the
	 * tapped heart. The state is read before toggling, so isSelected true means the item was
	 * bookmarked and is now being removed.
	 */
	private final View.OnClickListener likeOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(final View v) {
			final View likeIcon = v;
			boolean isSelected = true;
			if (mStafferId == null) {
				isSelected = isBusinessBookmarked();
				addOrRemoveBookmark(!isSelected, false);
			} else {
				isSelected = isStafferBookmarked();
				addOrRemoveStafferBookmark(!isSelected);
			}
			// Removing shows the empty heart and plays the scale-down once forward and once
			// reversed. Adding shows the full heart, scales down, and when that ends scales up
			// with an overshoot of tension 10.
			if (isSelected) {
				((ImageView) likeIcon).setImageResource(R.drawable.heart_empty);
				final Animation animation = AnimationUtils.loadAnimation(BusinessDetailsActivity.this, R.anim.like_scale_down);
				animation.setRepeatCount(1);
				animation.setRepeatMode(Animation.REVERSE);
				// Stops any animation still running from an earlier tap before the new one starts.
				likeIcon.clearAnimation();
				likeIcon.startAnimation(animation);
			} else {
				((ImageView) likeIcon).setImageResource(R.drawable.heart_full);
				final Animation animation = AnimationUtils.loadAnimation(BusinessDetailsActivity.this, R.anim.like_scale_down);
				animation.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationStart(final Animation animation) {
						// do nothing
					}

					@Override
					public void onAnimationRepeat(final Animation animation) {
						// do nothing
					}

					@Override
					public void onAnimationEnd(final Animation animation) {
						final Animation animation1 = AnimationUtils.loadAnimation(BusinessDetailsActivity.this, R.anim.like_scale_up);
						animation1.setInterpolator(new OvershootInterpolator(10));
						likeIcon.startAnimation(animation1);
					}
				});
				likeIcon.clearAnimation();
				likeIcon.startAnimation(animation);
			}
		}
	};

	/**
	 * Whether the app bar is fully expanded, that is offset 0; written by the offset listener in
	 * confViews and read by backPressed.
	 */
	private boolean isExpanded;

	/**
	 * Any tab after the first hides the donate, safety rules and search bars and collapses the app
	 * bar; the page type then picks analytics, re-expansion or the first lazy page load.
	 */
	private final TabLayout.OnTabSelectedListener mOnTabSelectedListener = new TabLayout.OnTabSelectedListener() {
		@Override
		public void onTabSelected(final TabLayout.Tab tab) {
			final int pageType = mPagerAdapter.getPageTypes().get(tab.getPosition());
			if (tab.getPosition() > 0) {
				binding.donateLayout.setVisibility(View.GONE);
				binding.safetyRulesLayout.setVisibility(View.GONE);
				setAppBarLayoutExpanded(false);
				binding.searchPlaceholder.setVisibility(View.GONE);
			}
			switch (pageType) {
				case BusinessDetailPagerAdapter.PAGE_TYPE_BUSINESS_DETAILS_AND_MAP:
					RealAnalyticsResolver.getInstance().reportOpenBusinessDetailsDetails(mBusinessId, mPrimaryCategoryInternalName, mBookingSource);
					break;
				case BusinessDetailPagerAdapter.PAGE_TYPE_CONTRACTORS:
					setAppBarLayoutExpanded(true);
					RealAnalyticsResolver.getInstance().reportOpenSalonDetails(mBusinessId);
					break;
				case BusinessDetailPagerAdapter.PAGE_TYPE_REVIEWS:
					// First visit loads page 1 with a progress dialog; later pages come from the
					// view's scroll listener.
					if (!mReviewsInitialyLoaded) {
						getReviews(1, true);
					}
					break;
				case BusinessDetailPagerAdapter.PAGE_TYPE_PORTFOLIO:
					if (!mMyWorksInitialyLoaded) {
						getMyWorkPhotos(1, true);
					}
					break;
				case BusinessDetailPagerAdapter.PAGE_TYPE_GIFT_CARDS:
					if (!mGiftCardsInitialyLoaded) {
						getGiftCardTemplates(1, true);
					}
					break;
				// Back on services: expand again, restore the search bar only if updateView
				// enabled it, and show safety rules in preference to the donation bar, the same
				// choice confViews makes.
				case BusinessDetailPagerAdapter.PAGE_TYPE_SERVICES:
					setAppBarLayoutExpanded(true);
					if (servicesSearchVisible) {
						binding.searchPlaceholder.setVisibility(View.VISIBLE);
					}
					if (hasSafetyRules()) {
						binding.safetyRulesLayout.setVisibility(View.VISIBLE);
					} else if (areDonationsEnabled) {
						binding.donateLayout.setVisibility(View.VISIBLE);
					}
					break;
			}
		}

		@Override
		public void onTabReselected(final TabLayout.Tab tab) {
			// do nothing
		}

		@Override
		public void onTabUnselected(final TabLayout.Tab tab) {
			// do nothing
		}
	};

	/**
	 * Actions from the reviews page; each opens another screen or sends a request, and the
	 * position-based ones record the index the result will update.
	 */
	private final BusinessReviewsView.Listener mReviewListener = new BusinessReviewsView.Listener() {
		@Override
		public void onAddReviewClicked() {
			NavigationUtilsOld.Review.startActivityForNew(BusinessDetailsActivity.this,
					BusinessSimplified.createFromBusinessDetails(mBusinessDetails), mBusinessId, null, "Business_Details", null);
		}

		@Override
		public void onEditClicked(final ReviewDetailed review, final int position) {
			NavigationUtilsOld.Review.startActivityForEdit(BusinessDetailsActivity.this,
					BusinessSimplified.createFromBusinessDetails(mBusinessDetails), mBusinessId, review.getId(), review);
		}

		@Override
		public void onExpandReviewClicked(final ReviewDetailed review, final int position, final boolean expanded) {
			review.setExpanded(expanded);
			mBusinessReviewsView.updateReview(position);
		}

		@Override
		public void onIsHelpfulClicked(final ReviewDetailed review, final int reviewPosition, final Feedback feedback) {
			// The index is saved before the possible login step, since the feedback result
			// listener reads mSelectedReviewIndex to update the row.
			mSelectedReviewIndex = reviewPosition;
			LoggedUserUtils.callForLoggedUserOrLoginFirst(BusinessDetailsActivity.this, () -> requestFeedback(review, feedback
			));
		}

		@Override
		public void onPhotoClicked(final int reviewPosition, final int photoIndex, final ArrayList<String> photoUrls, final List<View> images) {
			// The viewer is started right after this post; 300 ms later the progress dialog is
			// shown and isShowingReviewPhoto is set, so onStop or the returning result dismisses
			// it.
			new Handler().postDelayed(() -> {
				isShowingReviewPhoto = true;
				showProgressDialog();
			}
					, 300
			);
			NavigationUtilsOld.RequestBusinessReviewPhotosSwipe.startActivity(BusinessDetailsActivity.this, reviewPosition, photoIndex, photoUrls, images);
		}

		@Override
		public void onVerifiedClicked(final Rect imageRect) {
			NavigationUtilsOld.ReviewVerifiedPopUpDialog.startActivity(BusinessDetailsActivity.this, imageRect);
		}

		@Override
		public void onReportClicked(final Integer reviewId) {
			if (reviewId != null) {
				ReportContentUtils.safeStartActivity(BusinessDetailsActivity.this, ReportObjectType.REVIEW, reviewId);
			}
		}

		@Override
		public void onShowServices() {
			// Jumps back to the services page, which is position 0 whenever reviews exist.
			binding.appBarLayout.setExpanded(true);
			binding.viewPager.setCurrentItem(0);
		}
	};

	/**
	 * Scroll listeners pass the next page number; these loads show no progress dialog.
	 */
	private final UpdateOnScrollRecyclerView.UpdateOnScrollListener mReviewsUpdateOnScrollListener =
			page -> getReviews(page, false);

	private final UpdateOnScrollRecyclerView.UpdateOnScrollListener mMyWorksUpdateOnScrollListener =
			page -> getMyWorkPhotos(page, false);

	/**
	 * Portfolio actions: comments and likes remember the item position, so the returning comments
	 * result or the like result can update that item.
	 */
	private final InspirationView.Listener listener = new InspirationView.Listener() {
		@Override
		public void onCommentsClick(final BusinessImage businessImage, final int position) {
			if (businessImage != null) {
				mSelectedMyWorkIndex = position;
				navigateTo(new InspirationCommentsActivity.EntryDataObject(businessImage));
			}
		}

		@Override
		public void onLikeClick(final int inspirationId, final boolean liked, final int position) {
			LoggedUserUtils.callForLoggedUserOrLoginFirst(BusinessDetailsActivity.this, () -> requestLikeImage(
					inspirationId, liked, position));
		}

		@Override
		public void onPhotoClick(final BusinessImage inspiration, final int position, final View view) {
			// Opens the swipe viewer over the images loaded so far, with the total count and start
			// position, passing the tapped view as a shared view.
			final List<View> sharedViews = new ArrayList<>();
			sharedViews.add(view);
			navigateTo(
					new BusinessImagesSwipeViewModel.EntryDataObject(
							mBusinessDetails,
							ImageCategory.INSPIRATION,
							mBusinessPhotosRecyclerView.getInspirations(),
							mBusinessPhotosRecyclerView.getImagesCount(),
							position
					)
					, sharedViews
			);
		}

		@Override
		public void onShareClick(final BusinessImage myWork, final View view) {
			ShareUtils.shareImage(BusinessDetailsActivity.this,
					ThumbnailsUtils.getThumbnailCoverUrl(BusinessDetailsActivity.this, myWork),
					DeepLinkUtils.getBusinessProfileLink(mBusinessId));
		}
	};

	private final View.OnClickListener onStafferDescriptionExpandClickListener = new View.OnClickListener() {
		@Override
		public void onClick(final View v) {
			// Expands the staffer description to unlimited lines, hides the more button, adds a
			// 16dp bottom margin and raises the header parallax multiplier to 0.95.
			binding.stafferDescription.setMaxLines(Integer.MAX_VALUE);
			binding.descriptionMore.setVisibility(View.GONE);
			((ViewGroup.MarginLayoutParams) binding.stafferDescription.getLayoutParams()).bottomMargin = getResources()
					.getDimensionPixelSize(R.dimen.offset_16dp);
			((CollapsingToolbarLayout.LayoutParams) binding.collapsingContent.getLayoutParams()).setParallaxMultiplier(0.95f);
		}
	};

	/**
	 * Applies a business details response. The work runs inside runOnUiThread, and a null response
	 * only hides the progress dialog.
	 */
	private final RequestResultListener mOnBusinessDetailsRequestResult = new RequestResultListener() {
		@Override
		public void onRequestResultReady(final BaseResponse baseResponse) {
			hideProgressDialog();
			runOnUiThread(() -> {
				if (baseResponse == null) {
					hideProgressDialog();
					return;
				}
				if (baseResponse.hasException()) {
					hideProgressDialog();
					boolean showToast = true;
					final Exception exception = baseResponse.getException();
					if (exception instanceof RequestConnectionException) {
						final RequestConnectionException requestConnectionException = (RequestConnectionException) exception;
						// For HTTP 410 or 404, a first error coded b_listing_redirect carries the
						// id of the business to show instead in its description: the id is
						// replaced and details are fetched again. Any other 410 or 404 opens the
						// unavailable screen and arms the forced close; every other error shows a
						// toast and finishes with a plain result.
						if (requestConnectionException.getStatusCode() == 410 || requestConnectionException.getStatusCode() == 404) {
							if (requestConnectionException.getErrors().size() > 0 && "b_listing_redirect"
									.equals(requestConnectionException.getErrors().get(0).getCode())) {
								showToast = false;
								mBusinessId = Integer.valueOf(requestConnectionException.getErrors().get(0).getDescription());
								getBusinessDetails(true);
							} else {
								showToast = false;
								forceCloseOnBackPress = true;
								navigateTo(new BookingUnavailableViewModel.EntryDataObject(
										BookingUnavailableViewModel.Type.Deleted.INSTANCE,
										new BookingUnavailableViewModel.EventToSend.CustomerInactiveBusinessReached(
												mExactSearch,
												mBusinessId,
												mBookingSource
										)));
							}
						}
					}
					if (showToast) {
						UiUtils.showToastFromException(BusinessDetailsActivity.this, baseResponse);
						finishWithResult(new ExitDataObject());
					}
				} else {
					// Success: keep the response parts, then move the service categories into
					// mServiceCategories and publish a deep copy to the application; clearing them
					// on the details object leaves mServiceCategories as the only live list.
					final BusinessDetailsResponse businessDetailsResponse = (BusinessDetailsResponse) baseResponse;
					mBusinessDetails = businessDetailsResponse.getBusinessDetails();
					mCustomerInfo = businessDetailsResponse.getCustomerInfo();
					mBookingBox = businessDetailsResponse.getBookingBox();
					if (mBusinessDetails.getServiceCategories() != null) {
						mServiceCategories = new ArrayList<>(mBusinessDetails.getServiceCategories());
					} else {
						mServiceCategories = null;
					}
					QuameraApplication.setServiceCategories(DeepCopyUtil.deepCopy(mServiceCategories));
					mBusinessDetails.setServiceCategories(null);
					// Donations need both the config flag and the business flag; a missing config
					// disables them.
					areDonationsEnabled = config != null && config.getDonationsEnabled() && mBusinessDetails.getDonationsEnabled();

					// The page list is rebuilt on every response, since shop, gift cards and
					// contractors depend on the new details.
					mPagerAdapter.setupPagerAdapter();

					// Three modes: a bookmark refresh only re-reads the like state, a details
					// refresh only reassigns the details page, and otherwise the suggested section
					// and primary category are prepared and the full setup runs now if the
					// animation is done, or is left to the post-animation runnable through
					// shouldSetupBusiness.
					if (updateOnlyBookmark) {
						updateBookmark();
					} else if (updateOnlyDetails) {
						// refresh only Business Details tab
						if (mBusinessDetailsAndMapView != null) {
							mBusinessDetailsAndMapView.assign(mBusinessDetails);
						}
					} else {
						insertTopOrTreatmentServices();
						setupPrimaryCategory();
						if (mInitialUpdate) {
							reportOpen();
						}
						if (animationDone) {
							if (mInitialUpdate) {
								confViews();
							}
							setupBusiness();
						} else {
							shouldSetupBusiness = true;
						}
					}
					// Both one-shot flags reset after each successful response, whatever mode ran.
					updateOnlyBookmark = false;
					updateOnlyDetails = false;

					// A claim runs after details load whenever a secret and uid are still held.
					if (!StringUtils.isNullOrEmpty(secret) && appointmentUid != null) {
						requestClaimAppointment();
					}
				}
			});
		}
	};

	/**
	 * Contractors loaded for a business with contractors: updateView creates the contractors page
	 * before the list is handed to it.
	 */
	private final RequestResultListener onContractorsRequestResult = new RequestResultListener() {
		@Override
		public void onRequestResultReady(final BaseResponse baseResponse) {
			runOnUiThread(() -> {
				hideProgressDialog();
				if (baseResponse != null) {
					if (baseResponse.hasException()) {
						UiUtils.showToastFromException(BusinessDetailsActivity.this, baseResponse);
					} else {
						final GetBusinessListResponse getBusinessListResponse = (GetBusinessListResponse) baseResponse;
						updateView();
						businessContractorsView.setContractors(getBusinessListResponse.getBusiness());
					}
				}
			});
		}
	};

	/**
	 * Salon network members, requested in their given order, go to the services page and, when it
	 * exists, the details page.
	 */
	private final RequestResultListener onSalonNetworkRequestResult = new RequestResultListener() {
		@Override
		public void onRequestResultReady(final BaseResponse baseResponse) {
			runOnUiThread(() -> {
				hideProgressDialog();
				if (baseResponse != null) {
					if (baseResponse.hasException()) {
						UiUtils.showToastFromException(BusinessDetailsActivity.this, baseResponse);
					} else {
						final GetBusinessListResponse getBusinessListResponse =
								(GetBusinessListResponse) baseResponse;
						businessServicesView.setSalonNetwork(getBusinessListResponse.getBusiness());
						if (mBusinessDetailsAndMapView != null) {
							mBusinessDetailsAndMapView.setSalonNetwork(getBusinessListResponse.getBusiness());
						}
					}
				}
			});
		}
	};

	/**
	 * Full business photo list, fetched when the details held more than 20; it replaces the
	 * adapter's photos and shows the gallery.
	 */
	private final RequestResultListener mBizPhotosResultListener = new RequestResultListener() {
		@Override
		public void onRequestResultReady(final BaseResponse baseResponse) {
			runOnUiThread(() -> {
				if (baseResponse != null) {
					if (baseResponse.hasException()) {
						UiUtils.showToastFromException(BusinessDetailsActivity.this, baseResponse);
					} else {
						final BusinessImagesResponse businessPhotosResponse = (BusinessImagesResponse) baseResponse;
						mBizPhotos = businessPhotosResponse.getBusinessImages();
						mVenuePhotosRecyclerAdapter.setBizPhotos(mBizPhotos);
						updatePhotos();
					}
				}
			});
		}
	};

	/**
	 * A successful bookmark change is confirmed by reloading details in bookmark-only mode, which
	 * re-reads the bookmarked flag from the server and hides the progress dialog there; on an
	 * error or null response the dialog is hidden here.
	 */
	private final RequestResultListener onBookmarkStateChangedRequestResult = new RequestResultListener() {
		@Override
		public void onRequestResultReady(final BaseResponse baseResponse) {
			runOnUiThread(() -> {
				if (baseResponse != null) {
					if (baseResponse.hasException()) {
						hideProgressDialog();
						UiUtils.showToastFromException(BusinessDetailsActivity.this, baseResponse);
					} else {
						updateOnlyBookmark = true;
						getBusinessDetails(false);
					}
				} else {
					hideProgressDialog();
				}
			});
		}
	};

	/**
	 * Appends a page of reviews with the summary ratings. The first page also configures paging
	 * with the total count and this page's size, treating a null list as 0; later pages only
	 * signal that loading ended.
	 */
	private final RequestResultListener mReviewsResultListener = new RequestResultListener() {
		@Override
		public void onRequestResultReady(final BaseResponse baseResponse) {
			runOnUiThread(() -> {
				hideProgressDialog();
				if (baseResponse != null) {
					if (baseResponse.hasException()) {
						UiUtils.showToastFromException(BusinessDetailsActivity.this, baseResponse);
					} else {
						final GetCustomerReviewsForBusinessResponse reviewsResponse =
								(GetCustomerReviewsForBusinessResponse) baseResponse;
						mBusinessReviewsView.addReviews(
								reviewsResponse.getReviews(),
								reviewsResponse.getReviewsCount(),
								reviewsResponse.getReviewsStars(),
								reviewsResponse.getReviewsRank(),
								reviewsResponse.getGoogleRating(),
								reviewsResponse.getGoogleUserRatingsTotal(),
								reviewsResponse.getYelpRating(),
								reviewsResponse.getYelpReviewsCount(),
								reviewsResponse.getReviewNumPerRank(),
								!mBusinessDetails.isBListing());
						if (!mReviewsInitialyLoaded) {
							mBusinessReviewsView.configureOnScrollUpdates(true, 3,
									reviewsResponse.getReviewsCount(),
									reviewsResponse.getReviews() == null ? 0 : reviewsResponse.getReviews().size(),
									mReviewsUpdateOnScrollListener);
							mReviewsInitialyLoaded = true;
						} else {
							mBusinessReviewsView.notifyItemsLoaded();
						}
					}
				}
			});
		}
	};

	/**
	 * Same pattern as the reviews listener for portfolio images, with the image count as total.
	 */
	private final RequestResultListener mMyWorksPhotosResultListener = new RequestResultListener() {
		@Override
		public void onRequestResultReady(final BaseResponse baseResponse) {
			runOnUiThread(() -> {
				hideProgressDialog();
				if (baseResponse != null) {
					if (baseResponse.hasException()) {
						UiUtils.showToastFromException(BusinessDetailsActivity.this, baseResponse);
					} else {
						final BusinessImagesResponse getMyWorkResponse = (BusinessImagesResponse) baseResponse;
						mBusinessPhotosRecyclerView.addInspirations(getMyWorkResponse.getBusinessImages(), getMyWorkResponse.getImagesCount());
						if (!mMyWorksInitialyLoaded) {
							mBusinessPhotosRecyclerView.configureOnScrollUpdates(true, 2,
									getMyWorkResponse.getImagesCount(),
									getMyWorkResponse.getBusinessImages() == null ? 0 : getMyWorkResponse.getBusinessImages().size(),
									mMyWorksUpdateOnScrollListener);
							mMyWorksInitialyLoaded = true;
						} else {
							mBusinessPhotosRecyclerView.notifyItemsLoaded();
						}
					}
				}
			});
		}
	};

	/**
	 * Marks the gift cards tab loaded only on success, so a failed first load is retried the next
	 * time the tab is selected.
	 */
	private final RequestResultListener mGetGiftCardTemplatesListener = new RequestResultListener() {
		@Override
		public void onRequestResultReady(final BaseResponse baseResponse) {
			runOnUiThread(() -> {
				hideProgressDialog();
				if (baseResponse != null) {
					if (baseResponse.hasException()) {
						UiUtils.showToastFromException(BusinessDetailsActivity.this, baseResponse);
					} else {
						mGiftCardsInitialyLoaded = true;
						final GetGiftCardTemplatesResponse templatesResponse = (GetGiftCardTemplatesResponse) baseResponse;
						mBusinessGiftCardsView.assign(templatesResponse.getResults(), templatesResponse.getCount());
					}
				}
			});
		}
	};

	/**
	 * Applies the like state saved by requestLikeImage to the saved position, only when the
	 * request succeeds.
	 */
	private final RequestResultListener mMyWorkLikeRequestResultListener = response -> runOnUiThread(() -> {
		hideProgressDialog();
		if (response != null) {
			if (response.hasException()) {
				UiUtils.showToastFromException(BusinessDetailsActivity.this, response);
			} else {
				mBusinessPhotosRecyclerView.setLikedState(mSelectedMyWorkIndex, mMyWorkNewLikeState);
			}
		}
	});

	/**
	 * BListing invite result: on error the like icon is re-synced; on success a toast and
	 * analytics follow, and the business is bookmarked if it is not yet.
	 */
	private final RequestResultListener mBListingInviteResultListener = new RequestResultListener() {
		@Override
		public void onRequestResultReady(final BaseResponse baseResponse) {
			runOnUiThread(() -> {
				hideProgressDialog();
				if (baseResponse != null) {
					if (baseResponse.hasException()) {
						UiUtils.showToastFromException(BusinessDetailsActivity.this, baseResponse);
						updateBookmark();
					} else {
						UiUtils.showSuccessToast(BusinessDetailsActivity.this, R.string.invite_sent);
						RealAnalyticsResolver.getInstance().reportBListingInviteSent(mBusinessId);
						if (!isBusinessBookmarked()) {
							addOrRemoveBookmark(true, false);
						}
					}
				}
			});
		}
	};

	/**
	 * Copies the entry data into fields and reads the cached config; it must run before any
	 * request, since getBusinessDetails reads these fields. It also schedules the post-animation
	 * runnable after 1000 ms, and onEnterAnimationComplete schedules it after 300 ms; the first to
	 * run cancels any still pending.
	 */
	private void initData(final BusinessDetailsEntryDataObject data) {
		this.config = getCachedValuesResolver().getConfig();

		mBusinessId = data.getBusinessId();
		mStafferId = data.getStafferId();
		mBusinessStub = data.getBusinessStub();
		mCategoryId = data.getCategoryId();
		mTreatmentId = data.getTreatmentId();
		mAddToFavorites = data.getAddToFavorites();
		openDonation = data.getOpenDonation();
		openGiftCards = data.getOpenGiftCards();
		mBookAvailableFor = data.getAvailableFor();
		mBookAppointmentTime = data.getAppointmentTime();
		mBookingSource = data.getBookingSource();
		mExactSearch = data.getExactSearch();
		fromDeepLink = data.getFromDeepLink();
		secret = data.getSecret();
		appointmentUid = data.getAppointmentUid();

		// consume the new customer invite flow flag
		if (NewCustomerInviteFlowUtils.isNewFlow()) {
			isNewCustomerInviteFlow = true;
			NewCustomerInviteFlowUtils.disableNewFlow();
		}

		// Sent with the details and business list requests as 0 or 1.
		richServiceDescriptionEnabled = FeatureFlags.get("Feature_RichServiceDescription");

		animationHandler = new Handler();
		if (!animationDone) {
			postConfViewsAfterAnimation(1000);
		}
	}

	/**
	 * Reverses the search focus state: light status bar cleared, tabs back in business mode,
	 * collapsing toolbar at full height and expanded without animation, app bar scrolling
	 * re-enabled, and in staffer mode the list's top line and 1dp padding restored.
	 */
	private void confForBackFromSearchState() {
		UiUtils.clearLightStatusBar(this);
		if (mStafferId == null) {
			binding.tabLayout.setVisibility(View.VISIBLE);
		}
		binding.searchUnderStatusSpace.setVisibility(View.GONE);
		binding.collapsingToolbar.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
		binding.appBarLayout.setExpanded(true, false);
		((CustomAppBarLayoutBehavior) ((CoordinatorLayout.f_2) binding.appBarLayout.getLayoutParams()).f()).setScrollBehavior(true);
		if (mStafferId != null) {
			ContextUtils.setBackgroundResource(binding.scrollView, R.drawable.top_line_background);
			binding.scrollView.setPadding(0, getResources().getDimensionPixelSize(R.dimen.offset_1dp), 0, 0);
		}
	}

	/**
	 * Builds the business-mode pages and wires the header; runs once, after both the first details
	 * response and the enter animation. In staffer mode no details, reviews or portfolio views are
	 * made, matching setupPagerAdapter, which then lists only services.
	 */
	private void confViews() {
		if (mStafferId == null) {
			// The map view is created after the activity's own onCreate and onResume have run, so
			// its lifecycle is started by hand here; later activity callbacks are forwarded to it.
			mBusinessDetailsAndMapView = new BusinessDetailsAndMapView(this);
			mBusinessDetailsAndMapView.applyInsetBottom(this.insetBottom);
			mBusinessDetailsAndMapView.onCreate(null);
			mBusinessDetailsAndMapView.onResume();
			mBusinessDetailsAndMapView.setBusinessDetailsAndMapListener(new BusinessDetailsAndMapView.BusinessDetailsAndMapListener() {
				@Override
				public void onStafferClicked(final BaseResource staffer) {
					// Staffer pages are not opened for BListing businesses.
					if (mBusinessDetails != null && !mBusinessDetails.isBListing()) {
						navigateTo(FeatureFlags.getProperEntryDataObjectForBusinessDetails(new BusinessDetailsEntryDataObject(
								mBusinessId, mBusinessStub, mBookingSource, staffer.getId(), mCategoryId, mTreatmentId, null,
								mBookAvailableFor, mBookAppointmentTime, false, mExactSearch, fromDeepLink)));
					}
				}

				@Override
				public void onSalonNetworkBusinessClicked(final Business business) {
					navigateTo(FeatureFlags.getProperEntryDataObjectForBusinessDetails(new BusinessDetailsEntryDataObject(business.getId(), business)));
				}

				@Override
				public void onUmbrellaVenueClaimClicked() {
					NavigationUtilsOld.UmbrellaVenueClaim.startActivity(BusinessDetailsActivity.this, mBusinessId);
				}

				@Override
				public void onShareClicked() {
					ShareUtils.shareText(BusinessDetailsActivity.this, DeepLinkUtils.getBusinessProfileLink(mBusinessId));
				}

				@Override
				public void onCancellationPolicyClicked() {
					if (mBusinessDetails != null) {
						final String policyDescription = mBusinessDetails.getDepositPolicy();
						NavigationUtilsOld.ShowText.startActivity(BusinessDetailsActivity.this, getString(R.string.payment_and_cancellation_policy),
								policyDescription, true, true);
					}
				}

				@Override
				public void onTravelingPolicyClicked() {
					if (mBusinessDetails != null && mBusinessDetails.getTraveling() != null &&
							!StringUtils.isNullOrEmpty(mBusinessDetails.getTraveling().getPolicy())) {
						NavigationUtilsOld.ShowText.startActivity(BusinessDetailsActivity.this, getString(R.string.traveling_fee_and_policy),
								mBusinessDetails.getTraveling().getPolicy(), true, true);
					}
				}

				@Override
				public void onMapClicked(final View sharedImageView) {
					if (mBusinessDetails != null) {
						NavigationUtilsOld.BusinessMap.startActivity(BusinessDetailsActivity.this, mBusinessDetails, sharedImageView);
					}
				}

				@Override
				public void onReportClicked() {
					ReportContentUtils.safeStartActivity(BusinessDetailsActivity.this, ReportObjectType.BUSINESS, mBusinessId);
				}
			});

			mBusinessReviewsView = new BusinessReviewsView(this);
			mBusinessReviewsView.applyInsetBottom(this.insetBottom);
			mBusinessReviewsView.setListener(mReviewListener);

			mBusinessPhotosRecyclerView = new BusinessPhotosRecyclerView(this);
			mBusinessPhotosRecyclerView.applyInsetBottom(this.insetBottom);
			mBusinessPhotosRecyclerView.setListener(listener);
		}
		binding.collapsingToolbar.setExpandedTitleTypeface(FontUtils.getTypefaceBold(this));
		binding.collapsingToolbar.setExpandedTitleColor(ContextCompat.getColor(this, R.color.gray_very_dark));
		binding.collapsingToolbar.setCollapsedTitleTypeface(FontUtils.getTypefaceBold(this));
		binding.collapsingToolbar.setCollapsedTitleTextColor(ContextCompat.getColor(this, R.color.gray_dark));

		binding.appBarLayout.setOutlineProvider(null);
		// Fades the header content as the app bar collapses. alpha runs from 1 when expanded to 0
		// when fully collapsed, then is doubled and capped at 1, so fading happens only in the
		// last half. With a range of 300 px: offset -150 gives alpha 0.5 and full opacity; offset
		// -225 gives alpha 0.25 and final 0.5, which also sets the light status bar.
		binding.appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, offsetPixels) -> {
			isExpanded = (offsetPixels == 0);
			final int totalScrollRange = appBarLayout.getTotalScrollRange();
			final float alpha;
			// A zero scroll range, as when the toolbar height is 0 in search mode, would divide by
			// zero, so the header is treated as fully visible.
			if (totalScrollRange == 0) {
				alpha = 1;
			} else if (-offsetPixels <= totalScrollRange) {
				alpha = offsetPixels / (float) totalScrollRange + 1;
			} else {
				alpha = 0;
			}
			final float finalAlpha;
			if (alpha > 0.5f) {
				finalAlpha = 1;
			} else {
				finalAlpha = alpha * 2;
			}
			binding.collapsingContent.setAlpha(finalAlpha);
			// In business mode the white and black back buttons cross-fade, and the status bar
			// icon style flips once the header is at most half visible.
			if (mStafferId == null) {
				binding.toolBarBackWhite.setAlpha(finalAlpha);
				binding.toolBarBackBlack.setAlpha(1 - finalAlpha);
				if (finalAlpha > 0.5f) {
					UiUtils.clearLightStatusBar(this);
				} else {
					UiUtils.setLightStatusBar(this);
				}
			}
		});

		binding.toolBarBackBlack.setOnClickListener(view -> onBackPressed());
		binding.bookingBox.setBookingBoxListener(box -> {
			NavigationUtilsOld.UserBooking.startActivity(BusinessDetailsActivity.this, mBookingSource, box.getAppointmentUid());
		});

		// Entering search collapses the header to zero height, hides tabs, turns off app bar
		// scrolling and shows a status-bar-high spacer above the search field.
		binding.searchPlaceholder.setSearchListener(new SearchView.SearchListener() {
			@Override
			public void onFocusGained() {
				UiUtils.setLightStatusBar(BusinessDetailsActivity.this);
				binding.tabLayout.setVisibility(View.GONE);
				binding.searchUnderStatusSpace.setVisibility(View.VISIBLE);
				binding.collapsingToolbar.getLayoutParams().height = 0;
				binding.appBarLayout.setExpanded(false, false);
				((CustomAppBarLayoutBehavior) ((CoordinatorLayout.f_2) binding.appBarLayout.getLayoutParams()).f()).setScrollBehavior(false);
				ContextUtils.setBackgroundResource(binding.scrollView, R.color.white);
				binding.scrollView.setPadding(0, 0, 0, 0);
			}

			@Override
			public void onSearch(final String query, final boolean recommendationQuery) {
				// A non-empty query removes the suggested section so its services are not listed
				// twice in the results; clearing the query puts it back. The filtered copy is then
				// rebuilt and passed along with the full list.
				boolean search = false;
				if (StringUtils.isNullOrEmpty(query)) {
					insertTopOrTreatmentServices();
				} else {
					removeTreatmentServicesFromServiceCategories();
					search = true;
				}
				updateServices(mServiceCategories, query);
				businessServicesView.setData(mServiceCategories, mServiceCategoriesQueried, search, mBusinessDetails.isBListing(),
						mBusinessDetails.getName(), mStafferId != null);
			}

			@Override
			public void onBack() {
				confForBackFromSearchState();
			}
		});

		binding.stafferLike.setOnClickListener(likeOnClickListener);
		binding.like.setOnClickListener(likeOnClickListener);
		// Safety rules take priority over the donation bar; the two are never shown together.
		if (hasSafetyRules()) {
			binding.safetyRulesLayout.setVisibility(View.VISIBLE);
		} else if (areDonationsEnabled) {
			// For API country "pl" the donation button gets a different icon and text.
			if ("pl".equals(QuameraApplication.getAppPreferences().getApiCountry())) {
				binding.donation.setCompoundDrawablesWithIntrinsicBounds(R.drawable.donate_wosp, 0, 0, 0);
				binding.donation.setText(R.string.donation_support_wosp_click);
			}
			binding.donateLayout.setVisibility(View.VISIBLE);
		}

		binding.quameraAwardsBadge.setOnClickListener(v -> navigateTo(new BusinessImagesSwipeViewModel.EntryDataObject(
				mBusinessDetails, ImageCategory.QUAMERA_AWARD)));

		// keeps the expanded title below the badges whenever their layout changes
		binding.badges.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) ->
				setProperBadgesAndToolbarMargins(bottom - top));
	}

	/**
	 * Fills the header from the stub passed by the caller, so cover, badge and rating show during
	 * the enter animation before details arrive; without a stub the rating is hidden. Staffer mode
	 * swaps the cover layout for the staffer photo and description, while business mode prepares
	 * the horizontal photo gallery.
	 */
	private void confViewsDuringAnimation() {
		if (mBusinessStub != null) {
			BusinessUtils.loadCover(this, mBusinessStub, binding.cover);
			updateBottomLeftBadges(mBusinessStub);
			binding.reviews.assign(mBusinessStub.getReviewsRank(), mBusinessStub.getReviewsCount());
		} else {
			binding.reviews.setVisibility(View.GONE);
		}

		final DebugPanelTriggerer debugPanelTriggerer = new DebugPanelTriggerer(this);
		binding.coverShadow.setOnTouchListener(debugPanelTriggerer);
		binding.stafferBusinessName.setOnTouchListener(debugPanelTriggerer);
		if (mStafferId != null) {
			UiUtils.setLightStatusBar(this);
			binding.tabLayout.setVisibility(View.GONE);
			binding.cover.setVisibility(View.GONE);
			binding.coverShadow.setVisibility(View.GONE);
			binding.reviews.setVisibility(View.GONE);
			binding.addressAndBookingLayout.setVisibility(View.GONE);
			binding.stafferPhoto.setVisibility(View.VISIBLE);
			binding.stafferDescription.setVisibility(View.VISIBLE);

			binding.collapsingToolbar.setExpandedTitleMarginStart(getResources().getDimensionPixelSize(R.dimen.toolbar_margin_left_with_staffer));
			ContextUtils.setBackgroundResource(binding.collapsingContent, R.color.white);
			((CollapsingToolbarLayout.LayoutParams) binding.collapsingContent.getLayoutParams()).setParallaxMultiplier(0.85f);
			ContextUtils.setBackgroundResource(binding.scrollView, R.drawable.top_line_background);
			binding.scrollView.setPadding(0, getResources().getDimensionPixelSize(R.dimen.offset_1dp), 0, 0);
			binding.descriptionMore.setOnClickListener(onStafferDescriptionExpandClickListener);
			binding.stafferDescription.setOnClickListener(onStafferDescriptionExpandClickListener);

			binding.toolBarBackWhite.setVisibility(View.GONE);
		} else {
			mVenuePhotosRecyclerAdapter = new VenuePhotosRecyclerAdapter(this, false);
			// The gallery is two thirds of the screen width tall, e.g. 720 px on a 1080 px wide
			// screen; setProperBadgesAndToolbarMargins assumes the same height.
			binding.photosRecyclerView.getLayoutParams().height = UiUtils.getScreenWidth(this) * 2 / 3;
			binding.photosRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
			binding.photosRecyclerView.setHasFixedSize(true);
			new v_2().b(binding.photosRecyclerView);
			binding.photosCounter.attachToRecyclerView(binding.photosRecyclerView, true);
		}

		binding.donation.setOnClickListener(button -> handleDonationClick());
		binding.donationHint.setOnClickListener(button -> NavigationUtilsOld.DonationHintDialog.startActivity(BusinessDetailsActivity.this));

		binding.safetyRulesLayout.setOnClickListener(button -> navigateTo(new SafetyRulesViewModel.EntryDataObject(mBusinessId)));
	}

	/**
	 * Opens donation after ensuring a logged-in user; legacyBeBackWithData calls this again 500 ms
	 * after an OK result for request code 108.
	 */
	private void handleDonationClick() {
		LoggedUserUtils.callForLoggedUserOrLoginFirst(BusinessDetailsActivity.this, () -> NavigationUtilsOld.Donation.startActivity(
				BusinessDetailsActivity.this, mBusinessId, mBusinessDetails), false);
	}


	/**
	 * Requests one page of 20 reviews; requestTag is the page number, 1 for the first load.
	 */
	private void getReviews(final int requestTag, final boolean showProgress) {
		if (showProgress) {
			showProgressDialog();
		}
		final GetCustomerReviewForBusinessRequest getBusinessReviewsRequest =
				QuameraApplication.getRetrofit().b(GetCustomerReviewForBusinessRequest.class);
		QuameraApplication.getConnectionHandlerAsync().addRequest(getBusinessReviewsRequest.get(mBusinessId,
				requestTag, 20), mReviewsResultListener);
	}

	/**
	 * Requests one page of 20 portfolio images; requestTag is the page number.
	 */
	private void getMyWorkPhotos(final int requestTag, final boolean showProgress) {
		if (showProgress) {
			showProgressDialog();
		}
		final BusinessImagesRequest getBusinessImagesRequest =
				QuameraApplication.getRetrofit().b(BusinessImagesRequest.class);
		QuameraApplication.getConnectionHandlerAsync().addRequest(getBusinessImagesRequest.get(
				mBusinessId, ImageCategory.INSPIRATION, requestTag, 20),
				mMyWorksPhotosResultListener);
	}

	/**
	 * Requests one page of 20 gift card templates; requestTag is the page number.
	 */
	private void getGiftCardTemplates(final int requestTag, final boolean showProgress) {
		if (showProgress) {
			showProgressDialog();
		}
		final GetGiftCardTemplatesRequest request = QuameraApplication.getRetrofit().b(GetGiftCardTemplatesRequest.class);
		QuameraApplication.getConnectionHandlerAsync().addRequest(request.get(mBusinessId,
				requestTag, 20), mGetGiftCardTemplatesListener);
	}

	/**
	 * Fetches up to 1000 business photos in one page, used when the details response reported more
	 * than 20.
	 */
	private void getBizPhotos() {
		final BusinessImagesRequest getBusinessImagesRequest = QuameraApplication.getRetrofit().b(BusinessImagesRequest.class);
		QuameraApplication.getConnectionHandlerAsync()
				.addRequest(getBusinessImagesRequest.get(mBusinessId, ImageCategory.BIZ_PHOTO, 1, 1000),
						mBizPhotosResultListener);
	}

	/**
	 * Requests details for the current business, staffer, category and treatment.
	 * cleanPreviousData only controls the progress dialog; what gets refreshed is decided by
	 * updateOnlyBookmark and updateOnlyDetails in the listener.
	 */
	private void getBusinessDetails(final boolean cleanPreviousData) {
		if (cleanPreviousData) {
			showProgressDialog();
		}
		final BusinessDetailsRequest businessDetailsRequest =
				QuameraApplication.getRetrofit().b(BusinessDetailsRequest.class);
		QuameraApplication.getConnectionHandlerAsync().addRequest(businessDetailsRequest.get(mBusinessId,
				QuameraApplication.getGender(), mStafferId, mCategoryId, mTreatmentId,
				BooleanUtils.toInt(richServiceDescriptionEnabled)), mOnBusinessDetailsRequestResult);
	}

	/**
	 * Undoes insertSuggestedServicesToServiceCategories: drops the first section if it has
	 * EXTRA_SERVICE_CATEGORY_ID, and clears the name of an id-less first section, which insertion
	 * named other services. A null list becomes empty.
	 */
	private void removeTreatmentServicesFromServiceCategories() {
		if (mServiceCategories == null) {
			mServiceCategories = new ArrayList<>();
		}
		if (mServiceCategories.size() == 0) {
			return;
		}

		if (mServiceCategories.get(0).getId() != null && mServiceCategories.get(0).getId().equals(EXTRA_SERVICE_CATEGORY_ID)) {
			mServiceCategories.remove(0);
		}
		if (mServiceCategories.size() > 0) {
			if (mServiceCategories.get(0).getId() == null) {
				mServiceCategories.get(0).setName(null);
			}
		}
		extraServicesInserted = false;
	}

	/**
	 * Maps services from a details list to the instances in mServiceCategories by service id, so
	 * the suggested section holds the same objects as the regular ones. Services with a null id
	 * are skipped and every match is added, so an id in two categories appears twice; ids [5, 9]
	 * where only 5 exists give one service. Returns null when either list is null.
	 */
	private List<Service> getServicesFromServiceCategories(final List<Service> services) {
		if (services == null || mServiceCategories == null) {
			return null;
		}

		final List<Service> servicesFromServiceCategories = new ArrayList<>();
		for (final Service service : services) {
			if (service.getServiceId() != null) {
				for (final ServiceCategory category : mServiceCategories) {
					if (category.getServices() != null) {
						for (final Service categoryService : category.getServices()) {
							if (service.getServiceId().equals(categoryService.getServiceId())) {
								servicesFromServiceCategories.add(categoryService);
							}
						}
					}
				}
			}
		}
		return servicesFromServiceCategories;
	}

	/**
	 * Puts the suggested section at index 0, titled suggested or, for top services, popular, with
	 * id and showFirst both EXTRA_SERVICE_CATEGORY_ID. An unnamed first section is named other
	 * services. Nothing happens for null or empty services or when the section is already there; a
	 * null list becomes empty first.
	 */
	private void insertSuggestedServicesToServiceCategories(final List<Service> services, final boolean forTopServices) {
		if (mServiceCategories == null) {
			mServiceCategories = new ArrayList<>();
		}
		if (services == null || services.size() == 0 || extraServicesInserted) {
			return;
		}
		if (mServiceCategories.size() > 0) {
			if (StringUtils.isNullOrEmpty(mServiceCategories.get(0).getName())) {
				mServiceCategories.get(0).setName(getString(R.string.business_details_other_services));
			}
		}
		final ServiceCategory.Builder builder = new ServiceCategory.Builder(getString(R.string.business_details_suggested_services));
		if (forTopServices) {
			builder.name(getString(R.string.business_details_popular_services));
		}
		builder.id(EXTRA_SERVICE_CATEGORY_ID)
				.showFirst(EXTRA_SERVICE_CATEGORY_ID)
				.services(services);
		mServiceCategories.add(0, builder.build());
		extraServicesInserted = true;
	}

	/**
	 * Treatment services win: only when none of the treatment ids match the categories are the top
	 * services used instead.
	 */
	private void insertTopOrTreatmentServices() {
		if (mBusinessDetails != null) {
			final List<Service> treatmentServices = getServicesFromServiceCategories(mBusinessDetails.getTreatmentServices());
			if (treatmentServices == null || treatmentServices.isEmpty()) {
				final List<Service> topServices = getServicesFromServiceCategories(mBusinessDetails.getTopServices());
				insertSuggestedServicesToServiceCategories(topServices, true);
			} else {
				insertSuggestedServicesToServiceCategories(treatmentServices, false);
			}
		}
	}

	/**
	 * Full setup after details and animation: creates pages, loads contractors or services, salon
	 * network and photos, then clears mInitialUpdate. With contractors, updateView is skipped here
	 * because setupContractors calls it itself, directly or from its listener.
	 */
	private void setupBusiness() {
		Log.d("Details", "setupBusiness");
		if (!hasContractors()) {
			updateView();
		}
		if (mInitialUpdate && !hasContractors()) {
			// Services are filled only on the first setup; later full refreshes keep the list
			// already shown.
			setupServices();
		}
		if (hasContractors()) {
			setupContractors();
		}
		if (mBusinessDetails != null && mBusinessDetails.hasSalonNetworkMembers()) {
			requestConnectedBusinesses(mBusinessDetails.getSalonNetwork().getMembers(), onSalonNetworkRequestResult, true);
		}

		setupPhotosIfNeeded();
		mInitialUpdate = false;

		// A bookmark requested by the caller is applied once, then the flag is cleared.
		if (mAddToFavorites) {
			addOrRemoveBookmark(true, true);
			mAddToFavorites = false;
		}

		if (mBusinessDetails != null) {
			// Opening donation wins over the invite flow; the invite flow screen opens 500 ms
			// later.
			if (openDonation && mBusinessDetails.getDonationsEnabled()) {
				NavigationUtilsOld.DonationHintDialog.startActivity(BusinessDetailsActivity.this);
			} else if (isNewCustomerInviteFlow) {
				new Handler(Looper.myLooper()).postDelayed(
						() -> navigateTo(new NewCustomerInviteFlowViewModel.EntryDataObject(mBusinessDetails)),
						500L);
			}
		}
	}

	private void setupServices() {
		// Filters with no query and hands both lists to the services view after 100 ms.
		new Handler().postDelayed(() -> {
			updateServices(mServiceCategories, null);
			businessServicesView.setData(mServiceCategories, mServiceCategoriesQueried, false, mBusinessDetails.isBListing(),
					mBusinessDetails.getName(), mStafferId != null);
		}, 100);
	}

	/**
	 * Rebuilds mServiceCategoriesQueried from a deep copy and, for a non-empty query, filters
	 * case-insensitively: a category whose name matches keeps all its services, otherwise only
	 * matching services stay and an emptied category is dropped. For "cut", "Haircut" stays whole,
	 * while "Color" with "Root color" and "Color and cut" keeps only the latter.
	 */
	private void updateServices(final ArrayList<ServiceCategory> origServiceCategories, final String query) {
		mServiceCategoriesQueried = copyServiceCategories(origServiceCategories);
		if (!StringUtils.isNullOrEmpty(query)) {
			final Iterator<ServiceCategory> categoryIterator = mServiceCategoriesQueried.iterator();
			while (categoryIterator.hasNext()) {
				final ServiceCategory category = categoryIterator.next();
				if (!StringUtils.isNullOrEmpty(category.getName())
						&& category.getName().toLowerCase().contains(query.toLowerCase())) {
					continue;
				}
				final Iterator<Service> serviceIterator = category.getServices().iterator();
				while (serviceIterator.hasNext()) {
					final Service service = serviceIterator.next();
					if (!service.getName().toLowerCase().contains(query.toLowerCase())) {
						serviceIterator.remove();
					}
				}
				if (category.getServices().isEmpty()) {
					categoryIterator.remove();
				}
			}
		}
	}

	// create deep copy of list
	private ArrayList<ServiceCategory> copyServiceCategories(final ArrayList<ServiceCategory> inputList) {
		// Each category is written with Java serialization and read back, giving copies whose
		// services can be removed without touching the originals; this needs ServiceCategory and
		// all it holds to be serializable. A category that fails is printed and left out; a null
		// input gives an empty list.
		final ArrayList<ServiceCategory> outputList = new ArrayList<>();
		if (inputList != null) {
			for (int i = 0; i < inputList.size(); i++) {
				try {
					final ServiceCategory origin = inputList.get(i);
					final ByteArrayOutputStream bos = new ByteArrayOutputStream();
					final ObjectOutputStream oos = new ObjectOutputStream(bos);
					oos.writeObject(origin);
					oos.flush();
					oos.close();
					bos.close();
					final byte[] byteData = bos.toByteArray();

					final ByteArrayInputStream bais = new ByteArrayInputStream(byteData);
					final ServiceCategory copy = (ServiceCategory) new ObjectInputStream(bais).readObject();
					outputList.add(copy);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return outputList;
	}

	/**
	 * With contractor ids, their businesses are fetched unordered and the page is built in the
	 * listener; with an empty list the page is built now with no contractors.
	 */
	private void setupContractors() {
		if (mBusinessDetails.getContractors().size() > 0) {
			requestConnectedBusinesses(mBusinessDetails.getContractors(), onContractorsRequestResult, false);
		} else {
			updateView();
			businessContractorsView.setContractors(null);
		}
	}

	/**
	 * Business mode only. Up to 20 photos come from the details themselves through
	 * setBusinessDetails; more than 20 triggers getBizPhotos. With no image info or a count of 0
	 * the cover stays.
	 */
	private void setupPhotosIfNeeded() {
		if (mStafferId == null) {
			mVenuePhotosRecyclerAdapter.setBusinessDetails(mBusinessDetails);
			if (mBusinessDetails.getBusinessImages() != null && mBusinessDetails.getBusinessImages().getBizPhotoCount() > 0) {
				if (mBusinessDetails.getBusinessImages().getBizPhotoCount() <= 20) {
					updatePhotos();
				} else {
					getBizPhotos();
				}
			}
		}
	}

	private void updateBottomLeftBadges(final Business businessStub) {
		if (!StringUtils.isNullOrEmpty(businessStub.getBestOfQuameraBadge())) {
			binding.quameraAwardsBadge.setVisibility(View.VISIBLE);
			binding.quameraAwardsBadge.setText(businessStub.getBestOfQuameraBadge());
		} else {
			binding.quameraAwardsBadge.setVisibility(View.GONE);
		}
	}

	/**
	 * Keeps the previous internal name when the primary category is not found.
	 */
	private void setupPrimaryCategory() {
		final Category primaryCategory = CategoryUtils.findCategoryById(mBusinessDetails.getPrimaryCategory());
		if (primaryCategory != null) {
			mPrimaryCategoryInternalName = primaryCategory.getInternalName();
		}
	}

	/**
	 * Replaces the cover with the gallery and scrolls to a multiple of the real item count near
	 * the middle of the int range. With 5 photos: 2147483647 / 5 / 2 * 5 = 1073741820. The count
	 * is a divisor, so at least one photo is required.
	 */
	private void updatePhotos() {
		binding.cover.setVisibility(View.INVISIBLE);
		binding.photosRecyclerView.setAdapter(mVenuePhotosRecyclerAdapter);
		binding.photosRecyclerView.getLayoutManager().scrollToPosition(
				Integer.MAX_VALUE / mVenuePhotosRecyclerAdapter.getRealItemCount() / 2 * mVenuePhotosRecyclerAdapter.getRealItemCount());
		binding.photosCounter.notifyDataSetUpdate(mVenuePhotosRecyclerAdapter.getRealItemCount());
		binding.photosRecyclerView.setVisibility(View.VISIBLE);
		binding.photosCounter.setVisibility(View.VISIBLE);
	}

	/**
	 * Creates page views on first call and fills the header. The shop, gift card and services
	 * views are built together once, while businessServicesView is still null, and shop and gift
	 * cards only if the business had them then. Businesses with contractors get the contractors
	 * view instead.
	 */
	private void updateView() {
		if (!hasContractors()) {
			if (businessServicesView == null) {
				if (hasShop()) {
					mBusinessShopView = new BusinessShopView(this);
					mBusinessShopView.applyInsetBottom(this.insetBottom);
					mBusinessShopView.setListener(() -> {
						RealAnalyticsResolver.getInstance().reportECommerceLinkClicked(mBusinessDetails.getId());
						try {
							String url = mBusinessDetails.getECommerceLink();

							if (!url.startsWith("http://") && !url.startsWith("https://")) {
								url = "https://" + url;
							}
							final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
							startActivity(intent);
						} catch (Exception e) {
							e.printStackTrace();
						}
					});
				}
				if (hasGiftCards()) {
					mBusinessGiftCardsView = new BusinessGiftCardsView(this);
					mBusinessGiftCardsView.applyInsetBottom(this.insetBottom);
					mBusinessGiftCardsView.setListener(new BusinessGiftCardsView.Listener() {
						@Override
						public void onOrderClicked(final VoucherTemplate voucherTemplate) {
							NavigationUtilsOld.GiftCardTemplateDetails.startActivity(BusinessDetailsActivity.this, voucherTemplate.getId(),
									mBusinessId, mBusinessDetails.getName(), BusinessUtils.getAddress(BusinessDetailsActivity.this, mBusinessDetails));
						}

						@Override
						public void updateRequest(final int requestTag) {
							getGiftCardTemplates(requestTag, false);
						}
					});
				}
				businessServicesView = new BusinessServicesView(this);
				businessServicesView.applyInsetBottom(this.insetBottom);
				businessServicesView.setListener(new BusinessServicesView.Listener() {
					@Override
					public void onServiceSelected(final Service service, final Variant variant) {
						// Full details are passed only in business mode; the default booking
						// source depends on the mode and is kept for later selections.
						BusinessDetails businessDetails = null;
						if (mStafferId == null) {
							businessDetails = mBusinessDetails;
						}
						if (StringUtils.isNullOrEmpty(mBookingSource)) {
							if (mStafferId == null) {
								mBookingSource = "Business_Details";
							} else {
								mBookingSource = "Business_Details_Staffer";
							}
						}

						final TimeSlotsEntryDataObject entryDataObject = new TimeSlotsEntryDataObject(mBusinessId);
						entryDataObject.setBusinessDetails(businessDetails);
						entryDataObject.setStafferId(mStafferId);
						entryDataObject.setBookAvailableFor(mBookAvailableFor);
						entryDataObject.setBookAppointmentTime(mBookAppointmentTime);
						entryDataObject.setBookingSource(mBookingSource);
						entryDataObject.setExactSearch(mExactSearch);
						entryDataObject.setFromDeepLink(fromDeepLink);
						entryDataObject.setServiceId(service.getServiceId());
						entryDataObject.setNewCustomerInviteFlow(isNewCustomerInviteFlow);
						// The section title is marked automatic when the service's category name
						// matches the suggested section; with duplicate names the last match
						// decides.
						if (!StringUtils.isNullOrEmpty(service.getCategoryName())) {
							entryDataObject.setCbSectionTitle(service.getCategoryName());
							for (final ServiceCategory serviceCategory : mServiceCategories) {
								if (!StringUtils.isNullOrEmpty(serviceCategory.getName())
										&& serviceCategory.getName().equals(service.getCategoryName())
										&& serviceCategory.getId() != null) {
									entryDataObject.setCBSectionTitleAutomatic(serviceCategory.getId().equals(EXTRA_SERVICE_CATEGORY_ID));
								}
							}
						}
						// A chosen variant goes straight to time slots; otherwise the service
						// details screen opens with the prepared entry object.
						if (variant != null) {
							entryDataObject.setVariantId(variant.getId());
							if (mStafferId == null) {
								RealAnalyticsResolver.getInstance().reportBookOnBusinessDetailsClicked(service, mBookingSource);
							} else {
								RealAnalyticsResolver.getInstance().reportBookOnStafferDetailsClicked(service, mStafferId, mBookingSource);
							}
							navigateTo(entryDataObject);
						} else {
							navigateTo(new ServiceDetailsActivity.EntryDataObject(service, entryDataObject));
						}
					}

					@Override
					public void onUpdateServices() {
						updateServices(mServiceCategories, binding.searchPlaceholder.getText());
					}

					@Override
					public void onSalonNetworkBusinessClicked(final Business business) {
						navigateTo(FeatureFlags.getProperEntryDataObjectForBusinessDetails(new BusinessDetailsEntryDataObject(business.getId(),
								business)));
					}

					@Override
					public void onBListingClaimClicked() {
						NavigationUtilsOld.BListingClaim.startActivity(BusinessDetailsActivity.this, mBusinessId);
					}

					@Override
					public void onBListingInviteClicked() {
						RealAnalyticsResolver.getInstance().reportBListingInviteClick(mBusinessId);
						LoggedUserUtils.callForLoggedUserOrLoginFirst(BusinessDetailsActivity.this, () -> {
							RealAnalyticsResolver.getInstance().reportBListingInviteOpen(mBusinessId);
							final String dialogTitle = StringUtils.formatSafe(getString(R.string.b_listing_invite_title_format),
									mBusinessDetails.getName());
							final String dialogMessage = StringUtils.formatSafe(getString(R.string.b_listing_invite_description_format),
									mBusinessDetails.getName());
							NavigationUtilsOld.ConfirmDialog.startActivity(BusinessDetailsActivity.this, dialogTitle, dialogMessage,
									getString(R.string.cancel), getString(R.string.send));
						});
					}
				});
			}
		} else {
			if (businessContractorsView == null) {
				businessContractorsView = new BusinessContractorsView(this);
				businessContractorsView.applyInsetBottom(this.insetBottom);
				businessContractorsView.setListener(
						business -> navigateTo(FeatureFlags.getProperEntryDataObjectForBusinessDetails(new BusinessDetailsEntryDataObject(business.getId(),
								business))));
			}
		}
		// Staffer header: the staffer is found in the staff list by id; the photo falls back to a
		// default, and the more button shows only when the description is ellipsized.
		if (mStafferId != null) {
			binding.collapsingToolbar.setExpandedTitleMarginTop(getResources().getDimensionPixelSize(R.dimen.toolbar_margin_top_with_staffer));
			binding.stafferLike.setVisibility(View.VISIBLE);
			binding.stafferBusinessName.setVisibility(View.VISIBLE);
			binding.stafferBusinessName.setText(mBusinessDetails.getName());
			for (final BaseResource staffer : mBusinessDetails.getStaff()) {
				if (mStafferId.equals(staffer.getId())) {
					if (StringUtils.isNullOrEmpty(staffer.getPhotoUrl())) {
						binding.stafferPhoto.setImageResource(R.drawable.photo_default);
					} else {
						binding.stafferPhoto.setImage(ThumbnailsUtils.getThumbnailSquareUrl(this, staffer.getPhotoUrl()),
								R.drawable.photo_default);
					}
					binding.stafferDescription.setText(staffer.getDescription());
					binding.collapsingToolbar.setTitle(staffer.getName());

					if (UiUtils.isTextEllipsized(binding.stafferDescription, staffer.getDescription())) {
						binding.descriptionMore.setVisibility(View.VISIBLE);
						((ViewGroup.MarginLayoutParams) binding.stafferDescription.getLayoutParams()).bottomMargin = 0;
					}
					break;
				}
			}
		} else {
			// The reviews view exists only in business mode without contractors.
			if (!hasContractors()) {
				mBusinessReviewsView.setCustomerInfo(mCustomerInfo);
			}
			BusinessUtils.loadCover(this, mBusinessDetails, binding.cover);
			updateBottomLeftBadges(mBusinessDetails);
			binding.badges.assign(mBusinessDetails, getResourcesResolver());
			binding.reviews.assign(mBusinessDetails.getReviewsRank(), mBusinessDetails.getReviewsCount());
			binding.collapsingToolbar.setTitle(mBusinessDetails.getName());
			binding.address.setText(BusinessUtils.getAddress(this, mBusinessDetails));
			if (!StringUtils.isNullOrEmpty(mBusinessDetails.getUmbrellaVenueName())) {
				binding.venue.setText(mBusinessDetails.getUmbrellaVenueName());
				binding.venue.setVisibility(View.VISIBLE);
			} else {
				binding.venue.setVisibility(View.GONE);
			}

			final CollapsingToolbarLayout.LayoutParams collapsingContentParams = (CollapsingToolbarLayout.LayoutParams) binding.collapsingContent.getLayoutParams();
			// The parallax multiplier depends on what sits under the title: 0.4 with a booking
			// box, 0.15 with visible badges, 0.2 otherwise.
			if (mBookingBox != null) {
				binding.bookingBox.assign(mBookingBox, false, getUtilsResolver());
				binding.bookingBox.setVisibility(View.VISIBLE);
			} else {
				binding.bookingBox.setVisibility(View.GONE);
			}
			if (mBookingBox != null) {
				collapsingContentParams.setParallaxMultiplier(0.4f);
			} else {
				if (binding.badges.getVisibility() == View.VISIBLE) {
					collapsingContentParams.setParallaxMultiplier(0.15f);
				} else {
					collapsingContentParams.setParallaxMultiplier(0.2f);
				}
			}
			// Uses 16dp as the badges' height for now; the badges' layout listener corrects it
			// once they are laid out.
			setProperBadgesAndToolbarMargins(getResources().getDimensionPixelSize(R.dimen.offset_16dp));

			mBusinessDetailsAndMapView.assign(mBusinessDetails);
		}

		// The callback given with the adapter links the tabs to the pager, opens the gift cards
		// tab 500 ms later when asked, and in business mode adds the tab listener, sets titles by
		// page type and adjusts tab margins.
		binding.viewPager.storeAdapter(mPagerAdapter, () -> {
			binding.tabLayout.setupWithViewPager(binding.viewPager);
			if (openGiftCards && hasGiftCards()) {
				openGiftCards = false;
				new Handler().postDelayed(() -> {
					binding.viewPager.setCurrentItem(mPagerAdapter.getPageTypes().indexOf(BusinessDetailPagerAdapter.PAGE_TYPE_GIFT_CARDS));
				}, 500);
			}
			if (mStafferId == null) {
				binding.tabLayout.addOnTabSelectedListener(mOnTabSelectedListener);
				for (int i = 0; i < mPagerAdapter.getCount(); i++) {
					switch (mPagerAdapter.getPageTypes().get(i)) {
						case BusinessDetailPagerAdapter.PAGE_TYPE_SERVICES:
							binding.tabLayout.getTabAt(i).setText(getString(R.string.business_details_services));
							break;
						case BusinessDetailPagerAdapter.PAGE_TYPE_REVIEWS:
							binding.tabLayout.getTabAt(i).setText(getString(R.string.business_details_reviews));
							break;
						case BusinessDetailPagerAdapter.PAGE_TYPE_PORTFOLIO:
							binding.tabLayout.getTabAt(i).setText(R.string.business_details_our_work);
							break;
						case BusinessDetailPagerAdapter.PAGE_TYPE_SHOP:
							binding.tabLayout.getTabAt(i).setText(R.string.shop);
							break;
						case BusinessDetailPagerAdapter.PAGE_TYPE_GIFT_CARDS:
							binding.tabLayout.getTabAt(i).setText(R.string.gift_cards);
							break;
						case BusinessDetailPagerAdapter.PAGE_TYPE_BUSINESS_DETAILS_AND_MAP:
							binding.tabLayout.getTabAt(i).setText(getString(R.string.details));
							break;
						case BusinessDetailPagerAdapter.PAGE_TYPE_CONTRACTORS:
							binding.tabLayout.getTabAt(i).setText(getString(R.string.business_details_salon_pros));
							break;
					}
				}
				// Only the outer tabs get 8dp: the first on the left, the last on the right. A
				// single tab counts as first and gets only the left margin.
				final int padding = getResources().getDimensionPixelSize(R.dimen.offset_8dp);
				final View tabStrip = binding.tabLayout.getChildAt(0);
				if (tabStrip instanceof ViewGroup) {
					final ViewGroup tabStripViewGroup = (ViewGroup) tabStrip;
					final int tabStripChildCount = tabStripViewGroup.getChildCount();
					for (int i = 0; i < tabStripChildCount; i++) {
						final View tabViewChild = tabStripViewGroup.getChildAt(i);
						if (tabViewChild.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
							final ViewGroup.MarginLayoutParams layoutParams = ((ViewGroup.MarginLayoutParams) tabViewChild.getLayoutParams());
							if (i == 0) {
								layoutParams.leftMargin = padding;
								layoutParams.rightMargin = 0;
							} else if (i == tabStripChildCount - 1) {
								layoutParams.leftMargin = 0;
								layoutParams.rightMargin = padding;
							} else {
								layoutParams.leftMargin = 0;
								layoutParams.rightMargin = 0;
							}
						}
					}
					binding.tabLayout.requestLayout();
				}
			}
		});
		// The service search shows with more than 5 services across all sections, the suggested
		// one included, unless the business is a BListing; 6 shows it. servicesSearchVisible lets
		// the tab listener restore it.
		int servicesCount = 0;
		for (final ServiceCategory category : mServiceCategories) {
			servicesCount += category.getServices().size();
		}
		if (servicesCount > 5 && !mBusinessDetails.isBListing()) {
			binding.searchPlaceholder.setVisibility(View.VISIBLE);
			servicesSearchVisible = true;
		} else {
			binding.searchPlaceholder.setVisibility(View.GONE);
			servicesSearchVisible = false;
		}
		updateBookmark();
	}

	/**
	 * Puts the expanded title under the cover, which is two thirds of the screen width tall: width
	 * 1080 and top inset 72 give 720 - 72 plus the 22dp offset, plus the badges' height when they
	 * are visible.
	 */
	private void setProperBadgesAndToolbarMargins(final int badgesLayoutHeight) {
		int topMargin = UiUtils.getScreenWidth(this) * 2 / 3 - insetTop + getResources().getDimensionPixelSize(R.dimen.offset_22dp);
		if (binding.badges.getVisibility() == View.VISIBLE) {
			topMargin += badgesLayoutHeight;
		}
		binding.collapsingToolbar.setExpandedTitleMarginTop(topMargin);
	}

	private boolean hasShop() {
		return mBusinessDetails != null && !StringUtils.isNullOrEmpty(mBusinessDetails.getECommerceLink());
	}

	private boolean hasSafetyRules() {
		return mBusinessDetails != null && mBusinessDetails.getHasSafetyRules();
	}

	/**
	 * Gift cards need the vouchers config flag and online vouchers on the business; a missing
	 * config disables them.
	 */
	private boolean hasGiftCards() {
		return config != null && config.getVouchersEnabled() && mBusinessDetails != null && mBusinessDetails.getHasOnlineVouchers();
	}

	/**
	 * A non-null contractors list, even an empty one, switches the screen to the contractors
	 * layout.
	 */
	private boolean hasContractors() {
		return mBusinessDetails != null && mBusinessDetails.getContractors() != null;
	}

	private void updateBookmark() {
		if (mStafferId == null) {
			binding.like.setSelected(isBusinessBookmarked());
		} else {
			binding.stafferLike.setSelected(isStafferBookmarked());
		}
	}

	/**
	 * Logged-in users use the server flag from customer info, false if absent; others use the
	 * locally stored bookmarks.
	 */
	private boolean isBusinessBookmarked() {
		if (QuameraApplication.isLoggedIn()) {
			return mCustomerInfo != null ? mCustomerInfo.isBookmarked() : false;
		}
		return QuameraApplication.containsBookmarkedBusiness(mBusinessId);
	}

	/**
	 * Same split as isBusinessBookmarked for the current staffer; false when details are missing
	 * or the staffer is not in the staff list.
	 */
	private boolean isStafferBookmarked() {
		if (mBusinessDetails != null) {
			for (final BaseResource staffer : mBusinessDetails.getStaff()) {
				if (mStafferId.equals(staffer.getId())) {
					if (QuameraApplication.isLoggedIn()) {
						return staffer.isBookmarked();
					}
					return QuameraApplication.containsBookmarkedStaffer(staffer.getId());
				}
			}
		}
		return false;
	}

	/**
	 * Analytics is reported only for adds. Logged in, a request goes out and the icon is updated
	 * after details reload; otherwise the local list changes and the icon updates at once. A
	 * failure while building the request hides the dialog. bookmarkStateChanged is set in every
	 * case.
	 */
	private void addOrRemoveBookmark(final boolean add, final boolean isToBeShown) {
		if (add) {
			RealAnalyticsResolver.getInstance().reportAddToFavouritesMerchant(mBusinessId, mPrimaryCategoryInternalName, mBookingSource);
		}
		if (QuameraApplication.isLoggedIn()) {
			showProgressDialog();
			try {
				final b_2<EmptyResponse> bookmarkBusinessRequest;
				if (add) {
					bookmarkBusinessRequest =
							QuameraApplication.getRetrofit().b(AddBusinessToCustomerBookmarksRequest.class)
									.put(mBusinessId, new Source(isToBeShown));
				} else {
					bookmarkBusinessRequest =
							QuameraApplication.getRetrofit().b(RemoveBusinessFromCustomerBookmarksRequest.class)
									.delete(mBusinessId);
				}
				QuameraApplication.getConnectionHandlerAsync().addRequest(bookmarkBusinessRequest, onBookmarkStateChangedRequestResult);
			} catch (final Exception exception) {
				hideProgressDialog();
			}
		} else {
			if (add) {
				QuameraApplication.addBookmarkedBusiness(mBusinessId, isToBeShown);
			} else {
				QuameraApplication.removeBookmarkedBusiness(mBusinessId);
			}
			updateBookmark();
		}
		bookmarkStateChanged = true;
	}

	/**
	 * Same pattern as addOrRemoveBookmark for the current staffer; analytics for adds only once
	 * details exist.
	 */
	private void addOrRemoveStafferBookmark(final boolean add) {
		if (add && mBusinessDetails != null) {
			RealAnalyticsResolver.getInstance().reportAddToFavouritesStaffer(mBusinessId, mPrimaryCategoryInternalName, mStafferId, mBookingSource);
		}
		if (QuameraApplication.isLoggedIn()) {
			showProgressDialog();
			if (add) {
				requestBookmarkStaffer(mStafferId);
			} else {
				requestDeleteBookmarkStaffer(mStafferId);
			}
		} else {
			if (add) {
				QuameraApplication.addBookmarkedStaffer(mStafferId);
			} else {
				QuameraApplication.removeBookmarkedStaffer(mStafferId);
			}
			updateBookmark();
		}
		bookmarkStateChanged = true;
	}

	private void requestDeleteBookmarkStaffer(final int stafferId) {
		showProgressDialog();
		final DeleteStafferFromBookmarkedRequest deleteStafferFromBookmarkedRequest =
				QuameraApplication.getRetrofit().b(DeleteStafferFromBookmarkedRequest.class);
		QuameraApplication.getConnectionHandlerAsync().addRequest(
				deleteStafferFromBookmarkedRequest.delete(stafferId),
				onBookmarkStateChangedRequestResult);
	}

	private void requestBookmarkStaffer(final int stafferId) {
		showProgressDialog();
		final AddStafferToBookmarkedRequest addStafferToBookmarkedRequest =
				QuameraApplication.getRetrofit().b(AddStafferToBookmarkedRequest.class);
		QuameraApplication.getConnectionHandlerAsync().addRequest(
				addStafferToBookmarkedRequest.put(stafferId),
				onBookmarkStateChangedRequestResult);
	}

	/**
	 * Posts the claim with the secret. Any non-null response clears secret and uid so later
	 * details responses do not claim again; a null response only hides the progress dialog.
	 */
	private void requestClaimAppointment() {
		showProgressDialog();
		final ClaimAppointmentRequest request = QuameraApplication.getRetrofit().b(ClaimAppointmentRequest.class);
		QuameraApplication.getConnectionHandlerAsync().addRequest(
				request.post(appointmentUid, new AppointmentClaimParams(secret)),
				response -> {
					if (response != null) {
						secret = null;
						appointmentUid = null;
					} else {
						runOnUiThread(this::hideProgressDialog);
					}
				});
	}

	/**
	 * Joins ids with commas, e.g. [12, 7, 30] becomes "12,7,30", and asks for that many
	 * businesses; ordered picks the sorted request.
	 */
	private void requestConnectedBusinesses(final List<Integer> businessesIds, final RequestResultListener resultListener, final boolean ordered) {
		final GetBusinessListRequest getBusinessListRequest =
				QuameraApplication.getRetrofit().b(GetBusinessListRequest.class);
		String ids = "";
		for (final Integer id : businessesIds) {
			if (!StringUtils.isNullOrEmpty(ids)) {
				ids += ",";
			}
			ids += id;
		}
		final b_2<GetBusinessListResponse> request;
		if (ordered) {
			request = getBusinessListRequest.getIdsForDetailsSorted(ids, businessesIds.size(), BooleanUtils.toInt(richServiceDescriptionEnabled));
		} else {
			request = getBusinessListRequest.getIdsForDetails(ids, businessesIds.size(), BooleanUtils.toInt(richServiceDescriptionEnabled));
		}
		QuameraApplication.getConnectionHandlerAsync().addRequest(request, resultListener);
	}

	private void requestBListingInvite(final int businessId) {
		showProgressDialog();
		final BListingInviteRequest bListingInviteRequest = QuameraApplication.getRetrofit().b(BListingInviteRequest.class);
		QuameraApplication.getConnectionHandlerAsync().addRequest(bListingInviteRequest.post(
				businessId), mBListingInviteResultListener);
	}

	/**
	 * A null feedback deletes the user's feedback, a first one is posted and a changed one put.
	 * The result updates the review at mSelectedReviewIndex with the returned status.
	 */
	private void requestFeedback(final ReviewDetailed review, final Feedback feedback) {
		b_2 feedbackRequestCall;
		showProgressDialog();
		if (feedback == null) {
			feedbackRequestCall =
					QuameraApplication.getRetrofit(true).b(FeedbackForCustomerReviewRequest.class)
							.delete(mBusinessDetails.getId(), review.getId());
		} else {
			if (review.getFeedback() == null) {
				feedbackRequestCall = QuameraApplication.getRetrofit(true).b(FeedbackForCustomerReviewRequest.class)
						.post(mBusinessDetails.getId(), review.getId(), new FeedbackValue(
								feedback));
			} else {
				feedbackRequestCall = QuameraApplication.getRetrofit(true).b(FeedbackForCustomerReviewRequest.class)
						.put(mBusinessDetails.getId(), review.getId(), new FeedbackValue(
								feedback));
			}
		}

		QuameraApplication.getConnectionHandlerAsync().addRequest(feedbackRequestCall, new RequestResultListener() {
			@Override
			public void onRequestResultReady(final BaseResponse baseResponse) {
				runOnUiThread(() -> {
					hideProgressDialog();
					if (baseResponse != null) {
						if (baseResponse.hasException()) {
							UiUtils.showToastFromException(BusinessDetailsActivity.this, baseResponse);
						} else {
							final CreateFeedbackForCustomerReviewResponse response =
									(CreateFeedbackForCustomerReviewResponse) baseResponse;
							mBusinessReviewsView.updateReviewWithFeedback(mSelectedReviewIndex, feedback, response.getFeedbackStatus());
							if (feedback == null) {
								UiUtils.showSuccessToast(BusinessDetailsActivity.this, getString(R.string.review_feedback_deleted));
							} else {
								UiUtils.showSuccessToast(BusinessDetailsActivity.this, getString(R.string.review_thanks));
							}
						}
					}
				});
			}
		});
	}

	private void requestLikeImage(final int inspirationId, final boolean newLikeState, final int selectedItem) {
		showProgressDialog();
		final b_2<EmptyResponse> likeInspirationRequest;
		if (newLikeState) {
			likeInspirationRequest = QuameraApplication.getRetrofit().b(PostLikeBusinessImageRequest.class).post(inspirationId);
		} else {
			likeInspirationRequest = QuameraApplication.getRetrofit().b(DeleteLikeBusinessImageRequest.class).delete(inspirationId);
		}
		// Position and target state are saved before sending, since the shared like listener reads
		// them when the result arrives.
		mSelectedMyWorkIndex = selectedItem;
		mMyWorkNewLikeState = newLikeState;
		QuameraApplication.getConnectionHandlerAsync().addRequest(likeInspirationRequest, mMyWorkLikeRequestResultListener);
	}

	/**
	 * Expands or collapses with animation, then 300 ms later passes the same flag to
	 * setScrollBehavior on the app bar's custom behavior.
	 */
	private void setAppBarLayoutExpanded(final boolean expanded) {
		binding.appBarLayout.setExpanded(expanded);
		final CoordinatorLayout.f_2 layoutParams = (CoordinatorLayout.f_2) binding.appBarLayout.getLayoutParams();
		binding.appBarLayout.postDelayed(
				() -> ((CustomAppBarLayoutBehavior) layoutParams.f()).setScrollBehavior(expanded), 300);
	}

	/**
	 * Picks the open event: salon for businesses with contractors, otherwise BListing, business
	 * services or staffer details.
	 */
	private void reportOpen() {
		if (!hasContractors()) {
			if (mBusinessDetails.isBListing()) {
				RealAnalyticsResolver.getInstance().reportBListingDetailsOpen(mBusinessId);
			} else if (mStafferId == null) {
				RealAnalyticsResolver.getInstance().reportOpenBusinessDetailsServices(mBusinessId, mPrimaryCategoryInternalName, mBookingSource);
			} else {
				RealAnalyticsResolver.getInstance().reportOpenStafferDetails(mBusinessId, mPrimaryCategoryInternalName, mStafferId, mBookingSource);
			}
		} else {
			RealAnalyticsResolver.getInstance().reportOpenSalon(mBusinessId);
		}
	}

	/**
	 * Results of screens this one opened: comment edits update the saved portfolio item, an OK
	 * from the image swiper reloads the portfolio from page 1, an OK from another instance of this
	 * screen reloads only the details page, and the unavailable screen closes this one through
	 * backPressed.
	 */
	@Override
	protected void beBackWithData(final BaseExitDataObject result) {
		if (result instanceof InspirationCommentsActivity.ExitDataObject) {
			final InspirationCommentsActivity.ExitDataObject exitData = (InspirationCommentsActivity.ExitDataObject) result;
			if (exitData.getUpdatedInspiration() != null) {
				mBusinessPhotosRecyclerView.updateImage(exitData.getUpdatedInspiration(), mSelectedMyWorkIndex);
			}
		} else if (result instanceof BusinessImagesSwipeViewModel.ExitDataObject) {
			if (result.isResultOk()) {
				mMyWorksInitialyLoaded = false;
				mBusinessPhotosRecyclerView.reset();
				getMyWorkPhotos(1, true);
			}
		} else if (result instanceof ExitDataObject){
			if (result.isResultOk()) {
				updateOnlyDetails = true;
				getBusinessDetails(true);
			}
		} else if (result instanceof BookingUnavailableViewModel.ExitDataObject){
			backPressed();
		}
	}

	/**
	 * A pending review photo dialog is dismissed first. Code 18 with OK sends the BListing invite,
	 * otherwise reports a cancel; 29 with OK resets reviews and reloads details and page 1; 108
	 * with OK retries donation after 500 ms; 19 with OK reloads details in full mode, since both
	 * one-shot flags are false.
	 */
	@Override
	protected void legacyBeBackWithData(final int requestCode, final int resultCode, final Intent data) {
		if (isShowingReviewPhoto) {
			isShowingReviewPhoto = false;
			hideProgressDialogInstant();
		}
		if (requestCode == 18) {
			if (resultCode == Activity.RESULT_OK) {
				requestBListingInvite(mBusinessId);
			} else {
				RealAnalyticsResolver.getInstance().reportBListingInviteCancel(mBusinessId);
			}
		} else if (requestCode == 29) {
			if (resultCode == Activity.RESULT_OK) {
				if (mBusinessReviewsView != null) { //sanity check
					mReviewsInitialyLoaded = false;
					mBusinessReviewsView.reset();
					getBusinessDetails(true);
					getReviews(1, true);
				}
			}
		} else if (requestCode == 108) {
			if (resultCode == Activity.RESULT_OK) {
				new Handler().postDelayed(() -> handleDonationClick(), 500);
			}
		} else if (requestCode == 19) {
			if (resultCode == Activity.RESULT_OK) {
				getBusinessDetails(true);
			}
		}
	}

	/**
	 * Each press undoes one state before the screen closes: a forced close exits at once; a page
	 * other than the first goes back to it; search mode is left; a fully expanded header swaps the
	 * gallery back to the cover and exits; a collapsed header on the first page is expanded and
	 * its list scrolled to the top.
	 */
	@Override
	public void backPressed() {
		boolean exit = true;
		if (forceCloseOnBackPress) {
			// close right away
		} else if (binding.viewPager.getCurrentItem() != 0) {
			binding.appBarLayout.setExpanded(true);
			binding.viewPager.setCurrentItem(0);
			exit = false;
		} else if (binding.searchPlaceholder.isInSearchState()) {
			binding.searchPlaceholder.confForPlaceholder();
			confForBackFromSearchState();
			exit = false;
		} else if (isExpanded) {
			if (mStafferId == null) {
				binding.photosRecyclerView.setVisibility(View.GONE);
				binding.photosCounter.setVisibility(View.GONE);
				binding.cover.setVisibility(View.VISIBLE);
			}
			if (shopPopUpHandler != null) {
				shopPopUpHandler.removeCallbacksAndMessages(null);
			}
		} else {
			binding.appBarLayout.setExpanded(true);
			binding.viewPager.setCurrentItem(0);
			if (!hasContractors() && businessServicesView != null) {
				businessServicesView.smoothScrollToTop();
			} else if (businessContractorsView != null) {
				businessContractorsView.smoothScrollToTop();
			}
			exit = false;
		}

		// On exit the invite flow goes to NavigationUtilsOld.RequestRestart instead of finishing;
		// otherwise the result is OK only if a bookmark changed.
		if (exit) {
			if (isNewCustomerInviteFlow) {
				NavigationUtilsOld.RequestRestart(this);
			} else if (bookmarkStateChanged) {
				finishWithResult(new ExitDataObject().applyResultOk());
			} else {
				finishWithResult(new ExitDataObject());
			}
		}
	}

	@Override
	protected boolean onApplyWindowInsetBottom(final int insetBottom) {
		// Stored for views created later and forwarded to the ones that already exist.
		this.insetBottom = insetBottom;
		if (businessServicesView != null) {
			businessServicesView.applyInsetBottom(insetBottom);
		}
		if (mBusinessReviewsView != null) {
			mBusinessReviewsView.applyInsetBottom(insetBottom);
		}
		if (mBusinessPhotosRecyclerView != null) {
			mBusinessPhotosRecyclerView.applyInsetBottom(insetBottom);
		}
		if (mBusinessShopView != null) {
			mBusinessShopView.applyInsetBottom(insetBottom);
		}
		if (mBusinessGiftCardsView != null) {
			mBusinessGiftCardsView.applyInsetBottom(insetBottom);
		}
		if (mBusinessDetailsAndMapView != null) {
			mBusinessDetailsAndMapView.applyInsetBottom(insetBottom);
		}
		if (businessContractorsView != null) {
			businessContractorsView.applyInsetBottom(insetBottom);
		}
		return true;
	}

	@Override
	protected boolean onApplyWindowInsetTop(final int insetTop) {
		// Pads the toolbar and header by the top inset and sizes the search spacer to it; when
		// insets arrive before the layout is inflated only the value is stored.
		this.insetTop = insetTop;
		if (binding != null) {
			binding.toolbar.setPadding(0, insetTop, 0, 0);
			binding.toolbar.getLayoutParams().height = getResources().getDimensionPixelSize(R.dimen.height_40dp) + insetTop;
			binding.collapsingComponentsLayout.setPadding(0, insetTop, 0, 0);
			binding.searchUnderStatusSpace.getLayoutParams().height = insetTop;
		}
		return true;
	}

	@Override
	public void onEnterAnimationComplete() {
		super.onEnterAnimationComplete();
		// Schedules the post-animation runnable 300 ms after the enter animation, sooner than the
		// 1000 ms one from initData.
		postConfViewsAfterAnimation(300);
	}

	@Override
	protected void onStop() {
		if (isShowingReviewPhoto) {
			isShowingReviewPhoto = false;
			hideProgressDialogInstant();
		}
		super.onStop();
	}

	@Override
	protected void onCreateWithData(final BusinessDetailsEntryDataObject data, final Bundle bundle) {
		UiUtils.clearLightStatusBar(this);

		// Order matters: the binding must exist before confViewsDuringAnimation fills the header,
		// and the details request goes last because it reads fields set by initData.
		binding = androidx.databinding.g_2.f(getLayoutInflater(), R.layout.activity_business_details, null, false);
		setContentView(binding.getRoot());
		initData(data);
		confViewsDuringAnimation();
		getBusinessDetails(true);
		if (mBusinessDetailsAndMapView != null) {
			mBusinessDetailsAndMapView.onCreate(bundle);
		}
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
		if (mBusinessDetailsAndMapView != null) {
			mBusinessDetailsAndMapView.onLowMemory();
		}
	}

	@Override
	public void onSaveInstanceState(final Bundle outState) {
		super.onSaveInstanceState(outState);

		if (mBusinessDetailsAndMapView != null) {
			mBusinessDetailsAndMapView.onSaveInstanceState(outState);
		}
	}

	@Override
	public void onPause() {
		super.onPause();

		if (mBusinessDetailsAndMapView != null) {
			mBusinessDetailsAndMapView.onPause();
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		if (mBusinessDetailsAndMapView != null) {
			mBusinessDetailsAndMapView.onResume();
		}
	}

	@Override
	public void onDestroy() {
		if (mBusinessDetailsAndMapView != null) {
			mBusinessDetailsAndMapView.onDestroy();
		}
		super.onDestroy();
	}

	/**
	 * Runs only before the first setup. The runnable cancels any still pending on the handler,
	 * runs a setup deferred by an early details response, then marks the animation done so later
	 * responses set up directly.
	 */
	private void postConfViewsAfterAnimation(final int delay) {
		if (mInitialUpdate) {
			animationHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					animationHandler.removeCallbacksAndMessages(null);
					if (shouldSetupBusiness) {
						shouldSetupBusiness = false;
						if (mInitialUpdate) {
							confViews();
						}
						setupBusiness();
					}
					animationDone = true;
				}
			}, delay);
		}
	}

	/**
	 * Result returned to the caller; marked OK when a bookmark changed.
	 */
	public static class ExitDataObject extends BaseExitDataObject {
	}

	/**
	 * Pages are views owned by the activity; the adapter lists their types in tab order and adds
	 * or removes those same view objects.
	 */
	private class BusinessDetailPagerAdapter extends androidx.viewpager.widget.a_2 {

		static final int PAGE_TYPE_SERVICES = 1;
		static final int PAGE_TYPE_REVIEWS = 2;
		static final int PAGE_TYPE_PORTFOLIO = 3;
		static final int PAGE_TYPE_SHOP = 4;
		static final int PAGE_TYPE_GIFT_CARDS = 5;
		static final int PAGE_TYPE_BUSINESS_DETAILS_AND_MAP = 6;
		static final int PAGE_TYPE_CONTRACTORS = 7;

		private final ArrayList<Integer> pageTypes = new ArrayList<>();

		BusinessDetailPagerAdapter() {
			// do nothing
		}

		@Override
		public void destroyItem(final ViewGroup container, final int position, final Object object) {
			container.removeView((View) object);
		}

		@Override
		public int getCount() {
			return pageTypes.size();
		}

		ArrayList<Integer> getPageTypes() {
			return pageTypes;
		}

		@Override
		public Object instantiateItem(final ViewGroup container, final int position) {
			View view;
			// Returns the view itself as the page key, compared by identity in isViewFromObject.
			// Any unmatched page type falls to the contractors view.
			switch (pageTypes.get(position)) {
				case PAGE_TYPE_SERVICES:
					view = businessServicesView;
					break;
				case PAGE_TYPE_REVIEWS:
					view = mBusinessReviewsView;
					break;
				case PAGE_TYPE_PORTFOLIO:
					view = mBusinessPhotosRecyclerView;
					break;
				case PAGE_TYPE_BUSINESS_DETAILS_AND_MAP:
					view = mBusinessDetailsAndMapView;
					break;
				case PAGE_TYPE_SHOP:
					view = mBusinessShopView;
					break;
				case PAGE_TYPE_GIFT_CARDS:
					view = mBusinessGiftCardsView;
					break;
				case PAGE_TYPE_CONTRACTORS:
				default:
					view = businessContractorsView;
					break;
			}
			container.addView(view);
			return view;
		}

		@Override
		public boolean isViewFromObject(final View view, final Object object) {
			return view == object;
		}

		/**
		 * Contractors: contractors then details. Staffer mode: services only. Otherwise services,
		 * reviews, portfolio, then shop and gift cards when available, then details; a business
		 * with a shop but no gift cards gets five pages.
		 */
		void setupPagerAdapter() {
			pageTypes.clear();
			if (hasContractors()) {
				pageTypes.add(PAGE_TYPE_CONTRACTORS);
				pageTypes.add(PAGE_TYPE_BUSINESS_DETAILS_AND_MAP);
			} else {
				pageTypes.add(PAGE_TYPE_SERVICES);
				if (mStafferId == null) {
					pageTypes.add(PAGE_TYPE_REVIEWS);
					pageTypes.add(PAGE_TYPE_PORTFOLIO);
					if (hasShop()) {
						pageTypes.add(PAGE_TYPE_SHOP);
					}
					if (hasGiftCards()) {
						pageTypes.add(PAGE_TYPE_GIFT_CARDS);
					}
					pageTypes.add(PAGE_TYPE_BUSINESS_DETAILS_AND_MAP);
				}
			}
		}
	}
}

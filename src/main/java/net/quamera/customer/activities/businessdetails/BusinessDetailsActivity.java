/*
 * Shows a business profile: a collapsing header above a pager whose pages are services, reviews,
 * shop, gift cards, details-and-map, or contractors, chosen from the loaded business details. The
 * view model loads the details, and the LiveData observer passes each non-null result to
 * updateViewsWithBusinessDetails. That method rebuilds the page list and prepares suggested
 * services. Once the enter animation is done, setupBusiness builds the page views and binds data;
 * until then it only sets shouldSetupBusiness, which postConfViewsAfterAnimation picks up. Service
 * search filters a serialized deep copy of the view model's categories, and gift cards are fetched
 * 20 per page when their tab opens.
 */
package net.quamera.customer.activities.businessdetails;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;

import net.quamera.common.base.navigation.BaseExitDataObject;
import net.quamera.common.base.utils.QuameraHandler;
import net.quamera.common.base.utils.ThumbnailsUtils;
import net.quamera.common.base.utils.mvvm.EventObserver;
import net.quamera.customer.QuameraApplication;
import net.quamera.customer.R;
import net.quamera.customer.activities.base.BaseBindingViewModelActivity;
import net.quamera.customer.analytics.definitions.segment.SegmentScreen;
import net.quamera.customer.basic.android.utils.context.ContextUtils;
import net.quamera.customer.basic.android.utils.ui.UiUtils;
import net.quamera.customer.basic.logic.utils.CategoryUtils;
import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants;
import net.quamera.customer.basic.logic.utils.analytics.features.businessprofile.BusinessProfileEventAction;
import net.quamera.customer.basic.logic.utils.analytics.features.businessprofile.BusinessProfileScreenName;
import net.quamera.customer.databinding.ActivityBusinessDetailsBinding;
import net.quamera.customer.lib.connection.RequestResultListener;
import net.quamera.customer.lib.connection.request.cust.giftcards.GiftCardsRequest;
import net.quamera.customer.lib.connection.response.cust.giftcards.GiftCardsResponse;
import net.quamera.customer.lib.data.Business;
import net.quamera.customer.lib.data.BusinessDetails;
import net.quamera.customer.lib.data.PromotedLabels;
import net.quamera.customer.lib.data.Service;
import net.quamera.customer.lib.data.ServiceCategory;
import net.quamera.customer.lib.data.business.giftcards.VoucherTemplate;
import net.quamera.customer.lib.data.business.resource.Resource;
import net.quamera.customer.lib.data.config.Config;
import net.quamera.customer.lib.data.cust.BookingBox;
import net.quamera.customer.lib.data.cust.Category;
import net.quamera.customer.lib.data.cust.Variant;
import net.quamera.customer.lib.utils.StringJavaUtils;
import net.quamera.customer.mvvm.appointment.AppointmentDetailsViewModel;
import net.quamera.customer.mvvm.booking.BookingUnavailableViewModel;
import net.quamera.customer.mvvm.businessdetails.BusinessDetailsViewModel;
import net.quamera.customer.mvvm.giftcards.GiftCardDetailsViewModel;
import net.quamera.customer.utils.CustomAppBarLayoutBehavior;
import net.quamera.customer.utils.DebugPanelTrigger;
import net.quamera.customer.utils.FontUtils;
import net.quamera.customer.utils.NavigationUtilsOld;
import net.quamera.customer.utils.RedesignedBusinessDetailsHelper;
import net.quamera.customer.views.BusinessContractorsView;
import net.quamera.customer.views.BusinessDetailsAndMapView;
import net.quamera.customer.views.BusinessServicesView;
import net.quamera.customer.views.BusinessShopView;
import net.quamera.customer.views.SearchView;
import net.quamera.customer.views.businessdetails.BusinessReviewsView;
import net.quamera.customer.views.compose.businessdetails.BusinessDetailsServicesTranslationUi;
import net.quamera.customer.views.compose.giftcards.GiftCardsListParams;
import net.quamera.customer.views.giftcards.GiftCardsListView;
import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject;
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject;

/**
 * Uses binding, getViewModel, navigateTo, finishWithResult, postDelayedAction and the progress
 * dialog, none of which are declared in this class.
 */
public class BusinessDetailsActivity extends BaseBindingViewModelActivity<BusinessDetailsViewModel, ActivityBusinessDetailsBinding> {
    /**
     * True until the first setupBusiness call. Both callers of confViewsOld check it, so that
     * method runs once. It also gates reportOpen and the first delayed services binding.
     */
    private boolean mInitialUpdate = true;

    /**
     * The page views are created on demand by confViewsOld and setupViewWithBusinessData. Each
     * stays null until then, so inset handlers and observers check for null before using it.
     */
    private BusinessDetailsAndMapView mBusinessDetailsAndMapView;
    private BusinessReviewsView businessReviewsView;
    private BusinessShopView mBusinessShopView;
    private BusinessServicesView businessServicesView;
    private BusinessContractorsView businessContractorsView;

    /**
     * Filtered deep copy built by updateServices. It goes to the services view next to the full
     * list and is used to find the scroll position of the highlighted service.
     */
    private ArrayList<ServiceCategory> mServiceCategoriesQueried;

    /**
     * True from search focus until confForBackFromSearchState. While it is set, the app bar offset
     * listener does not change the status bar style.
     */
    private boolean inSearchMode = false;
    /**
     * Set by the offset listener and true only at offset 0. When it is false, backPressed
     * re-expands the header instead of leaving.
     */
    private boolean isExpanded;

    /**
     * Gift card paging state. The page starts at 1 and advances only on a successful response. The
     * count is the server total from the last response.
     */
    private boolean giftCardsRequestInProgress = false;
    private int currentGiftCardsPage = 1;
    private int allGiftCardsCount = 0;
    private ArrayList<VoucherTemplate> loadedGiftCards = new ArrayList<>();
    private GiftCardsListView giftCardsListView;

    /**
     * Top inset plus 8dp, set in onApplyWindowInsetTop. It pads the toolbar and staffer layout and
     * is subtracted in setProperBadgesAndToolbarMargins.
     */
    private int insetTopWithMargin = 0;
    /**
     * Kept so that views created after the inset arrives still get it when they are built.
     */
    private int insetBottom = 0;

    /**
     * Stops the suggested or popular category from being inserted twice.
     * removeTreatmentServicesFromServiceCategories clears it.
     */
    private boolean extraServicesInserted;
    /**
     * Set while the gift cards tab is shown. It makes sure the gift card "cancel_clicked" action
     * is reported once, on back press or on switching to another tab.
     */
    private boolean giftCardsTabOpen;

    /**
     * Makes the highlighted-service scroll in bindServicesView happen only on the first binding
     * that has categories.
     */
    boolean initialScrollExecuted = false;
    /**
     * Remembers whether search is enabled for this business. The services tab can then re-show the
     * placeholder that other tabs hid.
     */
    private boolean servicesSearchVisible;

    @Override
    protected int layoutRes() {
        return R.layout.activity_business_details;
    }

    /**
     * Left empty; the views are configured in confViewsDuringAnimation and later in confViewsOld.
     */
    @Override
    public void confViews() {
    }

    @Override
    protected void beBackWithData(CommonExitDataObject exitDataObjectBase) {
        if (exitDataObjectBase instanceof BusinessDetailsViewModel.ExitDataObject) {
            if (((BaseExitDataObject) exitDataObjectBase).isResultOk()) {
                getViewModel().setUpdateOnlyDetails(true);
                requestBusinessDetails();
            }
            return;
        } else if (exitDataObjectBase instanceof BookingUnavailableViewModel.ExitDataObject) {
            backPressed();
            return;
        } else if (exitDataObjectBase instanceof AppointmentDetailsViewModel.ExitDataObject) {
            if (((BaseExitDataObject) exitDataObjectBase).isResultOk()) {
                requestBusinessDetails();
            }
            return;
        }

        super.beBackWithData(exitDataObjectBase);
    }

    @Override
    protected void legacyBeBackWithData(int requestCode, int resultCode, Intent data) {
        super.legacyBeBackWithData(requestCode, resultCode, data);

        // Only the result for request code 29 with RESULT_OK reloads anything here; other legacy
        // results are handled by the base class alone.
        if ((requestCode == 29) && (resultCode == RESULT_OK)) {
            if (businessReviewsView != null) {
                // Force reload reviews
                getViewModel().setReviewsInitiallyLoaded(false);
            }

            // Details are requested before reviews. Reviews are re-requested only after the loaded
            // flag was reset above.
            requestBusinessDetails();
            getViewModel().requestInitialReviews();
        }
    }

    @Override
    public void confViewsObserveViewModelAndStart(CommonEntryDataObject entryDataObjectBase, Object extraData) {
        super.confViewsObserveViewModelAndStart(entryDataObjectBase, extraData);

        UiUtils.clearLightStatusBar(this);

        confViewsDuringAnimation();

        requestBusinessDetails();

        getViewModel().reportBusinessProfileActionEvent(BusinessProfileEventAction.VIEW_OPENED);
    }

    private void confViewsDuringAnimation() {
        // Schedules setup 1000 ms out as a fallback. onEnterAnimationComplete schedules it again
        // at 300 ms, and only the first run that finds shouldSetupBusiness set does the work.
        if (!animationDone) {
            postConfViewsAfterAnimation(1000);
        }

        // Touches on the toolbar are passed to the debug panel trigger.
        DebugPanelTrigger debugPanelTrigger = new DebugPanelTrigger(this);
        binding.toolbar.setOnTouchListener(debugPanelTrigger);

        // Staffer mode hides tabs and the address and booking row and shows the staffer photo and
        // description. It uses a white header with parallax 0.85 and a lined scroll view with 1dp
        // top padding. Tapping the description or its "more" link expands it.
        if (getStafferId() != null) {
            // If we have staffer, change views
            UiUtils.setLightStatusBar(this);

            binding.tabLayout.setVisibility(View.GONE);
            binding.addressAndBookingLayout.setVisibility(View.GONE);
            binding.stafferPhoto.setVisibility(View.VISIBLE);
            binding.stafferDescription.setVisibility(View.VISIBLE);

            binding.collapsingToolbar.setExpandedTitleMarginStart(
                    getResources().getDimensionPixelSize(R.dimen.toolbar_margin_left_with_staffer));

            ContextUtils.setBackgroundResource(binding.collapsingContent, R.color.white);
            ((CollapsingToolbarLayout.LayoutParams) binding.collapsingContent.getLayoutParams()).setParallaxMultiplier(0.85f);

            ContextUtils.setBackgroundResource(binding.scrollView, R.drawable.top_line_background);
            binding.scrollView.setPadding(0, getResources().getDimensionPixelSize(R.dimen.offset_1dp), 0, 0);

            binding.descriptionMore.setOnClickListener(onStafferDescriptionExpandClickListener);
            binding.stafferDescription.setOnClickListener(onStafferDescriptionExpandClickListener);
        }

        // The redesigned top section is enabled in both staffer and business mode, after the
        // staffer changes above.
        redesignedBusinessDetailsHelper.enableRedesignedTopSection(getViewModel(), binding);
    }

    private void postConfViewsAfterAnimation(int waitMs) {
        // Scheduling happens only while mInitialUpdate is true. When the action runs, it performs
        // a deferred setup only if details arrived during the animation. It then sets
        // animationDone, so later details updates set up views directly.
        if (mInitialUpdate) {
            final QuameraHandler handler = new QuameraHandler();
            postDelayedAction(waitMs, handler, () -> {
                // Cancel any remaining callbacks on handler
                handler.safeRemoveCallbacksAndMessages();

                if (shouldSetupBusiness) {
                    // Clearing the flag before setup makes the second scheduled run skip the work.
                    shouldSetupBusiness = false;

                    if (mInitialUpdate) {
                        confViewsOld();
                    }

                    setupBusiness();
                }

                animationDone = true;
            });
        }
    }

    private void confViewsOld() {
        // Builds the business-mode page views and wires the header, booking box and search.
        // Without a staffer it creates the details-and-map view, whose callbacks each forward to
        // the view model method of the same name, and the reviews view.
        if (getStafferId() == null) {
            mBusinessDetailsAndMapView = new BusinessDetailsAndMapView(this);
            // The stored bottom inset is applied because the inset may have arrived before this
            // view existed.
            mBusinessDetailsAndMapView.applyInsetBottom(insetBottom);

            mBusinessDetailsAndMapView.setBusinessDetailsAndMapListener(new BusinessDetailsAndMapView.BusinessDetailsAndMapListener() {
                @Override
                public void onMapClicked() {
                    getViewModel().onMapClicked();
                }

                @Override
                public void onCancellationPolicyClicked() {
                    getViewModel().onCancellationPolicyClicked();
                }

                @Override
                public void onTravelingPolicyClicked() {
                    getViewModel().onTravelingPolicyClicked();
                }

                @Override
                public void onStafferClicked(Resource staffer) {
                    getViewModel().onStafferClicked(staffer);
                }

                @Override
                public void onReportClicked() {
                    getViewModel().onReportClicked();
                }

                @Override
                public void onSalonNetworkBusinessClicked(Business business) {
                    getViewModel().onSalonNetworkBusinessClicked(business);
                }

                @Override
                public void onSalonNetworkBusinessRecommendedBadgeClicked(PromotedLabels recommendedPromotedLabel) {
                    getViewModel().onSalonNetworkBusinessRecommendedBadgeClicked(recommendedPromotedLabel);
                }

                @Override
                public void onSalonNetworkBusinessQuameraGiftCardBadgeClicked() {
                    getViewModel().onSalonNetworkBusinessQuameraGiftCardBadgeClicked();
                }

                @Override
                public void onSalonNetworkBusinessPromotedLabelClicked(PromotedLabels promotedLabel) {
                    getViewModel().onSalonNetworkBusinessPromotedLabelClicked(promotedLabel);
                }

                @Override
                public void onShowEmailClicked() {
                    getViewModel().onShowEmailClicked();
                }

                @Override
                public void onConsumerInfoOpenTermsClicked() {
                    getViewModel().onConsumerInfoOpenTermsClicked();
                }

                @Override
                public void onConsumerInfoSendMailClicked(String emailAddress) {
                    getViewModel().onConsumerInfoSendMailClicked(emailAddress);
                }
            });


            // Created without data; the reviews params event fills it later.
            businessReviewsView = new BusinessReviewsView(this);
        }

        // Both title states use the bold typeface; only the colors differ between expanded and
        // collapsed.
        binding.collapsingToolbar.setExpandedTitleTypeface(FontUtils.getTypefaceBold(this));
        binding.collapsingToolbar.setExpandedTitleColor(ContextCompat.getColor(this, R.color.gray_very_dark));
        binding.collapsingToolbar.setCollapsedTitleTypeface(FontUtils.getTypefaceBold(this));
        binding.collapsingToolbar.setCollapsedTitleTextColor(ContextCompat.getColor(this, R.color.gray_dark));

        // Remove the app bar outline
        binding.appBarLayout.setOutlineProvider(null);

        // Maps the app bar offset to an expansion fraction: percentage = 1 + offset / range. For
        // example, a range of 600 and an offset of -450 give 0.25. Alpha stays 1 above 0.5 and is
        // doubled below it, so 0.25 becomes 0.5. The header content therefore fades only during
        // the second half of the collapse.
        binding.appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            isExpanded = verticalOffset == 0;

            float totalScrollRange = appBarLayout.getTotalScrollRange();
            float percentage;
            // A zero scroll range counts as fully expanded, which avoids dividing by zero.
            if (totalScrollRange == 0) {
                percentage = 1;
            } else if (-verticalOffset <= totalScrollRange) {
                percentage = 1 + (verticalOffset / totalScrollRange);
            } else {
                // An offset past the range clamps the fraction to 0.
                percentage = 0;
            }

            float alpha;
            if (percentage > 0.5f) {
                alpha = 1f;
            } else {
                alpha = percentage * 2;
            }
            binding.collapsingContent.setAlpha(alpha);
            // The helper gets the same alpha so the redesigned top section fades in step.
            redesignedBusinessDetailsHelper.setTransitionLevel(alpha);

            // Outside staffer and search modes, the status bar switches to dark icons once alpha
            // drops to 0.5 or below, when the light collapsed toolbar shows.
            if (getStafferId() == null && !inSearchMode) {
                if (alpha > 0.5f) {
                    UiUtils.clearLightStatusBar(this);
                } else {
                    UiUtils.setLightStatusBar(this);
                }
            }
        });

        // Tapping the booking box opens that appointment's details with this screen's booking
        // source.
        binding.bookingBox.setBookingBoxListener(bookingBox ->
                navigateTo(new AppointmentDetailsViewModel.EntryDataObject.Default(getBookingSource(), bookingBox.getAppointmentUid()))
        );

        binding.searchPlaceholder.setSearchListener(new SearchView.SearchListener() {
            @Override
            public void onSearch(String query, boolean forceSearch) {
                // An empty query puts the suggested category back on top. Any other query removes
                // it first, because its services are the same objects as those in the regular
                // categories and would match twice.
                boolean active;
                if (StringJavaUtils.isNullOrEmpty(query)) {
                    insertTopOrTreatmentServices();
                    active = false; // Hide frames around matches
                } else {
                    removeTreatmentServicesFromServiceCategories();
                    active = true; // Show frames around matches
                }
                BusinessDetailsActivity.this.bindServicesView(query, active);
            }

            @Override
            public void onBack() {
                confForBackFromSearchState();
            }

            @Override
            public void onFocusGained() {
                // Entering search hides the tabs and shows a status-bar spacer. It zeroes the
                // collapsing toolbar height, collapses the app bar without animation and turns off
                // its scroll behavior. It also gives the list a white background with no padding.
                // confForBackFromSearchState reverses each step.
                inSearchMode = true;

                UiUtils.setLightStatusBar(BusinessDetailsActivity.this);

                binding.tabLayout.setVisibility(View.GONE);
                binding.searchUnderStatusSpace.setVisibility(View.VISIBLE);

                binding.collapsingToolbar.getLayoutParams().height = 0;
                binding.appBarLayout.setExpanded(false, false);

                ((CustomAppBarLayoutBehavior) ((CoordinatorLayout.LayoutParams) binding.appBarLayout.getLayoutParams()).getBehavior())
                        .setScrollBehavior(false);

                ContextUtils.setBackgroundResource(binding.scrollView, R.color.white);
                binding.scrollView.setPadding(0, 0, 0, 0);
            }
        });

        // Shown once here; the tab listener hides these views on later tabs and re-shows them on
        // the services tab.
        showStafferFiltersOrLegacyPolicies();

    }

    private void confForBackFromSearchState() {
        // Reverses onFocusGained. Tabs return only without a staffer, because staffer mode keeps
        // them hidden. In staffer mode the lined background and 1dp padding from
        // confViewsDuringAnimation are restored.
        inSearchMode = false;

        UiUtils.clearLightStatusBar(this);

        if (getStafferId() == null) {
            binding.tabLayout.setVisibility(View.VISIBLE);
        }
        binding.searchUnderStatusSpace.setVisibility(View.GONE);

        binding.collapsingToolbar.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        binding.appBarLayout.setExpanded(true, false);

        ((CustomAppBarLayoutBehavior) ((CoordinatorLayout.LayoutParams) binding.appBarLayout.getLayoutParams()).getBehavior())
                .setScrollBehavior(true);

        if (getStafferId() != null) {
            ContextUtils.setBackgroundResource(binding.scrollView, R.drawable.top_line_background);
            binding.scrollView.setPadding(0, getResources().getDimensionPixelSize(R.dimen.offset_1dp), 0, 0);
        }
    }

    private void showStafferFiltersOrLegacyPolicies() {
        // Staffer filters win over the policies row. The policies row appears only when filters
        // are off and the details report safety rules, and nothing is hidden here.
        if (getViewModel().getStafferFiltersEnabled()) {
            binding.stafferFilters.setVisibility(View.VISIBLE);
        } else if (hasSafetyRules()) {
            binding.policiesAndSafety.setVisibility(View.VISIBLE);
        }
    }

    private void setProperBadgesAndToolbarMargins() {
        // The expanded title sits below a block two thirds of the screen width tall. For example,
        // width 1080 gives 720; with an inset-plus-margin of 100 and 22dp at 58 px, the top margin
        // is 720 - 100 + 58 = 678.
        int badgesSize = UiUtils.getScreenWidth(this) * 2 / 3;
        int offset = getResources().getDimensionPixelSize(R.dimen.offset_22dp);

        binding.collapsingToolbar.setExpandedTitleMarginTop(badgesSize - insetTopWithMargin + offset);
    }

    @Override
    protected boolean onApplyWindowInsetTop(int inset) {
        insetTopWithMargin = inset;

        int offset = getResources().getDimensionPixelSize(R.dimen.offset_8dp);
        // The stored value overrides the plain inset assigned just above. The toolbar's padding
        // and height grow by the same amount, so its 40dp content stays below the status bar.
        insetTopWithMargin = inset + offset;

        redesignedBusinessDetailsHelper.setTopInsetWithMarginInPx(insetTopWithMargin);

        binding.toolbar.setPadding(0, insetTopWithMargin, 0, 0);
        binding.toolbar.getLayoutParams().height =
                getResources().getDimensionPixelSize(R.dimen.height_40dp) + insetTopWithMargin;

        binding.stafferLayout.setPadding(0, insetTopWithMargin, 0, 0);

        // The search spacer uses the raw inset, without the extra 8dp.
        binding.searchUnderStatusSpace.getLayoutParams().height = inset;


        return true;
    }

    @Override
    protected boolean onApplyWindowInsetBottom(int inset) {
        // Stored for views built later, then pushed to every page view that already exists.
        insetBottom = inset;

        if (businessServicesView != null) {
            businessServicesView.applyInsetBottom(insetBottom);
        }
        if (businessReviewsView != null) {
            businessReviewsView.applyInsetBottom(insetBottom);
        }
        if (mBusinessShopView != null) {
            mBusinessShopView.applyInsetBottom(insetBottom);
        }
        if (giftCardsListView != null) {
            giftCardsListView.applyInsetBottom(insetBottom);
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
    public void onEnterAnimationComplete() {
        super.onEnterAnimationComplete();

        // The shorter 300 ms wait applies when the enter animation really finishes; the 1000 ms
        // post is the fallback.
        postConfViewsAfterAnimation(300);
    }

    @Override
    public void onBackPressedAction() {
        // Leaving from the gift cards tab counts as cancelling it, so the action is reported and
        // the flag cleared before the base handling.
        if (this.giftCardsTabOpen) {
            this.giftCardsTabOpen = false;
            getViewModel().reportGiftCardAction("cancel_clicked");
        }
        super.onBackPressedAction();
    }

    @Override
    public void backPressed() {
        if (!getViewModel().getForceCloseOnBackPress()) {
            if (binding.viewPager.getCurrentItem() != 0) {
                int position = binding.tabLayout.getSelectedTabPosition();
                int pageType = mPagerAdapter.getPageTypes().get(position);

                // The cancel event for the details page is reported only when leaving that page,
                // not for other tabs.
                if (pageType == BusinessDetailPagerAdapter.PAGE_TYPE_BUSINESS_DETAILS_AND_MAP) {
                    getViewModel().reportBusinessProfileActionEvent(
                            BusinessProfileEventAction.CANCEL_CLICKED,
                            BusinessProfileScreenName.BUSINESS_DETAILS
                    );
                }

                binding.appBarLayout.setExpanded(true);
                binding.viewPager.setCurrentItem(0);

                return;
            } else if (binding.searchPlaceholder.isInSearchState()) {
                binding.searchPlaceholder.confForPlaceholder();
                confForBackFromSearchState();
                return;
            } else if (!isExpanded) {
                binding.appBarLayout.setExpanded(true);
                binding.viewPager.setCurrentItem(0);

                // With contractors the contractors list is scrolled; otherwise the services list
                // is.
                if (!(hasContractors()) && businessServicesView != null) {
                    businessServicesView.smoothScrollToTop();
                } else if (businessContractorsView != null) {
                    businessContractorsView.smoothScrollToTop();
                }

                return;
            }
        }
        getViewModel().reportBusinessProfileActionEvent(BusinessProfileEventAction.CANCEL_CLICKED);

        // The new-customer flow restarts navigation instead of returning a result.
        if (getViewModel().isNewCustomerFlow()) {
            NavigationUtilsOld.RequestRestart(this);
        } else {
            // An OK result tells the caller the bookmark changed.
            if (getViewModel().getBookmarkStateChanged()) { // Bookmark state changed
                finishWithResult(new BusinessDetailsViewModel.ExitDataObject().applyResultOk());
            } else {
                finishWithResult(new BusinessDetailsViewModel.ExitDataObject());
            }
        }
    }

    private boolean hasContractors() {
        // A non-null contractors list counts, even when it is empty.
        return getBusinessDetails() != null && getBusinessDetails().getContractors() != null;
    }

    private boolean hasShop() {
        // True only when the details carry a non-empty e-commerce link.
        return getBusinessDetails() != null && !StringJavaUtils.isNullOrEmpty(getBusinessDetails().getECommerceLink());
    }

    private boolean hasGiftCards() {
        // Needs a config with vouchers enabled and loaded details. With the old flow forced, any
        // online vouchers are enough. Otherwise online vouchers must come with pay-by-app enabled
        // or with online sale turned off in the config. For example, vouchers present, pay-by-app
        // off and online sale on gives false.
        Config config = getViewModel().getConfig();
        if (config == null || getBusinessDetails() == null || !config.getVouchersEnabled())
            return false;

        if (getBusinessDetails().getForceOldGiftCardFlow()) {
            return getBusinessDetails().getHasOnlineVouchers();
        } else if (getBusinessDetails().getHasOnlineVouchers() &&
                (getBusinessDetails().getPosPayByAppEnabled()
                        || !config.getVouchersOnlineSale())) {
            return true;
        }

        return false;
    }

    private boolean hasSafetyRules() {
        return getBusinessDetails() != null && getBusinessDetails().getHasSafetyRules();
    }

    private void updateServices(List<ServiceCategory> serviceCategoryList, String query) {
        // Create copy
        mServiceCategoriesQueried = copyServiceCategories(serviceCategoryList);

        // Simple search
        if (!StringJavaUtils.isNullOrEmpty(query)) {
            // A category whose name contains the query keeps all its services. Otherwise only
            // services whose names contain the query stay, and emptied categories are dropped. For
            // example, query "cut" keeps a whole category "Cuts", and from "Hair" with "Haircut"
            // and "Color" keeps only "Haircut". The match ignores case.
            Iterator<ServiceCategory> iterator = mServiceCategoriesQueried.iterator();
            while (iterator.hasNext()) {
                // If category should be hidden, do it
                ServiceCategory serviceCategory = iterator.next();
                if (!(StringJavaUtils.isNullOrEmpty(serviceCategory.getName())) &&
                        serviceCategory.getName().toLowerCase().contains(query.toLowerCase())) {
                    // Found, don't hide category
                    continue;
                }

                // If any service should be hidden, do it
                Iterator<Service> iterator2 = serviceCategory.getServices().iterator();
                while (iterator2.hasNext()) {
                    Service service = iterator2.next();
                    if (!service.getName().toLowerCase().contains(query.toLowerCase())) {
                        // Should be hidden
                        iterator2.remove();
                    }
                }

                // if there are no services from this category, hide whole category
                if (serviceCategory.getServices().isEmpty()) {
                    iterator.remove();
                }
            }
        }
    }

    private void insertTopOrTreatmentServices() {
        // Treatment services come first. If none resolve, top services are used and the category
        // is titled as popular. Nothing happens before details load.
        if (getBusinessDetails() != null) {
            boolean addTopOnly = false;
            // Services are resolved to the instances held in the view model's categories.
            List<Service> extraServices = getServicesFromServiceCategories(getBusinessDetails().getTreatmentServices());
            if (extraServices == null || extraServices.isEmpty()) {
                addTopOnly = true;
                extraServices = getServicesFromServiceCategories(getBusinessDetails().getTopServices());
            }
            insertSuggestedServicesToServiceCategories(extraServices, addTopOnly);
        }
    }

    /**
     * Get proper service objects from service categories
     */
    private List<Service> getServicesFromServiceCategories(List<Service> services) {
        // Returns null if either list is null. Matching is by service id across every category, in
        // the order of the given list. A service found in two categories is added twice.
        if (services == null || getViewModel().getServiceCategories() == null)
            return null;

        List<Service> resultList = new ArrayList<>();

        for (Service serviceToFind : services) {
            for (ServiceCategory serviceCategory : getViewModel().getServiceCategories()) {
                if (serviceCategory.getServices() != null) {
                    for (Service service : serviceCategory.getServices()) {
                        if (serviceToFind.getServiceId() == service.getServiceId()) {
                            // Found, add to result
                            resultList.add(service);
                        }
                    }
                }
            }
        }

        return resultList;
    }

    private void insertSuggestedServicesToServiceCategories(List<Service> services, boolean addTopOnly) {
        // Does nothing for a null or empty list or when a suggested category is already in place.
        if (services != null && !services.isEmpty() && !extraServicesInserted) {
            // If the first service category has no name, give it the "other services" title
            if (!getViewModel().getServiceCategories().isEmpty() &&
                    StringJavaUtils.isNullOrEmpty(getViewModel().getServiceCategories().get(0).getName())) {
                // A leading unnamed category gets the "other services" title so it reads as
                // distinct from the new category above it.
                getViewModel().getServiceCategories().get(0).setName(
                        getString(R.string.business_details_other_services));
            }
            // Add top services category at top
            String businessDetailsSuggestedServices;
            if (addTopOnly) {
                businessDetailsSuggestedServices = getString(R.string.business_details_popular_services);
            } else {
                businessDetailsSuggestedServices = getString(R.string.business_details_suggested_services);
            }
            // The leading -1 is what removeTreatmentServicesFromServiceCategories matches to drop
            // this category again.
            ServiceCategory topServices = new ServiceCategory(-1, businessDetailsSuggestedServices, null, services, -1);
            getViewModel().getServiceCategories().add(0, topServices);
            extraServicesInserted = true;
        }
    }

    /**
     * Undoes insertSuggestedServicesToServiceCategories. An empty list returns early without
     * touching the flag.
     */
    private void removeTreatmentServicesFromServiceCategories() {
        if (getViewModel().getServiceCategories().isEmpty()) {
            return;
        }

        // Only a first category with id -1, the synthetic one, is removed; real categories are
        // left alone.
        if ((getViewModel().getServiceCategories().get(0).getId() != null) &&
                Objects.equals(getViewModel().getServiceCategories().get(0).getId(), -1)) {
            // Remove extra services header
            getViewModel().getServiceCategories().remove(0);
        }

        // Clear the title of a first category without id
        if (!getViewModel().getServiceCategories().isEmpty() &&
                getViewModel().getServiceCategories().get(0).getId() == null) {
            // Clears the "other services" title given to a leading category with no id, then
            // allows a new insertion.
            getViewModel().getServiceCategories().get(0).setName(null);
        }
        extraServicesInserted = false;
    }

    /**
     * Deep copy through a Java serialization round trip, so ServiceCategory and its contents must
     * be Serializable. A category that fails to copy is printed and skipped, so the copy can be
     * shorter than the source. A null source gives an empty list.
     */
    private ArrayList<ServiceCategory> copyServiceCategories(List<ServiceCategory> serviceCategories) {
        ArrayList<ServiceCategory> scopyServiceCategories = new ArrayList<>();
        if (serviceCategories != null) {
            for (int i = 0; i < serviceCategories.size(); ++i) {
                try {
                    // Serialize
                    ServiceCategory serviceCategory = serviceCategories.get(i);

                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    ObjectOutputStream out = new ObjectOutputStream(bos);
                    out.writeObject(serviceCategory);
                    out.flush();
                    out.close();
                    bos.close();
                    byte[] yourBytes = bos.toByteArray();

                    // Deserialize
                    ByteArrayInputStream bis = new ByteArrayInputStream(yourBytes);
                    ObjectInputStream oin = new ObjectInputStream(bis);
                    scopyServiceCategories.add((ServiceCategory) oin.readObject());

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return scopyServiceCategories;
    }

    private void requestBusinessDetails() {
        // The result arrives through the business details LiveData observer in observeViewModel.
        getViewModel().requestBusinessDetails();
    }

    /**
     * A call is ignored while a request is in flight. After the first page, it is also ignored
     * once the loaded items reach the server count. Pages hold 20 items: with a count of
     * 45 and 40 loaded, page 3 is fetched, and with 45 loaded nothing is.
     */
    private void getGiftCardTemplates(int page, boolean showProgressDialog) {
        if (giftCardsRequestInProgress) {
            return;
        }
        if (currentGiftCardsPage != 1) {
            if (allGiftCardsCount <= loadedGiftCards.size()) {
                return;
            }
        }

        // Cleared by mGetGiftCardTemplatesListener once a response comes back.
        giftCardsRequestInProgress = true;
        if (showProgressDialog) {
            showProgressDialog();
        }
        // Redraws the list with a loading row before the request goes out.
        updateGiftCardsList(true);

        GiftCardsRequest giftCardsRequest = getRequestEndpoint(GiftCardsRequest.class);
        QuameraApplication.getConnectionHandlerAsync().addRequest(
                giftCardsRequest.getGiftCards(getBusinessId(), page, 20),
                mGetGiftCardTemplatesListener
        );
    }

    private final RequestResultListener mGetGiftCardTemplatesListener = response ->
            runOnUiThread(() -> {
                hideProgressDialog();

                if (response != null) {
                    if (response.hasException()) {
                        UiUtils.showToastFromException(this, response);
                    } else {
                        GiftCardsResponse giftCardsResponse = (GiftCardsResponse) response;

                        currentGiftCardsPage++;
                        allGiftCardsCount = giftCardsResponse.getCount();
                        loadedGiftCards.addAll(giftCardsResponse.getResults());

                        updateGiftCardsList(false);
                    }
                    giftCardsRequestInProgress = false;
                }
            });

    private void setupPrimaryCategory() {
        // Looks up the primary category id in the cache. The internal name stored here feeds the
        // analytics in reportOpen and on the details tab. If the id is not found, nothing is
        // stored.
        Category category = CategoryUtils.findCategoryById(getBusinessDetails().getPrimaryCategory(), getCacheResolver());
        if (category != null) {
            getViewModel().setPrimaryCategoryInternalName(category.getInternalName());
        }
    }

    private void setupBusiness() {
        // Builds and binds the views first. The first delayed services binding happens only on the
        // initial update and only without contractors. mInitialUpdate is cleared after that check,
        // so later updates skip the binding.
        setupViewWithBusinessData();

        if (mInitialUpdate && !hasContractors()) {
            setupServices();
        }

        mInitialUpdate = false;

        getViewModel().setupBusiness();
    }

    private void setupServices() {
        // The 100 ms delay lets the page views attach first. The null query binds the full,
        // unfiltered list.
        postDelayedAction(100, () -> bindServicesView(null));
    }

    private void bindServicesView(String query) {
        // Match highlighting is on only for a non-empty query.
        bindServicesView(query, !StringJavaUtils.isNullOrEmpty(query));
    }

    private void bindServicesView(String query, boolean applySearchStyles) {
        // Does nothing until the services view exists and details are loaded. It refilters first
        // so the view gets both the full list and the current filtered copy.
        if (businessServicesView != null && getBusinessDetails() != null) {
            // Update categories and services
            updateServices(getViewModel().getServiceCategories(), query);

            // Set data
            businessServicesView.setData(
                    getViewModel().getServiceCategories(),
                    mServiceCategoriesQueried,
                    applySearchStyles,
                    getBusinessDetails().isBListing(),
                    getBusinessDetails().getName(),
                    getStafferId() != null,
                    getViewModel().getHighlightedServiceId(),
                    getViewModel().getTimeSlotsCoordinator()
            );

            // Do initial scroll if needed
            if ((!initialScrollExecuted) && (!mServiceCategoriesQueried.isEmpty())) {
                // On the first non-empty binding, a highlighted service collapses the header with
                // animation. The list is then scrolled to the position the view model computes
                // within the filtered list.
                initialScrollExecuted = true;

                if (getViewModel().getHighlightedServiceId() != null) {
                    // Collapse AppBarLayout
                    binding.appBarLayout.setExpanded(false, true);
                }

                // Calculate position up and scroll
                final Integer positionToScroll = getViewModel().calculateHighlightedServicePosition(mServiceCategoriesQueried);
                if (positionToScroll != null) {
                    businessServicesView.scrollToPosition(positionToScroll);
                }
            }
        }
    }

    private void setAppBarLayoutExpanded(boolean expanded) {
        // Toolbar scrolling is changed after the AppBarLayout expanding/collapsing animation
        binding.appBarLayout.setExpanded(expanded);

        // The layout params are read now; the behavior is read from them when the delayed action
        // runs.
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) binding.appBarLayout.getLayoutParams();

        binding.appBarLayout.postDelayed(() -> {
            CustomAppBarLayoutBehavior behavior = (CustomAppBarLayoutBehavior) layoutParams.getBehavior();
            behavior.setScrollBehavior(expanded);
        }, 300L);
    }

    private void reportOpen() {
        // Reached only on the initial update. A contractors business is reported as a salon.
        // Otherwise the report is a B-listing open, a services open or, when a staffer is set, a
        // staffer open.
        if (!(hasContractors())) {
            if (getBusinessDetails().isBListing()) {
                getAnalyticsResolver().reportBListingDetailsOpen(getBusinessId());
            } else {
                if (getStafferId() == null) {
                    getAnalyticsResolver().reportOpenBusinessDetailsServices(
                            getBusinessId(), getViewModel().getPrimaryCategoryInternalName(),
                            getViewModel().getCustomerInfo().getValue(), getBookingSource());
                } else {
                    getAnalyticsResolver().reportOpenStafferDetails(
                            getBusinessId(), getViewModel().getPrimaryCategoryInternalName(),
                            getStafferId(), getBookingSource());
                }
            }
        } else {
            getAnalyticsResolver().reportOpenSalon(getBusinessId());
        }
    }

    private void setupViewWithBusinessData() {
        // Creates the page views once, guarded by null checks. Shop and gift card views are built
        // only if those pages exist when the services view is first created. It then fills the
        // staffer or business header, hands the adapter to the pager and sets search visibility.
        if (!(hasContractors())) // If we have contractors, don't conf services views
        {

            if (businessServicesView == null) {
                if (hasShop()) {
                    mBusinessShopView = new BusinessShopView(this);

                    mBusinessShopView.applyInsetBottom(insetBottom);
                    mBusinessShopView.setListener(() -> getViewModel().onShopRedirectClicked());
                }
                if (hasGiftCards()) {
                    giftCardsListView = new GiftCardsListView(this);
                }

                businessServicesView = new BusinessServicesView(this);
                businessServicesView.applyInsetBottom(insetBottom);
                businessServicesView.setListener(new BusinessServicesView.Listener() {
                    @Override
                    public void onBListingClaimClicked() {
                        getViewModel().onBListingClaimClicked();
                    }

                    @Override
                    public void onBListingInviteClicked() {
                        getViewModel().onBListingInviteClicked();
                    }

                    @Override
                    public void onUpdateServices() {
                        // The view asks for a refilter with the current search text, which
                        // replaces mServiceCategoriesQueried.
                        updateServices(getViewModel().getServiceCategories(),
                                binding.searchPlaceholder.getText());
                    }

                    @Override
                    public void onServiceSelected(Service service, Variant variant, ServiceCategory serviceCategory) {
                        getViewModel().onServiceSelected(service, variant, serviceCategory);
                    }

                    @Override
                    public void onSalonNetworkBusinessClicked(Business business) {
                        getViewModel().onSalonNetworkBusinessClicked(business);
                    }

                    @Override
                    public void onSalonNetworkBusinessRecommendedBadgeClicked(PromotedLabels recommendedPromotedLabel) {
                        getViewModel().onSalonNetworkBusinessRecommendedBadgeClicked(recommendedPromotedLabel);
                    }

                    @Override
                    public void onSalonNetworkBusinessQuameraGiftCardBadgeClicked() {
                        getViewModel().onSalonNetworkBusinessQuameraGiftCardBadgeClicked();
                    }

                    @Override
                    public void onSalonNetworkBusinessPromotedLabelClicked(PromotedLabels promotedLabel) {
                        getViewModel().onSalonNetworkBusinessPromotedLabelClicked(promotedLabel);
                    }
                });
            }
        } else {
            if (businessContractorsView == null) {
                businessContractorsView = new BusinessContractorsView(this);
                businessContractorsView.applyInsetBottom(insetBottom);
                businessContractorsView.setListener(contractor -> {
                    getViewModel().onContractorClicked(contractor);
                });
            }
        }

        // Finds the first staff member whose id equals the staffer id and shows a square thumbnail
        // or the default photo. The "more" link appears only when the description is ellipsized,
        // and the bottom margin is then dropped. Without a match the header is left as is.
        if (getStafferId() != null) {
            for (Resource staffer : getBusinessDetails().getStaff()) {
                if (getStafferId().equals(staffer.getId())) {
                    if (!StringJavaUtils.isNullOrEmpty(staffer.getPhotoUrl())) {
                        binding.stafferPhoto.setImage(ThumbnailsUtils.getThumbnailImageUrl(staffer.getPhotoUrl(), ThumbnailsUtils.ThumbnailType.SQUARE),
                                R.drawable.photo_default);
                    } else {
                        binding.stafferPhoto.setImageResource(R.drawable.photo_default);
                    }

                    binding.stafferDescription.setText(staffer.getDescription());

                    if (UiUtils.isTextEllipsized(binding.stafferDescription, staffer.getDescription())) {
                        binding.descriptionMore.setVisibility(View.VISIBLE);
                        ((ViewGroup.MarginLayoutParams) binding.stafferDescription.getLayoutParams()).bottomMargin = 0;
                    }
                    break;
                }
            }
        } else {
            // The last visit is recorded only for businesses without contractors.
            if (!(hasContractors())) {
                getViewModel().updateLastVisit();
            }


            CollapsingToolbarLayout.LayoutParams params = (CollapsingToolbarLayout.LayoutParams) binding.collapsingContent.getLayoutParams();

            BookingBox bookingBox = getViewModel().getBookingBox();

            // Set booking box
            if (bookingBox != null) {
                binding.bookingBox.assign(bookingBox, false,
                        getUtilsResolver(), getLocalizationHelperResolver(), getResourcesResolver());
                binding.bookingBox.setVisibility(View.VISIBLE);
            } else {
                binding.bookingBox.setVisibility(View.GONE);
            }

            // A visible booking box uses a stronger parallax, 0.4, than an empty header, 0.2.
            if (bookingBox != null) {
                params.setParallaxMultiplier(0.4f);
            } else {
                params.setParallaxMultiplier(0.2f);
            }
            setProperBadgesAndToolbarMargins();

            if (mBusinessDetailsAndMapView != null) {
                mBusinessDetailsAndMapView.assign(getViewModel().isLoggedIn(), getStafferId() != null, getBusinessDetails(),
                        getViewModel().isDsaCompliant(), getUtilsResolver(), getCacheResolver());
            }
        }

        // In the callback: tabs are linked to the pager, and a requested gift cards or reviews tab
        // is opened after a post. Each request flag is cleared first so it acts once. Tab titles,
        // the selection listener and edge margins are set only without a staffer.
        binding.viewPager.storeAdapter(mPagerAdapter, () -> {
            binding.tabLayout.setupWithViewPager(binding.viewPager);

            // Gift cards open only when that page exists for this business.
            if (getViewModel().getOpenGiftCards() && hasGiftCards()) {
                getViewModel().setOpenGiftCards(false);
                postDelayedAction(
                        () -> binding.viewPager.setCurrentItem(
                                mPagerAdapter.getPageTypes().indexOf(BusinessDetailPagerAdapter.PAGE_TYPE_GIFT_CARDS)
                        ));
            }
            if (getViewModel().getOpenReviews()) {
                getViewModel().setOpenReviews(false);
                postDelayedAction(
                        () -> binding.viewPager.setCurrentItem(
                                mPagerAdapter.getPageTypes().indexOf(BusinessDetailPagerAdapter.PAGE_TYPE_REVIEWS)
                        ));
            }

            if (getStafferId() == null) {
                // Show tab title only in business details
                binding.tabLayout.addOnTabSelectedListener(mOnTabSelectedListener);

                // Titles are set by page type, not by position, so a different page set still gets
                // the right labels.
                for (int i = 0; i < mPagerAdapter.getCount(); i++) {
                    int tabType = mPagerAdapter.getPageTypes().get(i);

                    TabLayout.Tab tab = binding.tabLayout.getTabAt(i);
                    if (tab != null) {
                        switch (tabType) {
                            case BusinessDetailPagerAdapter.PAGE_TYPE_SERVICES:
                                tab.setText(getString(R.string.business_details_services));
                                break;
                            case BusinessDetailPagerAdapter.PAGE_TYPE_REVIEWS:
                                tab.setText(getString(R.string.business_details_reviews));
                                break;
                            case BusinessDetailPagerAdapter.PAGE_TYPE_SHOP:
                                tab.setText(R.string.shop);
                                break;
                            case BusinessDetailPagerAdapter.PAGE_TYPE_GIFT_CARDS:
                                tab.setText(R.string.gift_cards);
                                break;
                            case BusinessDetailPagerAdapter.PAGE_TYPE_BUSINESS_DETAILS_AND_MAP:
                                tab.setText(getString(R.string.details));
                                break;
                            case BusinessDetailPagerAdapter.PAGE_TYPE_CONTRACTORS:
                                tab.setText(getString(R.string.business_details_salon_pros));
                                break;
                        }
                    }
                }

                // Margin before the first and after the last tab
                int margin = getResources().getDimensionPixelSize(R.dimen.offset_8dp);

                // The tab layout's first child holds the tab views. The first tab gets an 8dp left
                // margin, the last an 8dp right margin, and the rest none. With a single tab only
                // the left margin is set.
                View firstTab = binding.tabLayout.getChildAt(0);
                if (firstTab instanceof ViewGroup) {
                    ViewGroup firstTabViewGroup = (ViewGroup) firstTab;
                    int tabCount = firstTabViewGroup.getChildCount();
                    for (int i = 0; i < tabCount; i++) {
                        View tabView = firstTabViewGroup.getChildAt(i);
                        if (tabView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) tabView.getLayoutParams();

                            if (i == 0) {
                                layoutParams.leftMargin = margin;
                                layoutParams.rightMargin = 0;
                            } else if (i == tabCount - 1) {
                                layoutParams.leftMargin = 0;
                                layoutParams.rightMargin = margin;
                            } else {
                                layoutParams.leftMargin = 0;
                                layoutParams.rightMargin = 0;
                            }
                        }
                    }

                    binding.tabLayout.requestLayout();
                }
            }
            // Re-renders the translation bar now that tabs exist, since its visibility depends on
            // which tab is selected.
            updateServicesTranslationUi(getViewModel().getServicesTranslationUiStateLiveData().getValue());
        });

        // The search flag is kept so the services tab can re-show the placeholder.
        if (getViewModel().getSearchEnabled()) {
            binding.searchPlaceholder.setVisibility(View.VISIBLE);
            servicesSearchVisible = true;

        } else {
            binding.searchPlaceholder.setVisibility(View.GONE);
            servicesSearchVisible = false;
        }
    }

    private final View.OnClickListener onStafferDescriptionExpandClickListener = view -> {
        // Lifts the line limit, hides the "more" link and restores the 16dp bottom margin. It also
        // raises the parallax to 0.95.
        binding.stafferDescription.setMaxLines(Integer.MAX_VALUE);
        binding.descriptionMore.setVisibility(View.GONE);
        ((ViewGroup.MarginLayoutParams) binding.stafferDescription.getLayoutParams()).bottomMargin =
                getResources().getDimensionPixelSize(R.dimen.offset_16dp);

        // Make space for text trying to go beyond bottom of app bar layout
        ((CollapsingToolbarLayout.LayoutParams) binding.collapsingContent.getLayoutParams()).setParallaxMultiplier(0.95f);
    };

    private final TabLayout.OnTabSelectedListener mOnTabSelectedListener = new TabLayout.OnTabSelectedListener() {
        // Any tab past the first hides the policies row, filters and search and collapses the
        // header. Services and contractors pages are first when present and re-expand the header.
        // Leaving gift cards reports the cancel once. The translation bar shows only on the
        // services tab with a Shown state.
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            int tabType = mPagerAdapter.getPageTypes().get(tab.getPosition());

            if (tab.getPosition() > 0) {
                binding.policiesAndSafety.setVisibility(View.GONE);

                setAppBarLayoutExpanded(false);
                binding.searchPlaceholder.setVisibility(View.GONE);
                binding.stafferFilters.setVisibility(View.GONE);
            }
            if (tabType != BusinessDetailPagerAdapter.PAGE_TYPE_GIFT_CARDS && giftCardsTabOpen) {
                giftCardsTabOpen = false;
                getViewModel().reportGiftCardAction("cancel_clicked");
            }

            BusinessDetailsViewModel.ServicesTranslationUiState servicesTranslationUiState =
                    getViewModel().getServicesTranslationUiStateLiveData().getValue();
            boolean servicesTranslationUiVisible =
                    tabType == BusinessDetailPagerAdapter.PAGE_TYPE_SERVICES &&
                            servicesTranslationUiState instanceof BusinessDetailsViewModel.ServicesTranslationUiState.Shown;

            binding.servicesTranslationCompose.setVisibility(servicesTranslationUiVisible ? View.VISIBLE : View.GONE);

            switch (tabType) {
                case BusinessDetailPagerAdapter.PAGE_TYPE_SERVICES:
                    setAppBarLayoutExpanded(true);
                    if (servicesSearchVisible) {
                        binding.searchPlaceholder.setVisibility(View.VISIBLE);
                    }
                    updateServicesTranslationUi(servicesTranslationUiState);
                    showStafferFiltersOrLegacyPolicies();
                    break;
                case BusinessDetailPagerAdapter.PAGE_TYPE_SHOP:
                    break;
                case BusinessDetailPagerAdapter.PAGE_TYPE_GIFT_CARDS:
                    giftCardsTabOpen = true;
                    getViewModel().reportGiftCardAction("view_opened");
                    // Starts from the current page with a progress dialog. Reopening the tab after
                    // every item is loaded fetches nothing, because of the count guard in
                    // getGiftCardTemplates.
                    getGiftCardTemplates(currentGiftCardsPage, true);
                    break;
                case BusinessDetailPagerAdapter.PAGE_TYPE_BUSINESS_DETAILS_AND_MAP:
                    getViewModel().reportBusinessProfileActionEvent(BusinessProfileEventAction.BUSINESS_DETAILS_CLICKED);
                    getViewModel().reportBusinessProfileActionEvent(
                            BusinessProfileEventAction.VIEW_OPENED,
                            BusinessProfileScreenName.BUSINESS_DETAILS
                    );
                    // Opening the details tab also sends the analytics open and requests the
                    // consent content if the view model still needs it.
                    getAnalyticsResolver().reportOpenBusinessDetailsDetails(getBusinessId(), getViewModel().getPrimaryCategoryInternalName(), getBookingSource());
                    getViewModel().requestOmnibusConsentContentIfNeeded();
                    break;
                case BusinessDetailPagerAdapter.PAGE_TYPE_REVIEWS:
                    getViewModel().onReviewsClicked();
                    break;
                case BusinessDetailPagerAdapter.PAGE_TYPE_CONTRACTORS:
                    setAppBarLayoutExpanded(true);
                    getAnalyticsResolver().reportOpenSalonDetails(getBusinessId());
                    break;
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
        }
    };

    private final BusinessDetailPagerAdapter mPagerAdapter = new BusinessDetailPagerAdapter();

    /**
     * Serves prebuilt activity views instead of inflating them. instantiateItem attaches the view
     * for the position's page type, destroyItem detaches it, and each page object is its own view.
     * Page types are kept in a list indexed by pager position.
     */
    private class BusinessDetailPagerAdapter extends PagerAdapter {
        static final int PAGE_TYPE_SERVICES = 1;
        static final int PAGE_TYPE_REVIEWS = 2;
        static final int PAGE_TYPE_SHOP = 4;
        static final int PAGE_TYPE_GIFT_CARDS = 5;
        static final int PAGE_TYPE_BUSINESS_DETAILS_AND_MAP = 6;
        static final int PAGE_TYPE_CONTRACTORS = 7;

        private final ArrayList<Integer> pageTypes = new ArrayList<>();

        ArrayList<Integer> getPageTypes() {
            return pageTypes;
        }

        void setupPagerAdapter() {
            // Rebuilt on every details update. A contractors business gets contractors, then
            // details. Others get services and, without a staffer, reviews, an optional shop,
            // optional gift cards and details. For example, no staffer and a shop but no gift
            // cards gives 1, 2, 4, 6.
            pageTypes.clear();

            if (hasContractors()) {
                pageTypes.add(PAGE_TYPE_CONTRACTORS);
                pageTypes.add(PAGE_TYPE_BUSINESS_DETAILS_AND_MAP);
            } else {
                pageTypes.add(PAGE_TYPE_SERVICES);
                if (getStafferId() == null) {
                    pageTypes.add(PAGE_TYPE_REVIEWS);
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

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = null;
            int pageType = pageTypes.get(position);
            switch (pageType) {
                case PAGE_TYPE_SERVICES:
                    view = businessServicesView;
                    // The services screen event is reported each time the pager instantiates this
                    // page.
                    BusinessDetailsActivity.this.getAnalyticsResolver().screenOpen(SegmentScreen.BUSINESS_PROFILE_SERVICES);
                    break;
                case PAGE_TYPE_REVIEWS:
                    view = businessReviewsView;
                    break;
                case PAGE_TYPE_SHOP:
                    view = mBusinessShopView;
                    break;
                case PAGE_TYPE_GIFT_CARDS:
                    view = giftCardsListView;
                    break;
                case PAGE_TYPE_BUSINESS_DETAILS_AND_MAP:
                    view = mBusinessDetailsAndMapView;
                    break;
                // Any other type falls here, which covers contractors.
                default:
                    view = businessContractorsView;
                    break;
            }

            container.addView(view);

            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return pageTypes.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    private void updateGiftCardsList(boolean showProgress) {
        // Re-assigns the whole list with the given progress flag. Tapping a template reports the
        // proceed action and opens gift card details with the business id, name, address, flow
        // flag and logo. The load-more callback asks for the next page without a dialog, and the
        // guard drops it while a request is running or once every item is loaded.
        String logoUrl = getViewModel().getBusinessLogoUrl();

        giftCardsListView.assign(GiftCardsListParams.create(
                loadedGiftCards,
                getBusinessDetails().getName(),
                logoUrl,
                showProgress,
                getCacheResolver(),
                getResourcesResolver(),
                giftCardTemplate -> {
                    getViewModel().reportGiftCardAction("proceed_clicked");
                    navigateTo(
                            new GiftCardDetailsViewModel.EntryDataObject(
                                    giftCardTemplate,
                                    getBusinessDetails().getId(),
                                    getBusinessDetails().getName(),
                                    getBusinessDetails().getLocation().getAddress(),
                                    getBusinessDetails().getForceOldGiftCardFlow(),
                                    logoUrl
                            )
                    );
                },
                () -> {
                    getGiftCardTemplates(currentGiftCardsPage, false);
                    return Unit.INSTANCE;
                }
        ));
    }

    // Getters, delegates
    private int getBusinessId() {
        return getViewModel().getBusinessId();
    }

    private Integer getStafferId() {
        return getViewModel().getStafferId();
    }

    private BusinessDetails getBusinessDetails() {
        // The current LiveData value, which is null until details have loaded.
        return getViewModel().getBusinessDetails().getValue();
    }

    private AnalyticsConstants.BookingSource getBookingSource() {
        return getViewModel().getBookingSource();
    }

    //
    // Animations
    //

    // Indicates if animation has been done atleast once
    private boolean animationDone;
    // If business has been updated during animation
    private boolean shouldSetupBusiness;

    private final RedesignedBusinessDetailsHelper redesignedBusinessDetailsHelper =
            new RedesignedBusinessDetailsHelper(new RedesignedBusinessDetailsHelper.RedesignedBusinessDetailsHelperListener() {
                @Override
                public void onBackClick() {
                    onBackPressedAction();
                }

                @Override
                public void onShareClick() {
                    getViewModel().onShareClicked();
                }

                @Override
                public void onBookmarkClick() {
                    getViewModel().onBookmarkClicked();
                }

                @Override
                public void onShowAllPhotosClick() {
                    getViewModel().onShowAllPhotosClicked();
                }

                @Override
                public void onPortfolioPreviewClick() {
                    getViewModel().onPortfolioClicked();
                }

                @Override
                public void onReviewsClick() {
                    binding.viewPager.setCurrentItem(
                            mPagerAdapter.getPageTypes().indexOf(BusinessDetailPagerAdapter.PAGE_TYPE_REVIEWS));
                }

                @Override
                public void onPromotedLabelsClick() {
                    getViewModel().onPromotedLabelsClicked();
                }

                @Override
                public void onPoliciesAndSafetyClick() {
                    getViewModel().onPoliciesAndSafetyClicked();
                }
            });

    private void updateServicesTranslationUi(BusinessDetailsViewModel.ServicesTranslationUiState uiState) {
        // Visible only for a Shown state while the services tab is current. A Shown state is
        // rendered even when hidden, so the bar is ready when the services tab is selected. Its
        // callbacks pass the languages held in that state.
        boolean isVisible = uiState instanceof BusinessDetailsViewModel.ServicesTranslationUiState.Shown
                && isServicesTabSelected();

        binding.servicesTranslationCompose.setVisibility(isVisible ? View.VISIBLE : View.GONE);

        if (uiState instanceof BusinessDetailsViewModel.ServicesTranslationUiState.Shown) {
            BusinessDetailsViewModel.ServicesTranslationUiState.Shown shownState =
                    (BusinessDetailsViewModel.ServicesTranslationUiState.Shown) uiState;
            BusinessDetailsServicesTranslationUi.render(
                    binding.servicesTranslationCompose,
                    shownState,
                    () -> getViewModel().onOriginalServicesLanguageSelected(shownState.getOriginalLanguage()),
                    () -> getViewModel().onTranslatedServicesLanguageSelected(shownState.getTranslatedLanguage())
            );
        }
    }

    private boolean isServicesTabSelected() {
        if (mPagerAdapter == null) {
            return false;
        }

        // Out-of-range indexes give false, for example while the page list is still empty before
        // the first setup.
        int currentItem = binding.viewPager.getCurrentItem();
        if (currentItem < 0 || currentItem >= mPagerAdapter.getPageTypes().size()) {
            return false;
        }

        return mPagerAdapter.getPageTypes().get(currentItem) == BusinessDetailPagerAdapter.PAGE_TYPE_SERVICES;
    }

    private void updateViewsWithBusinessDetails(BusinessDetails businessDetails) {
        // The page list is rebuilt first for every update. A bookmark-only update touches no
        // views, and a details-only update re-assigns just the details page. A full update inserts
        // suggested services and the primary category, reports the first open, then sets up now or
        // defers until the animation ends. Both flags are reset at the end, so each applies to one
        // update.
        mPagerAdapter.setupPagerAdapter();

        if (!getViewModel().getUpdateOnlyBookmark()) {
            if (getViewModel().getUpdateOnlyDetails()) {
                if (mBusinessDetailsAndMapView != null) {
                    mBusinessDetailsAndMapView.assign(getViewModel().isLoggedIn(), getStafferId() != null, businessDetails,
                            getViewModel().isDsaCompliant(), getUtilsResolver(), getCacheResolver());
                }
            } else {
                insertTopOrTreatmentServices();

                setupPrimaryCategory();

                if (mInitialUpdate) {
                    reportOpen();
                }

                if (animationDone) {
                    if (mInitialUpdate) {
                        confViewsOld();
                    }

                    setupBusiness();
                } else {
                    shouldSetupBusiness = true;
                }
            }
        }

        getViewModel().setUpdateOnlyBookmark(false);
        getViewModel().setUpdateOnlyDetails(false);
    }

    @Override
    public void observeViewModel() {
        getViewModel().getBusinessDetailsLiveData().observe(getLifecycleOwner(), businessDetails -> {
            if (businessDetails != null) {
                updateViewsWithBusinessDetails(businessDetails);
            }
        });

        getViewModel().getEmail().observe(getLifecycleOwner(), email -> {
            if (mBusinessDetailsAndMapView != null) {
                mBusinessDetailsAndMapView.assignEmail(email);
            }
        });

        // Reviews params are applied only after confViewsOld has created the reviews view.
        getViewModel().getBusinessReviewsParamsEvent().observe(getLifecycleOwner(), new EventObserver<>(businessReviewsParams -> {

            if (businessReviewsView != null) {
                businessReviewsView.assign(businessReviewsParams);
            }
            return Unit.INSTANCE;
        }));

        // Returns to the services page, which is first when present, with the header expanded.
        getViewModel().getGoToServicesListEvent().observe(getLifecycleOwner(), new EventObserver<>(unit -> {
            binding.appBarLayout.setExpanded(true);
            binding.viewPager.setCurrentItem(0);
            return Unit.INSTANCE;
        }));

        getViewModel().getUpdateConsumerInfoEvent().observe(getLifecycleOwner(), new EventObserver<>(wasUpdated -> {
            if (mBusinessDetailsAndMapView != null) {
                mBusinessDetailsAndMapView.updateOmnibusConsentContent();
            }
            return Unit.INSTANCE;
        }));

        getViewModel().getRefreshViewEvent().observe(getLifecycleOwner(), new EventObserver<>(wasUpdated -> {
            // Removing before inserting rebuilds the suggested category from the current
            // categories. The list is then rebound with the current search text.
            removeTreatmentServicesFromServiceCategories();
            insertTopOrTreatmentServices();
            bindServicesView(binding.searchPlaceholder.getText());
            return Unit.INSTANCE;
        }));

        getViewModel().getServicesTranslationUiStateLiveData().observe(getLifecycleOwner(), this::updateServicesTranslationUi);

        getViewModel().getContractorsLiveData().observe(getLifecycleOwner(), contractors -> {
            if (businessContractorsView != null) {
                businessContractorsView.setContractors(contractors);
            }
        });

        // Salon network data goes to both the services view and the details-and-map view,
        // whichever exist.
        getViewModel().getSalonNetworkLiveData().observe(getLifecycleOwner(), salonNetworkParams -> {
            if (businessServicesView != null) {
                businessServicesView.setSalonNetwork(salonNetworkParams.getBusinesses(), salonNetworkParams.getPromotedLabels());
            }

            if (mBusinessDetailsAndMapView != null) {
                mBusinessDetailsAndMapView.setSalonNetwork(salonNetworkParams.getBusinesses(), salonNetworkParams.getPromotedLabels());
            }
        });
    }
}

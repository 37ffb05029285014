/*
 * Holds typed, final references to the views of the business details layout, which
 * ActivityBusinessDetailsBindingImpl fills from the slots of its bindings array, and offers static
 * methods that inflate the layout or attach to an already inflated root. The views mix classic
 * widgets, such as the collapsing app bar, tab layout, view pager, scroll view and photo list,
 * with ComposeView hosts. No variables are declared, so binding evaluates no expressions on this
 * screen.
 */
package net.quamera.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.customer.R;

/**
 * Binding for R.layout.activity_business_details: each field is the view of that id in the layout.
 */
public abstract class ActivityBusinessDetailsBinding extends ViewDataBinding {

    /**
     * The Impl fills this from bindings[30], the slot R.id.address maps to; field order and slot
     * order are unrelated.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView address;

    @NonNull
    public final android.widget.LinearLayout addressAndBookingLayout;

    /**
     * From bindings[4] in the Impl, the slot for R.id.appBarLayout.
     */
    @NonNull
    public final com.google.android.material.appbar.AppBarLayout appBarLayout;

    @NonNull
    public final net.quamera.customer.views.businessdetails.BusinessBadgesView badges;

    @NonNull
    public final net.quamera.customer.views.BookingBoxView bookingBox;

    @NonNull
    public final android.widget.LinearLayout collapsingComponentsLayout;

    @NonNull
    public final android.widget.LinearLayout collapsingContent;

    /**
     * From bindings[11]; its type must match the view in the layout or the Impl's cast throws.
     */
    @NonNull
    public final com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbar;

    @NonNull
    public final net.quamera.customer.views.CoverImageView cover;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView coverShadow;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView descriptionMore;

    /**
     * From bindings[1], the first slot after the root in the Impl's id table.
     */
    @NonNull
    public final android.widget.LinearLayout donateLayout;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView donation;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView donationHint;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView like;

    @NonNull
    public final net.quamera.customer.views.PhotosCounterView photosCounter;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView photosRecyclerView;

    /**
     * A ComposeView, so what it shows comes from Compose content set on it at runtime, not from
     * this layout; filled from bindings[35].
     */
    @NonNull
    public final androidx.compose.ui.platform.ComposeView policiesAndSafety;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView quameraAwardsBadge;

    @NonNull
    public final net.quamera.customer.views.ReviewRankAndCountView reviews;

    @NonNull
    public final android.widget.LinearLayout safetyRulesLayout;

    @NonNull
    public final android.widget.ScrollView scrollView;

    @NonNull
    public final net.quamera.customer.views.SearchView searchPlaceholder;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView searchUnderStatusSpace;

    @NonNull
    public final androidx.compose.ui.platform.ComposeView servicesTranslationCompose;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView stafferBusinessName;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView stafferDescription;

    @NonNull
    public final androidx.compose.ui.platform.ComposeView stafferFilters;

    @NonNull
    public final android.widget.LinearLayout stafferLayout;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView stafferLike;

    @NonNull
    public final net.quamera.customer.views.RoundImageView stafferPhoto;

    @NonNull
    public final com.google.android.material.tabs.TabLayout tabLayout;

    /**
     * From bindings[32], the slot for R.id.toolbar.
     */
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    /**
     * From bindings[14] while toolBarBackWhite comes from bindings[13]: the Impl passes them in
     * field order, not slot order.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView toolBarBackBlack;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView toolBarBackWhite;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView venue;

    /**
     * From bindings[5]; the NonSwipeableViewPager type is fixed by the Impl's cast.
     */
    @NonNull
    public final net.quamera.customer.views.NonSwipeableViewPager viewPager;

    /**
     * The last three ComposeView fields take the last three slots, bindings[38] to bindings[40].
     */
    @NonNull
    public final androidx.compose.ui.platform.ComposeView businessInfo;

    @NonNull
    public final androidx.compose.ui.platform.ComposeView stafferName;

    @NonNull
    public final androidx.compose.ui.platform.ComposeView toolbarCompose;

    /**
     * Arguments must come in field declaration order; the Impl casts each from the slot its id
     * maps to, so swapping two views of the same type here or there would put them in the wrong
     * fields without any error.
     */
    protected ActivityBusinessDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount
            , androidx.appcompat.widget.AppCompatTextView address
            , android.widget.LinearLayout addressAndBookingLayout
            , com.google.android.material.appbar.AppBarLayout appBarLayout
            , net.quamera.customer.views.businessdetails.BusinessBadgesView badges
            , net.quamera.customer.views.BookingBoxView bookingBox
            , android.widget.LinearLayout collapsingComponentsLayout
            , android.widget.LinearLayout collapsingContent
            , com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbar
            , net.quamera.customer.views.CoverImageView cover
            , androidx.appcompat.widget.AppCompatTextView coverShadow
            , androidx.appcompat.widget.AppCompatTextView descriptionMore
            , android.widget.LinearLayout donateLayout
            , androidx.appcompat.widget.AppCompatTextView donation
            , androidx.appcompat.widget.AppCompatTextView donationHint
            , androidx.appcompat.widget.AppCompatTextView like
            , net.quamera.customer.views.PhotosCounterView photosCounter
            , androidx.recyclerview.widget.RecyclerView photosRecyclerView
            , androidx.compose.ui.platform.ComposeView policiesAndSafety
            , androidx.appcompat.widget.AppCompatTextView quameraAwardsBadge
            , net.quamera.customer.views.ReviewRankAndCountView reviews
            , android.widget.LinearLayout safetyRulesLayout
            , android.widget.ScrollView scrollView
            , net.quamera.customer.views.SearchView searchPlaceholder
            , androidx.appcompat.widget.AppCompatTextView searchUnderStatusSpace
            , androidx.compose.ui.platform.ComposeView servicesTranslationCompose
            , androidx.appcompat.widget.AppCompatTextView stafferBusinessName
            , androidx.appcompat.widget.AppCompatTextView stafferDescription
            , androidx.compose.ui.platform.ComposeView stafferFilters
            , android.widget.LinearLayout stafferLayout
            , androidx.appcompat.widget.AppCompatTextView stafferLike
            , net.quamera.customer.views.RoundImageView stafferPhoto
            , com.google.android.material.tabs.TabLayout tabLayout
            , androidx.appcompat.widget.Toolbar toolbar
            , androidx.appcompat.widget.AppCompatTextView toolBarBackBlack
            , androidx.appcompat.widget.AppCompatTextView toolBarBackWhite
            , androidx.appcompat.widget.AppCompatTextView venue
            , net.quamera.customer.views.NonSwipeableViewPager viewPager
            , androidx.compose.ui.platform.ComposeView businessInfo
            , androidx.compose.ui.platform.ComposeView stafferName
            , androidx.compose.ui.platform.ComposeView toolbarCompose
    ) {
        // _localFieldCount is the number of observable fields the base tracks; the Impl passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.address = address;
        this.addressAndBookingLayout = addressAndBookingLayout;
        this.appBarLayout = appBarLayout;
        this.badges = badges;
        this.bookingBox = bookingBox;
        this.collapsingComponentsLayout = collapsingComponentsLayout;
        this.collapsingContent = collapsingContent;
        this.collapsingToolbar = collapsingToolbar;
        this.cover = cover;
        this.coverShadow = coverShadow;
        this.descriptionMore = descriptionMore;
        this.donateLayout = donateLayout;
        this.donation = donation;
        this.donationHint = donationHint;
        this.like = like;
        this.photosCounter = photosCounter;
        this.photosRecyclerView = photosRecyclerView;
        this.policiesAndSafety = policiesAndSafety;
        this.quameraAwardsBadge = quameraAwardsBadge;
        this.reviews = reviews;
        this.safetyRulesLayout = safetyRulesLayout;
        this.scrollView = scrollView;
        this.searchPlaceholder = searchPlaceholder;
        this.searchUnderStatusSpace = searchUnderStatusSpace;
        this.servicesTranslationCompose = servicesTranslationCompose;
        this.stafferBusinessName = stafferBusinessName;
        this.stafferDescription = stafferDescription;
        this.stafferFilters = stafferFilters;
        this.stafferLayout = stafferLayout;
        this.stafferLike = stafferLike;
        this.stafferPhoto = stafferPhoto;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.toolBarBackBlack = toolBarBackBlack;
        this.toolBarBackWhite = toolBarBackWhite;
        this.venue = venue;
        this.viewPager = viewPager;
        this.businessInfo = businessInfo;
        this.stafferName = stafferName;
        this.toolbarCompose = toolbarCompose;
    }

    /**
     * Uses DataBindingUtil's default component; when attachToRoot is false, root only supplies
     * layout params for the new root view.
     */
    @NonNull
    public static ActivityBusinessDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Explicit-component form that the other inflate overloads fall back to with the default
     * component.
     */
    @NonNull
    @Deprecated
    public static ActivityBusinessDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityBusinessDetailsBinding>inflateInternal(inflater, R.layout.activity_business_details, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and without attaching, so the caller must add the returned root view
     * itself.
     */
    @NonNull
    public static ActivityBusinessDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Same as the one-argument inflate with an explicit component; parent is null and nothing is
     * attached.
     */
    @NonNull
    @Deprecated
    public static ActivityBusinessDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityBusinessDetailsBinding>inflateInternal(inflater, R.layout.activity_business_details, null, false, component);
    }

    /**
     * The view must be the root of an inflated activity_business_details layout; the default
     * component is used.
     */
    public static ActivityBusinessDetailsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Explicit-component form; the result is cast to this type based on the layout id passed
     * along.
     */
    @Deprecated
    public static ActivityBusinessDetailsBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityBusinessDetailsBinding)bind(component, view, R.layout.activity_business_details);
    }
}

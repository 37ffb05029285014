/*
 * Builds the business details binding from an inflated view tree: a static table maps 40 view ids
 * to slots 1–40, mapBindings collects those views and the root into a 41-slot array, and the
 * constructor casts each slot to its view type and passes it to ActivityBusinessDetailsBinding.
 * The root CoordinatorLayout stays in slot 0 as a private field. With no variables or observed
 * fields, the dirty flag only records a pending refresh, which executeBindings clears.
 */
package net.quamera.customer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.quamera.customer.BR;
import net.quamera.customer.R;

public class ActivityBusinessDetailsBindingImpl extends ActivityBusinessDetailsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No layout is included, so mapBindings has no nested bindings to create.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot per layout id; the slots are not in field order, for example address is the first
        // field yet maps to 30.
        sViewsWithIds.put(R.id.donateLayout, 1);
        sViewsWithIds.put(R.id.safetyRulesLayout, 2);
        sViewsWithIds.put(R.id.searchPlaceholder, 3);
        sViewsWithIds.put(R.id.appBarLayout, 4);
        sViewsWithIds.put(R.id.viewPager, 5);
        sViewsWithIds.put(R.id.stafferDescription, 6);
        sViewsWithIds.put(R.id.descriptionMore, 7);
        sViewsWithIds.put(R.id.collapsingContent, 8);
        sViewsWithIds.put(R.id.tabLayout, 9);
        sViewsWithIds.put(R.id.searchUnderStatusSpace, 10);
        sViewsWithIds.put(R.id.collapsingToolbar, 11);
        sViewsWithIds.put(R.id.scrollView, 12);
        sViewsWithIds.put(R.id.toolBarBackWhite, 13);
        sViewsWithIds.put(R.id.toolBarBackBlack, 14);
        sViewsWithIds.put(R.id.bookingBox, 15);
        sViewsWithIds.put(R.id.stafferLike, 16);
        sViewsWithIds.put(R.id.like, 17);
        sViewsWithIds.put(R.id.donation, 18);
        sViewsWithIds.put(R.id.quameraAwardsBadge, 19);
        sViewsWithIds.put(R.id.badges, 20);
        sViewsWithIds.put(R.id.cover, 21);
        sViewsWithIds.put(R.id.reviews, 22);
        sViewsWithIds.put(R.id.coverShadow, 23);
        sViewsWithIds.put(R.id.stafferBusinessName, 24);
        sViewsWithIds.put(R.id.addressAndBookingLayout, 25);
        sViewsWithIds.put(R.id.stafferPhoto, 26);
        sViewsWithIds.put(R.id.photosRecyclerView, 27);
        sViewsWithIds.put(R.id.photosCounter, 28);
        sViewsWithIds.put(R.id.donationHint, 29);
        sViewsWithIds.put(R.id.address, 30);
        sViewsWithIds.put(R.id.venue, 31);
        sViewsWithIds.put(R.id.toolbar, 32);
        sViewsWithIds.put(R.id.collapsingComponentsLayout, 33);
        sViewsWithIds.put(R.id.stafferFilters, 34);
        sViewsWithIds.put(R.id.policiesAndSafety, 35);
        sViewsWithIds.put(R.id.stafferLayout, 36);
        sViewsWithIds.put(R.id.servicesTranslationCompose, 37);
        sViewsWithIds.put(R.id.businessInfo, 38);
        sViewsWithIds.put(R.id.stafferName, 39);
        sViewsWithIds.put(R.id.toolbarCompose, 40);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    public ActivityBusinessDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 41 slots: the root in slot 0 plus the 40 ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 41, sIncludes, sViewsWithIds));
    }
    private ActivityBusinessDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view class in the layout, otherwise construction fails with
        // ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[30]
            , (android.widget.LinearLayout) bindings[25]
            , (com.google.android.material.appbar.AppBarLayout) bindings[4]
            , (net.quamera.customer.views.businessdetails.BusinessBadgesView) bindings[20]
            , (net.quamera.customer.views.BookingBoxView) bindings[15]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.LinearLayout) bindings[8]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[11]
            , (net.quamera.customer.views.CoverImageView) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[29]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (net.quamera.customer.views.PhotosCounterView) bindings[28]
            , (androidx.recyclerview.widget.RecyclerView) bindings[27]
            , (androidx.compose.ui.platform.ComposeView) bindings[35]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (net.quamera.customer.views.ReviewRankAndCountView) bindings[22]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ScrollView) bindings[12]
            , (net.quamera.customer.views.SearchView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.compose.ui.platform.ComposeView) bindings[37]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[24]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.compose.ui.platform.ComposeView) bindings[34]
            , (android.widget.LinearLayout) bindings[36]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (net.quamera.customer.views.RoundImageView) bindings[26]
            , (com.google.android.material.tabs.TabLayout) bindings[9]
            , (androidx.appcompat.widget.Toolbar) bindings[32]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[31]
            , (net.quamera.customer.views.NonSwipeableViewPager) bindings[5]
            , (androidx.compose.ui.platform.ComposeView) bindings[38]
            , (androidx.compose.ui.platform.ComposeView) bindings[39]
            , (androidx.compose.ui.platform.ComposeView) bindings[40]
            );
        // Slot 0 holds the root, which has no entry in sViewsWithIds.
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Ties the root view to this binding so a later lookup of the binding from that root
        // returns this instance.
        setRootTag(root);
        // Schedules the first rebind; hasPendingBindings reports true until it runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is this binding's only flag; the field starts as all ones, so it already
                // reads as dirty before this call.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any variable id and stores nothing, since no variable fields exist
        // here.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // With no expressions to evaluate, the rebind only clears the flags, after which
        // hasPendingBindings turns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}

/*
 * Binds the explore header layout: a RelativeLayout root and eighteen id'd views, including a
 * TabLayout, a ComposeView and a HomeGalleryView. The public constructor has mapBindings collect
 * the tree into a nineteen-slot array indexed through sViewsWithIds. The private constructor casts
 * each slot to its declared type and passes it in the superclass parameter order. No view
 * properties are written on binding; mDirtyFlags only tracks whether a rebind is pending, set by
 * invalidateAll and cleared by executeBindings under the instance lock.
 */
package net.quamera.customer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.quamera.customer.R;

public class ViewExploreHeaderBindingImpl extends ViewExploreHeaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 18 are each used once in the cast list below. A new id needs a new slot and a
        // matching raise of the count passed to mapBindings.
        sViewsWithIds.put(R.id.exploreSearchSmallInputLayout, 1);
        sViewsWithIds.put(R.id.exploreSearchLocationSmallInput, 2);
        sViewsWithIds.put(R.id.exploreSearchLocationSmallClearButton, 3);
        sViewsWithIds.put(R.id.exploreSearchWhenSmallLayout, 4);
        sViewsWithIds.put(R.id.exploreSearchWhenSmallInput, 5);
        sViewsWithIds.put(R.id.exploreSearchWhenSmallClearButton, 6);
        sViewsWithIds.put(R.id.exploreTabLayout, 7);
        sViewsWithIds.put(R.id.gallery, 8);
        sViewsWithIds.put(R.id.contentLayout, 9);
        sViewsWithIds.put(R.id.resultsLayout, 10);
        sViewsWithIds.put(R.id.resultsArrow, 11);
        sViewsWithIds.put(R.id.exploreResultCountView, 12);
        sViewsWithIds.put(R.id.exploreResultsScoringDescription, 13);
        sViewsWithIds.put(R.id.filtersLayoutCompose, 14);
        sViewsWithIds.put(R.id.exploreNoResultsLayout, 15);
        sViewsWithIds.put(R.id.exploreNoResultsImageView, 16);
        sViewsWithIds.put(R.id.exploreNoResultsTitle, 17);
        sViewsWithIds.put(R.id.exploreNoResultsDescription, 18);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public ViewExploreHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is root slot 0 plus the eighteen ids mapped above, so a slot number of 19 or more
        // would not fit the array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ViewExploreHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: resultsArrow, next to
        // last, reads slot 11, and the final resultsLayout reads slot 10. Each cast throws
        // ClassCastException if the layout puts that id on a view of another class.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.LinearLayout) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.ImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (com.google.android.material.tabs.TabLayout) bindings[7]
            , (androidx.compose.ui.platform.ComposeView) bindings[14]
            , (net.quamera.customer.views.HomeGalleryView) bindings[8]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[10]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's existing tag before setRootTag stores this binding on root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag used, so invalidation replaces the all-ones initial value
                // with 1 and has requestRebind schedule executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // Stays true from construction until executeBindings first runs, because only that
                // method zeroes the flags.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Accepts every id, keeps nothing and returns true.
            return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Reports no change for any observed field; with a local field count of 0, none are
        // registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Zeroing the flags is the whole binding pass, after which hasPendingBindings returns
            // false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

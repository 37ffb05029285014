/*
 * Concrete home screen binding that locates its eleven views in one pass and keeps only a
 * pending-rebind flag. The static table gives each view id a slot in a 12-entry array that
 * mapBindings fills from the inflated tree, with slot 0 holding the root LinearLayout. The private
 * constructor casts each slot into the parent's fields. With nothing bound from data,
 * invalidateAll, hasPendingBindings and executeBindings just set, test and clear that flag under a
 * lock on this object.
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

public class FragmentHomeBindingImpl extends FragmentHomeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots run from 1 to 11 with no gaps. The array size of 12 passed to mapBindings is the
        // highest slot plus one for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.swipeRefresh, 1);
        sViewsWithIds.put(R.id.homeRecyclerView, 2);
        sViewsWithIds.put(R.id.topBannerView, 3);
        sViewsWithIds.put(R.id.categoriesRecyclerView, 4);
        sViewsWithIds.put(R.id.search, 5);
        sViewsWithIds.put(R.id.favoritesVisitedRecyclerView, 6);
        sViewsWithIds.put(R.id.favoritesLabel, 7);
        sViewsWithIds.put(R.id.bookingBox, 8);
        sViewsWithIds.put(R.id.divider, 9);
        sViewsWithIds.put(R.id.homeGradient, 10);
        sViewsWithIds.put(R.id.header, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must use the slot its id was given above. bookingBox is slot 8 but comes first
        // because the parameters follow id order, while swipeRefresh is slot 1 yet tenth.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.view.View) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (net.quamera.customer.views.header.TextHeaderView) bindings[11]
            , (android.widget.ImageView) bindings[10]
            , (net.quamera.customer.views.HomeRecyclerView) bindings[2]
            , (net.quamera.customer.views.HomeSearchView) bindings[5]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1]
            , (net.quamera.customer.views.booksygiftcards.QuameraGiftCardsTopBannerView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag stores this binding on the root view, so a later bind on that view can return
        // it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero flag means the pass scheduled by requestRebind has not yet run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id is reported as set and ignored, since no variable is held.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no change notice causes a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so a pass only resets the flag to zero.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}

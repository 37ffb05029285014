/*
 * Finds the nine views of the favorite/visited scroll item and passes them up to the parent
 * class's fields. mapBindings walks the inflated tree, placing the root at slot 0 and each view
 * whose id is in sViewsWithIds at its mapped slot. The private constructor then casts each slot to
 * the parent's field type. No variables are declared, so a rebind only resets the dirty flag that
 * invalidateAll sets.
 */
package net.quamera.customer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.quamera.customer.R;

public class ViewFavoriteVisitedItemScrollBindingImpl extends ViewFavoriteVisitedItemScrollBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 8 follow the order of these calls. The count of 9 given to mapBindings is the
        // highest slot plus one.
        sViewsWithIds.put(R.id.businessListItemImage, 1);
        sViewsWithIds.put(R.id.recommended, 2);
        sViewsWithIds.put(R.id.reviews, 3);
        sViewsWithIds.put(R.id.shadow, 4);
        sViewsWithIds.put(R.id.recentAppointment, 5);
        sViewsWithIds.put(R.id.businessListItemName, 6);
        sViewsWithIds.put(R.id.bookmarked, 7);
        sViewsWithIds.put(R.id.businessListItemAddress, 8);
    }

    public ViewFavoriteVisitedItemScrollBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ViewFavoriteVisitedItemScrollBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not slot order. For example,
        // bookmarked comes from slot 7, the address text from slot 8 and the root RelativeLayout
        // from slot 0. A cast throws if the layout's view type at a slot changes.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (net.quamera.customer.views.SingleRoundCornerImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (net.quamera.customer.views.RecentAppointmentView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (net.quamera.customer.views.ReviewRankAndCountView) bindings[3]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.view.View) bindings[4]
            );
        // this.root is the parent's field taken from slot 0. The constructor parameter of the same
        // name is what setRootTag receives next.
        this.root.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, so hasPendingBindings reports true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones start value with just bit 0, which is the only flag this
                // binding uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set means executeBindings has not yet run since the last invalidation.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With nothing to bind, this only clears the flags, so hasPendingBindings then returns
            // false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
